/*
 * Reacts to a category tab selection by pointing the main activity at that category's data file,
 * reloading its templates and hiding the bottom sheet if it is expanded. Only selection does
 * anything; the unselect and reselect callbacks are empty.
 */
package app.ui;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.velsavel.video.background.activity.MainActivity;

public final class FilterTabListener implements TabLayout.OnTabSelectedListener {

    public final MainActivity activity;

    public FilterTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    // A category tab was selected: load the templates listed in its data file.
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

        // A tab without text makes getText() return null, and the resulting exception is caught,
        // so that selection is silently ignored.
        try {

            // Spaces in the tab label become underscores, so a tab titled "Love Status" gives
            // "Data/Love_Status.txt". The path is assigned first so it is in place when
            // loadTemplates() runs.
            activity.templatesFilePath = "Data/" + tab.getText().toString().replace(" ", "_") + ".txt";
            activity.loadTemplates();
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
