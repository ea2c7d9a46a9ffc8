// Stand-in for the PlotSquared API: answers from the plots that the "PlotSquared" plug-in's
// stand-in holds.
package com.intellectualcrafters.plot.api;

import com.intellectualcrafters.plot.object.Plot;
import com.plotsquared.bukkit.BukkitMain;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlotAPI {
    private final BukkitMain plotSquared;

    public PlotAPI(JavaPlugin plugin) {
        this.plotSquared = (BukkitMain) Bukkit.getPluginManager().getPlugin("PlotSquared");
    }

    /** @return the plot the player stands in, or null */
    public Plot getPlot(Player player) {
        for (Plot plot : plotSquared.getPlots()) {
            if (plot.contains(player.getLocation())) {
                return plot;
            }
        }
        return null;
    }

    public boolean isInPlot(Player player) {
        return getPlot(player) != null;
    }

    /** @return how many plots the player owns in that world */
    public int getPlayerPlotCount(World world, Player player) {
        int count = 0;
        for (Plot plot : plotSquared.getPlots()) {
            if (plot.getWorldName().equals(world.getName()) && plot.getOwners().contains(player.getUniqueId())) {
                count++;
            }
        }
        return count;
    }

    public boolean hasPlot(World world, Player player) {
        return getPlayerPlotCount(world, player) > 0;
    }

    public int getAllowedPlots(Player player) {
        return plotSquared.getAllowedPlots(player.getUniqueId());
    }
}
