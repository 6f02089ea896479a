// Stand-in for the consent service (Google UMP, named com.google.android.gms.internal.ads.m6_2 by
// the code): the form factory, with the form's host (b) and the consent information (c).
package com.google.android.gms.internal.ads;

import l7.f_2;
import l7.r_2;

public final class m6_2 {
    public final f_2 b;
    public r_2 c;

    public m6_2(f_2 host) {
        b = host;
    }
}
