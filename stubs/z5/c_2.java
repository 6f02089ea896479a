// Stand-in for Google Mobile Ads (ad service): the ad listener; b is called when a load fails.
package z5;

public abstract class c_2 {
    public abstract void b(k_2 error);
}
