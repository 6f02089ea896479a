/*
 * An abstract unit of deferred work whose whole behaviour lives in execute.
 */
package action;

/**
 * Work queued on ActionLauncher, run once the interstitial ad step is over.
 */
public abstract class ClickAction {
    public abstract void execute();
}
