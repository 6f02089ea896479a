/*
 * Sets how many grid columns each template item occupies by asking the main activity's
 * templateAdapter for the item's view type at layout time. That adapter field must therefore be
 * assigned before the grid measures anything.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velsavel.video.background.activity.MainActivity;

public final class TemplateSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final MainActivity activity;

    public TemplateSpanSizeLookup(MainActivity activity) {
        super();
        this.activity = activity;
    }

    // Items of any view type other than 0 span two columns.
    @Override
    public final int getSpanSize(int position) {
        if (activity.templateAdapter.getItemViewType(position) != 0) {
            return 2;
        }
        return 1;
    }
}
