// Stand-in for a Google Mobile Ads internal class that the code uses as the holder of the online
// music list: r holds the tracks' addresses, filled by the music screen.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public final class ox1 {
    public static final ArrayList<String> r = new ArrayList<>();
}
