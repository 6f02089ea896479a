// Stand-in for Google Mobile Ads (ad service): a native ad's video controller. delegate stays null
// as no ad carries video; setCallbacks keeps the lifecycle callbacks.
package media;

public class PlaybackController {
    public final Object lock = new Object();
    public Object delegate;
    Callbacks callbacks;

    public void setCallbacks(Callbacks callbacks) {
        synchronized (lock) {
            this.callbacks = callbacks;
        }
    }

    public abstract static class Callbacks {
        public abstract void onAdDismissed();
    }
}
