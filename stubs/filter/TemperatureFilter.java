// Stand-in for GPUImage's white-balance filter on the CPU: above 5000 K warms (more red, less
// blue), below cools.
package filter;

import common.PassThroughFilter;

public class TemperatureFilter extends PassThroughFilter {
    private float temperature = 5000f;

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    @Override
    protected void pixel(float[] rgb) {
        float k = (temperature - 5000f) / 10000f;
        rgb[0] *= 1 + k;
        rgb[2] *= 1 - k;
    }
}
