// Stand-in for AndroidX RecyclerView: creates and binds a holder for every adapter position and lays
// the item views out in a scrolling column, row or grid of spans. No recycling, no animation.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends FrameLayout {

    private LinearLayoutManager layoutManager;
    private Adapter adapter;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    // Redraws all items when the adapter reports a change or a removal.
    private final AdapterDataObserver redraw = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        fill();
    }

    // Changes show at once, without animation.
    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    // addItemDecoration
    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        fill();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(redraw);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(redraw);
        }
        fill();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    // One holder per position, created for its view type and bound. Items follow one another along
    // the layout manager's orientation; in a grid a new line starts when the item's spans don't fit.
    private void fill() {
        removeAllViews();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int orientation = layoutManager.orientation;
        boolean horizontal = orientation == LinearLayout.HORIZONTAL;
        int match = LayoutParams.MATCH_PARENT;
        int wrap = LayoutParams.WRAP_CONTENT;
        FrameLayout scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        LinearLayout lines = new LinearLayout(getContext());
        lines.setOrientation(orientation);
        scroller.addView(lines);
        addView(scroller, match, match);
        int spans = layoutManager.spanCount();
        LinearLayout line = lines;
        int used = spans;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            View view = holder.itemView;
            LinearLayout.LayoutParams params = view.getLayoutParams() instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) view.getLayoutParams())
                    : new LinearLayout.LayoutParams(horizontal ? wrap : match, horizontal ? match : wrap);
            if (spans > 1) {
                // Span sizes above the count are cut to it here; AndroidX's GridLayoutManager
                // throws IllegalArgumentException for an item that needs more spans than it has.
                int size = Math.min(spans, layoutManager.spanSize(position));
                if (used + size > spans) {
                    line = new LinearLayout(getContext());
                    line.setOrientation(1 - orientation);
                    line.setWeightSum(spans);
                    lines.addView(line, horizontal ? wrap : match, horizontal ? match : wrap);
                    used = 0;
                }
                used += size;
                params.weight = size;
                if (horizontal) {
                    params.height = 0;
                } else {
                    params.width = 0;
                }
            }
            for (ItemDecoration decoration : decorations) {
                Rect offsets = new Rect();
                // A new empty State goes to each call here; AndroidX passes the RecyclerView's own
                // state.
                decoration.getItemOffsets(offsets, view, this, new State());
                params.setMargins(params.leftMargin + offsets.left, params.topMargin + offsets.top,
                        params.rightMargin + offsets.right, params.bottomMargin + offsets.bottom);
            }
            line.addView(view, params);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public void notifyItemRemoved(int position) {
            observable.notifyItemRemoved(position);
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observable.unregisterObserver(observer);
        }
    }

    public static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        void notifyChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
                observer.onChanged();
            }
        }

        void notifyItemRemoved(int position) {
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
                observer.onItemRangeRemoved(position, 1);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        // A removal is a change of the data.
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // AndroidX's default body is empty; here every removal reaches onChanged, so the
            // redraw observer rebuilds all items.
            onChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            // A null itemView is kept here; AndroidX throws IllegalArgumentException for it.
            this.itemView = itemView;
        }
    }

    // Offsets (outRect) around an item view, added to its margins.
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }
}
