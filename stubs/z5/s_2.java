// Stand-in for Google Mobile Ads (ad service): video options and their builder (a: start muted);
// this plain stand-in does not use them.
package z5;

public final class s_2 {
    public s_2(a_2 builder) {
    }

    public static final class a_2 {
        public boolean a;
    }
}
