// Stand-in for a string helper library.
package text;

public final class Strings {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
