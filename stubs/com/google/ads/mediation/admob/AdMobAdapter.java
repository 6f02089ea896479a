// Stand-in for Google Mobile Ads (ad service): the AdMob network adapter, named as the owner of a
// request's extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
