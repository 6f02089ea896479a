// Stand-in for the consent service (Google UMP): a form error, its code (a) and message (b).
package b9;

public final class f_2 {
    public final int a;
    public final String b;

    public f_2(int code, String message) {
        a = code;
        b = message;
    }
}
