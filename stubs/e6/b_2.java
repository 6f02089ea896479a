// Stand-in for Google Mobile Ads (ad service): the initialisation listener.
package e6;

public interface b_2 {
    void a(a_2 status);
}
