package com.zalletor.gallery.proexample;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    public View emptyView;
    public final EmptyObserver observer = new EmptyObserver();

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer leaves the adapter it watched, so the same one can be set again.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);

        if (adapter != null) {
            // Registers the single shared observer, so later data changes on this adapter re-run
            // the empty check.
            adapter.registerAdapterDataObserver(observer);
        }

        // Runs the check once now, so visibility matches the new adapter before any change
        // arrives. With a null adapter it does nothing.
        observer.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    // Shows the empty view instead of the list while the adapter has no items.
    public final class EmptyObserver extends AdapterDataObserver {
        @Override
        public final void onChanged() {
            Adapter adapter = getAdapter();

            // Without both an adapter and an empty view, current visibility is left as it is.
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(VISIBLE);
                    setVisibility(GONE);
                } else {
                    emptyView.setVisibility(GONE);
                    setVisibility(VISIBLE);
                }
            }
        }
    }

}
