// Stand-in for GPUImage's exposure filter on the CPU: each channel times 2^exposure.
package filter;

import common.PassThroughFilter;

public class ExposureFilter extends PassThroughFilter {
    public float exposure;
    public int exposureLocation = 1;

    @Override
    public void setFloat(int location, float value) {
        if (location == exposureLocation) exposure = value;
    }

    @Override
    protected void pixel(float[] rgb) {
        float f = (float) Math.pow(2, exposure);
        for (int i = 0; i < 3; i++) rgb[i] *= f;
    }
}
