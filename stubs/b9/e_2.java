// Stand-in for the consent service (Google UMP): the update request parameters and their builder
// (a: under the age of consent); this plain stand-in does not use them.
package b9;

public final class e_2 {
    public e_2(a_2 builder) {
    }

    public static final class a_2 {
        public boolean a;
    }
}
