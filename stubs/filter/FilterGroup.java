// Stand-in for GPUImage's filter group: applies its filters in the order they were added.
package filter;

import android.graphics.Bitmap;

import common.PassThroughFilter;

import java.util.ArrayList;
import java.util.List;

public class FilterGroup extends PassThroughFilter {
    private final List<PassThroughFilter> filters = new ArrayList<>();

    public void addFilter(PassThroughFilter filter) {
        filters.add(filter);
    }

    @Override
    public Bitmap apply(Bitmap in) {
        Bitmap out = in;
        for (PassThroughFilter f : filters) out = f.apply(out);
        return out;
    }
}
