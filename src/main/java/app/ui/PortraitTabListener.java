package app.ui;

import com.google.android.material.tabs.TabLayout;
import com.velsavel.video.background.activity.MainActivity;

/**
 * isPortrait is static, so the choice made here is shared by every MainActivity instance.
 */
public final class PortraitTabListener implements TabLayout.d_2 {

    public final  MainActivity activity;

    public PortraitTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    // A tab was selected: the portrait tab hides the category tabs, any other tab shows them.
    @Override
    public final void b(TabLayout.f_2 tab) {

        try {
            // The match ignores case, so "PORTRAIT" also selects the portrait list.
            if (tab.a.toString().equalsIgnoreCase("Portrait")) {

                // The hidden category tabs still keep their layout space.
                activity.categoryTabs.setVisibility(android.view.View.INVISIBLE);
                MainActivity.isPortrait = true;
                activity.templatesFilePath = "Data/Portrait.txt";
                activity.loadTemplates();
            } else {
                activity.categoryTabs.setVisibility(android.view.View.VISIBLE);
                activity.categoryTabs.j(0, true, true, true);
                MainActivity.isPortrait = false;
                activity.templatesFilePath = "Data/Popular.txt";
                activity.loadTemplates();
            }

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
