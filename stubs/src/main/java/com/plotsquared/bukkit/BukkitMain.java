// Stand-in for the PlotSquared plug-in (registered as "PlotSquared"): it holds the plots and each
// player's allowed plot count, which its API reads.
package com.plotsquared.bukkit;

import com.intellectualcrafters.plot.object.Plot;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitMain extends JavaPlugin {
    private final List<Plot> plots = new CopyOnWriteArrayList<>();
    private final Map<UUID, Integer> allowedPlots = new ConcurrentHashMap<>();

    public List<Plot> getPlots() {
        return plots;
    }

    public void addPlot(Plot plot) {
        plots.add(plot);
    }

    public int getAllowedPlots(UUID player) {
        return allowedPlots.getOrDefault(player, 0);
    }

    public void setAllowedPlots(UUID player, int count) {
        allowedPlots.put(player, count);
    }
}
