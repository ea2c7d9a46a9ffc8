// Stand-in for the PlotSquared event of a player leaving a plot.
package com.plotsquared.bukkit.events;

import com.intellectualcrafters.plot.object.Plot;

import org.bukkit.entity.Player;

public class PlayerLeavePlotEvent extends PlayerPlotEvent {
    public PlayerLeavePlotEvent(Player player, Plot plot) {
        super(player, plot);
    }
}
