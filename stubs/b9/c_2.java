// Stand-in for the consent service (Google UMP): the info update's success listener.
package b9;

public interface c_2 {
    void a();
}
