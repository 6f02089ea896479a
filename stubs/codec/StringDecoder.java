// Stand-in for a string-hiding library's decoder. Hidden strings are not decoded: the text is
// returned unchanged, so code that needs a hidden address takes its own failure path.
package codec;

public final class StringDecoder {
    public static String decode(String text) {
        return text;
    }
}
