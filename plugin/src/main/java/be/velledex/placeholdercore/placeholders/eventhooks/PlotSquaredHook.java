/*
 * Turns PlotSquared's PlayerEnterPlotEvent and PlayerLeavePlotEvent into the "plotsquared-plot"
 * event hook. The constructor stores the hook's name, description, link and texts, and requires
 * the PlotSquared plugin. On entering a plot, the player is passed to enableEvent. On leaving one,
 * the player is passed to disableEvent.
 */
package be.velledex.placeholdercore.placeholders.eventhooks;

import be.velledex.placeholderapi.internal.eventhooks.BaseEventHook;

import com.plotsquared.bukkit.events.PlayerEnterPlotEvent;
import com.plotsquared.bukkit.events.PlayerLeavePlotEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.plugin.Plugin;

public class PlotSquaredHook extends BaseEventHook {

    public PlotSquaredHook(Plugin plugin) {
        super(plugin, "plotsquared-plot", 2);
        setName("PlotSquared Plot");
        addCondition(EventCondition.PLUGIN, "PlotSquared");
        setDescription("PlotSquared Plot");
        setUrl("https://www.spigotmc.org/resources/plotsquared.1177/");
        setWhen("the player enters/leaves a plot");
        setWho("the player that enters the plot");
    }

    @EventHandler
    public void onPlotEnter(PlayerEnterPlotEvent event) {
        enableEvent(event.getPlayer());
    }

    @EventHandler
    public void onPlotLeave(PlayerLeavePlotEvent event) {
        disableEvent(event.getPlayer());
    }


    /**
     * There is no startup work, because the hook's state changes only in the two handlers above.
     */
    @Override
    public void start() {

    }
}
