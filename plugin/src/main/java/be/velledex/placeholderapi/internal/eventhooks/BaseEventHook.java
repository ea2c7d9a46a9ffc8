package be.velledex.placeholderapi.internal.eventhooks;

import be.velledex.placeholderapi.internal.storage.YamlBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

/**
 * An event that is on for a player for a while, with values of its own. When its conditions hold,
 * the running plug-in loads its config file, registers it as a listener and calls
 * {@link #start()}; its handlers turn the event on and off for players.
 */
public abstract class BaseEventHook implements Listener {
    private final Plugin plugin;
    private final String shortName;
    private String name;
    private String description;
    private String url;
    private String when;
    private String who;
    private final List<String> requiredPlugins = new ArrayList<>();
    private final YamlBuilder configTemplate = new YamlBuilder();
    private boolean configGenerated = false;
    private YamlConfiguration config = null;
    private final Set<Player> enabledPlayers = ConcurrentHashMap.newKeySet();
    private final Map<Player, EventPlaceholderContainer> placeholders = Collections
            .synchronizedMap(new HashMap<>());

    /**
     * @param plugin    the running plug-in
     * @param shortName the name the hook is found by; its config file is eventhooks/shortName.yml
     * @param version   the version of the hook
     */
    public BaseEventHook(Plugin plugin, String shortName, int version) {
        this.plugin = plugin;
        this.shortName = shortName;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public String getShortName() {
        return shortName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** @param when when the event turns on */
    public void setWhen(String when) {
        this.when = when;
    }

    /** @param who for whom the event turns on */
    public void setWho(String who) {
        this.who = who;
    }

    public void addCondition(EventCondition condition, String value) {
        if (condition == EventCondition.PLUGIN) {
            requiredPlugins.add(value);
        }
    }

    /** @return whether every condition of the hook holds on the running server */
    public boolean conditionsHold() {
        for (String required : requiredPlugins) {
            if (Bukkit.getPluginManager().getPlugin(required) == null) {
                return false;
            }
        }
        return true;
    }

    /** Asks for a config file, written from {@link #getConfigTemplate()} when it is missing. */
    public void generateConfig() {
        configGenerated = true;
    }

    public YamlBuilder getConfigTemplate() {
        return configTemplate;
    }

    /** @return the loaded config file, or null when the hook asked for none */
    public YamlConfiguration getConfig() {
        return config;
    }

    /** Writes the config file if the hook asked for one and it is missing, then loads it. */
    public void loadConfig() {
        if (configGenerated) {
            config = configTemplate.load(new File(plugin.getDataFolder(), "eventhooks/" + shortName + ".yml"));
        }
    }

    public void enableEvent(Player player) {
        enabledPlayers.add(player);
    }

    public void disableEvent(Player player) {
        enabledPlayers.remove(player);
    }

    /** @return whether the event is on for the player */
    public boolean isEnabled(Player player) {
        return enabledPlayers.contains(player);
    }

    /** @return the values of the event for each player it holds values for */
    public Map<Player, EventPlaceholderContainer> getPlaceholders() {
        return placeholders;
    }

    public abstract void start();

    /** What the hook's condition asks of the server. */
    public enum EventCondition {
        /** A plug-in of that name is loaded. */
        PLUGIN
    }

    /** The values of one event for one player, by placeholder name. */
    public static class EventPlaceholderContainer {
        private final Map<String, Object> placeholders = new HashMap<>();

        /** @param hook the hook whose event the values belong to */
        public EventPlaceholderContainer(BaseEventHook hook) {
        }

        public void addStaticPlaceholder(String name, Object value) {
            placeholders.put(name, value);
        }

        public Map<String, Object> getPlaceholders() {
            return placeholders;
        }
    }
}
