package app.ui;

import com.google.android.material.tabs.TabLayout;
import com.velsavel.video.background.activity.MainActivity;

/**
 * The tab text names the data file directly.
 */
public final class FilterTabListener implements TabLayout.d_2 {

    public final MainActivity activity;

    public FilterTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    // A category tab was selected: load the templates listed in its data file.
    @Override
    public final void b(TabLayout.f_2 tab) {

        try {

            // Spaces become underscores and case is kept, so a tab "Love Quotes" loads
            // "Data/Love_Quotes.txt".
            activity.templatesFilePath = "Data/" + tab.a.toString().replace(" ", "_") + ".txt";
            activity.loadTemplates();
            // Hide the bottom sheet when it is expanded.
            if (activity.bottomSheetBehavior.L == 3) {
                activity.bottomSheetBehavior.C(5);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void c() {
    }
}
