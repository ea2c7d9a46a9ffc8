// Stand-in for the PlotSquared plot settings: the plot's alias.
package com.intellectualcrafters.plot.object;

public class PlotSettings {
    private String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
