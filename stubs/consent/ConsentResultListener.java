// Stand-in for the consent service (Google UMP): the listener called once the consent form is
// dismissed.
package consent;

public interface ConsentResultListener {
    void onResult();
}
