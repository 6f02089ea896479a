// Stand-in for an HTTP client's method rules (named androidx.activity.z by the code): p(method)
// tells whether a request with this method may carry a body.
package androidx.activity;

public final class z {
    public static boolean p(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }
}
