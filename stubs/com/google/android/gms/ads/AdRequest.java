// Stand-in for Google Mobile Ads (ad service): an ad request and its builder; this plain stand-in
// does not use them.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    AdRequest() {
    }

    public static final class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
