package launcher;

import android.app.Activity;

import action.ClickAction;

import com.velsavel.video.background.R;

import z5.e_2;
import z5.k_2;

/**
 * Runs the queued action behind an interstitial ad: the ad is asked for, and the action runs once,
 * when the load fails or when the shown ad is closed.
 */
public final class ActionLauncher {
    public static ClickAction action;

    public static void launch(Activity activity) {
        j6.a_2.b(activity, activity.getString(R.string.ads_interstial_video), new e_2(new e_2.a_2()), new j6.b_2() {
            @Override
            public void d(k_2 error) {
                runAction();
            }

            @Override
            public void e(Object ad) {
                j6.a_2 interstitial = (j6.a_2) ad;
                interstitial.c(new androidx.activity.result.c_2() {
                    @Override
                    public void b() {
                        runAction();
                    }

                    @Override
                    public void c() {
                        runAction();
                    }

                    @Override
                    public void d() {
                    }
                });
                interstitial.e(activity);
            }
        });
    }

    static void runAction() {
        ClickAction queued = action;
        action = null;
        if (queued != null) {
            queued.execute();
        }
    }
}
