package be.velledex.placeholderapi.internal;

import be.velledex.placeholderapi.PlaceholderReplaceEvent;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Gives a placeholder's value. A replacer overrides the {@code getResult} that suits it; the
 * others hand on to it. It declares no getPlaceholders, getConfig, getName or getPlugin, so the
 * anonymous replacers in packs and hooks reach those of the pack or hook around them.
 *
 * @param <T> the type of the value
 */
public class PlaceholderReplacer<T> {
    private final Object[] arguments;
    private T defaultOutput = null;

    /**
     * @param type the type of the value
     */
    public PlaceholderReplacer(Class<T> type) {
        this(type, new Object[0]);
    }

    /**
     * @param type      the type of the value
     * @param arguments values the replacer reads back through {@link #getArguments()}
     */
    public PlaceholderReplacer(Class<T> type, Object[] arguments) {
        this.arguments = arguments;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public T getDefaultOutput() {
        return defaultOutput;
    }

    public PlaceholderReplacer<T> setDefaultOutput(T defaultOutput) {
        this.defaultOutput = defaultOutput;
        return this;
    }

    /**
     * Hands on to the online player's result. The plug-in asks this form only for an online player;
     * an offline player's request goes to {@link #getResult(String, OfflinePlayer)}.
     */
    public T getResult(PlaceholderReplaceEvent event) {
        return getResult(event.getPlaceholder(), event.getPlayer());
    }

    public T getResult(String placeholder, Player player) {
        return getResult(placeholder, (OfflinePlayer) player);
    }

    public T getResult(String placeholder, OfflinePlayer player) {
        return getDefaultOutput();
    }
}
