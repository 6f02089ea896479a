// Stand-in for a download library's transfer-state listener: told when the request is cancelled.
package downloadcallback;

public interface TransferCallback {
    default void onCancel() {}
}
