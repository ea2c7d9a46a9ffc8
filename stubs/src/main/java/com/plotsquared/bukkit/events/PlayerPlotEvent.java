// Stand-in for the PlotSquared base of the events of a player and a plot.
package com.plotsquared.bukkit.events;

import com.intellectualcrafters.plot.object.Plot;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerPlotEvent extends Event {
    private final Player player;
    private final Plot plot;

    protected PlayerPlotEvent(Player player, Plot plot) {
        this.player = player;
        this.plot = plot;
    }

    public Player getPlayer() {
        return player;
    }

    public Plot getPlot() {
        return plot;
    }
}
