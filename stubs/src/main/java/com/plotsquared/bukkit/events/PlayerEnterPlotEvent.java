// Stand-in for the PlotSquared event of a player entering a plot.
package com.plotsquared.bukkit.events;

import com.intellectualcrafters.plot.object.Plot;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerEnterPlotEvent extends Event {
    private final Player player;
    private final Plot plot;

    public PlayerEnterPlotEvent(Player player, Plot plot) {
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
