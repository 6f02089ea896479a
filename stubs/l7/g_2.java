// Stand-in for the consent service (Google UMP): the form builder; a makes the form.
package l7;

public final class g_2 {
    public final Provider<o_2> a;

    public g_2(f_2 host, r_2 info) {
        a = () -> new o_2(host);
    }
}
