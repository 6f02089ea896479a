// Stand-in for AndroidX LinearLayoutManager: the orientation (0 a row, 1 a column) RecyclerView lays items out in.
package androidx.recyclerview.widget;

public class LinearLayoutManager {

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
