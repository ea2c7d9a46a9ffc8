// Stand-in for the PlotSquared event of a player entering a plot.
package com.plotsquared.bukkit.events;

import com.intellectualcrafters.plot.object.Plot;

import org.bukkit.entity.Player;

public class PlayerEnterPlotEvent extends PlayerPlotEvent {
    public PlayerEnterPlotEvent(Player player, Plot plot) {
        super(player, plot);
    }
}
