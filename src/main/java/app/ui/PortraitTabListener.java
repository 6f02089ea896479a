/*
 * Switches the main activity between portrait templates and the category listing. Selecting the
 * tab labelled "Portrait", in any letter case, hides the category tabs, sets the static isPortrait
 * flag and loads the portrait data file. Any other tab shows the category tabs, scrolls them back
 * to the first one and loads the popular list. Either way, an expanded bottom sheet is then
 * hidden.
 */
package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.velsavel.video.background.activity.MainActivity;

public final class PortraitTabListener implements TabLayout.OnTabSelectedListener {

    public final  MainActivity activity;

    public PortraitTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    // A tab was selected: the portrait tab hides the category tabs, any other tab shows them.
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

        try {
            if (tab.getText().toString().equalsIgnoreCase("Portrait")) {

                // The hidden category tabs still keep their layout space.
                activity.categoryTabs.setVisibility(View.INVISIBLE);
                MainActivity.isPortrait = Boolean.valueOf(true);
                activity.templatesFilePath = "Data/Portrait.txt";
                activity.loadTemplates();
            } else {
                activity.categoryTabs.setVisibility(View.VISIBLE);
                // setScrollPosition only moves the indicator and the selected-text state to the
                // first category tab; it does not select that tab, so no further tab callback runs
                // before the popular list loads.
                activity.categoryTabs.setScrollPosition(0, 0f, true, true);
                MainActivity.isPortrait = Boolean.valueOf(false);
                activity.templatesFilePath = "Data/Popular.txt";
                activity.loadTemplates();
            }

            // Hide the bottom sheet when it is expanded.
            if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
