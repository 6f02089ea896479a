// Stand-in for AndroidX GridLayoutManager: a vertical grid of spanCount columns; the span size
// lookup gives the columns each item takes.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private final int spanCount;
    private SpanSizeLookup spanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(1);
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    int spanCount() {
        return spanCount;
    }

    @Override
    int spanSize(int position) {
        return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
    }

    // getSpanSize(position) is the number of spans the item at position takes.
    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
