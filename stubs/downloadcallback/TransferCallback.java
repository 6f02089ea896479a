// Stand-in for a download library's transfer-state listener: status changes and cancellation.
package downloadcallback;

public interface TransferCallback {
    default void onStatusChanged(int status) {}

    default void onCancel() {}
}
