// Stand-in for Google Mobile Ads (ad service): the video options as sent with the native ad
// options; this plain stand-in does not use them.
package g6;

import z5.s_2;

public final class s3_2 {
    public s3_2(s_2 options) {
    }
}
