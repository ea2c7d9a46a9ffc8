// Stand-in for a PlotSquared plot id.
package com.intellectualcrafters.plot.object;

public class PlotId {
    public final int x;
    public final int y;

    public PlotId(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
