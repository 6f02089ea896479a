// Stand-in for the consent service (Google UMP): the info update's failure listener.
package b9;

public interface b_2 {
    void a(f_2 error);
}
