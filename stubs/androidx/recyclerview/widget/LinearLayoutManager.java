// Stand-in for AndroidX LinearLayoutManager: the orientation (a row or a column) RecyclerView lays items out in.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    int spanCount() {
        return 1;
    }

    int spanSize(int position) {
        return 1;
    }
}
