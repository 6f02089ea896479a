// Stand-in for Google Mobile Ads (ad service, named androidx.activity.result.c_2 by the code): the
// full-screen ad callback, b dismissed, c failed to show, d shown.
package androidx.activity.result;

public abstract class c_2 {
    public abstract void b();

    public abstract void c();

    public abstract void d();
}
