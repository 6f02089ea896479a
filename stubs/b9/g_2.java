// Stand-in for the consent service (Google UMP): the form load failure listener.
package b9;

public interface g_2 {
    void a(f_2 error);
}
