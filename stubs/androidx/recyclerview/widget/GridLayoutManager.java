// Stand-in for AndroidX GridLayoutManager: a vertical grid of spanCount columns; the span lookup
// (c_2) gives the columns each item takes.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private final int spanCount;
    private c_2 spanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(1);
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(c_2 spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    int spanCount() {
        return spanCount;
    }

    @Override
    int spanSize(int position) {
        return spanSizeLookup == null ? 1 : spanSizeLookup.c(position);
    }

    // SpanSizeLookup: c(position) is the number of spans the item at position takes.
    public abstract static class c_2 {
        public abstract int c(int position);
    }
}
