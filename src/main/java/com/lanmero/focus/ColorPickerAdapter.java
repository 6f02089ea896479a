/*
 * A fixed list of ten colours, each shown as a plain square view, with transparent first. Taps go
 * to listener, which has to be assigned before any swatch is tapped.
 */
package com.lanmero.focus;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The background tool's row of colour swatches; a tapped swatch goes to the listener.
 */
public final class ColorPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int[] COLORS = {Color.TRANSPARENT, Color.WHITE, Color.BLACK, Color.RED, Color.GREEN,
            Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GRAY};
    public final Context context;
    /**
     * Assigned from outside after construction; a tap while it is still null throws
     * NullPointerException.
     */
    public ColorSelectListener listener;

    public ColorPickerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(context);
        // 40 dp converted to pixels; for example, density 2.75 gives 110-pixel squares.
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and no extra
        // fields are needed.
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setBackgroundColor(COLORS[position]);
        // position is captured at bind time; the colour array never changes, so the captured index
        // stays valid.
        holder.itemView.setOnClickListener(v -> listener.onColorSelected(COLORS[position]));
    }
}
