// Stand-in for Google Mobile Ads (ad service): a native ad's video controller. delegate stays null
// as no ad carries video, so the lifecycle callbacks are never called.
package media;

public class PlaybackController {
    public final Object lock = new Object();
    public Object delegate;

    public void setCallbacks(Callbacks callbacks) {
    }

    public abstract static class Callbacks {
        public abstract void onAdDismissed();
    }
}
