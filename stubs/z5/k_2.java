// Stand-in for Google Mobile Ads (ad service): a load error, its code (a), message (b) and domain (c).
package z5;

public final class k_2 {
    public final int a;
    public final String b;
    public final String c;

    public k_2(int code, String message, String domain) {
        a = code;
        b = message;
        c = domain;
    }
}
