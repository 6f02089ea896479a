// Stand-in for GPUImage's contrast filter on the CPU: (c - 0.5) * contrast + 0.5.
package filter;

import common.PassThroughFilter;

public class ContrastFilter extends PassThroughFilter {
    /**
     * Starts at 1, unlike GPUImage's contrast filter, whose no-argument constructor starts at 1.2.
     */
    public float contrast = 1f;
    public int contrastLocation = 1;

    @Override
    public void setFloat(int location, float value) {
        if (location == contrastLocation) contrast = value;
    }

    @Override
    protected void pixel(float[] rgb) {
        for (int i = 0; i < 3; i++) rgb[i] = (rgb[i] - 0.5f) * contrast + 0.5f;
    }
}
