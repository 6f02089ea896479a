// Stand-in for GPUImage's highlight/shadow filter on the CPU: shadows (0 = none) lift dark
// pixels, highlights below 1 darken bright ones, both weighted by luminance.
package filter;

import common.PassThroughFilter;

public class HighlightShadowFilter extends PassThroughFilter {
    public float highlights = 1f;
    public float shadows;
    public int highlightLocation = 1;
    public int shadowLocation = 2;

    @Override
    public void setFloat(int location, float value) {
        if (location == highlightLocation) highlights = value;
        if (location == shadowLocation) shadows = value;
    }

    @Override
    protected void pixel(float[] rgb) {
        float l = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
        float shift = 0.5f * (shadows * (1 - l) * (1 - l) - (1 - highlights) * l * l);
        for (int i = 0; i < 3; i++) rgb[i] += shift;
    }
}
