package be.velledex.placeholderapi.internal;

import be.velledex.placeholderapi.internal.annotations.ModuleConstraint;
import be.velledex.placeholderapi.internal.annotations.ModuleConstraints;
import be.velledex.placeholderapi.internal.annotations.ModuleName;
import be.velledex.placeholderapi.internal.storage.YamlBuilder;
import be.velledex.placeholderapi.internal.utils.bukkit.BukkitUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A set of placeholders. The running plug-in loads the pack when all its {@link ModuleConstraints}
 * hold: it writes and loads the pack's config file if the pack asked for one, calls
 * {@link #onEnable()} and makes the placeholders resolvable.
 */
public abstract class PlaceholderPack {
    protected Plugin plugin;
    /** Every placeholder of the pack, by its name in lower case. */
    private final Map<String, PlaceholderReplacer<?>> placeholders = new LinkedHashMap<>();
    /** The placeholders that also resolve for an offline player. */
    private final Map<String, PlaceholderReplacer<?>> offlinePlaceholders = new LinkedHashMap<>();
    private final YamlBuilder configBuilder = new YamlBuilder();
    private boolean configGenerated = false;
    private YamlConfiguration config = null;
    /** Whether the placeholders are actions, done when resolved, rather than values. */
    private boolean actionPlaceholder = false;

    /**
     * @param plugin  the running plug-in
     * @param version the version of the pack's placeholders
     */
    public PlaceholderPack(Plugin plugin, int version) {
        this.plugin = plugin;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    /**
     * Adds a placeholder that resolves for an online player. A name ending in {@code *} also serves
     * the names it begins; one ending in {@code :} serves the name with an index after the colon.
     */
    public void addPlaceholder(String name, String description, PlaceholderReplacer<?> replacer) {
        placeholders.put(name.toLowerCase(), replacer);
    }

    /**
     * Adds a placeholder that resolves for an offline player too.
     *
     * @param onlineResult whether the replacer also has a result of its own for an online player;
     *                     either way an online player's request reaches it as such
     */
    public void addOfflinePlaceholder(String name, String description, boolean onlineResult,
            PlaceholderReplacer<?> replacer) {
        addPlaceholder(name, description, replacer);
        offlinePlaceholders.put(name.toLowerCase(), replacer);
    }

    /**
     * @param online whether the player asking is online
     * @return the placeholders that resolve for that player, by name in lower case
     */
    public Map<String, PlaceholderReplacer<?>> getPlaceholders(boolean online) {
        return online ? placeholders : offlinePlaceholders;
    }

    public void setActionPlaceholder(boolean actionPlaceholder) {
        this.actionPlaceholder = actionPlaceholder;
    }

    /** Asks for a config file, written from {@link #getConfigBuilder()} when it is missing. */
    public void generateConfig() {
        configGenerated = true;
    }

    public YamlBuilder getConfigBuilder() {
        return configBuilder;
    }

    /** @return the loaded config file, or null when the pack asked for none */
    public YamlConfiguration getConfig() {
        return config;
    }

    /** Writes the config file if the pack asked for one and it is missing, then loads it. */
    public void loadConfig() {
        if (configGenerated) {
            String name = getClass().getAnnotation(ModuleName.class).value();
            config = configBuilder.load(new File(plugin.getDataFolder(), "placeholders/" + name + ".yml"));
        }
    }

    /** @return whether every constraint of the pack holds on the running server */
    public boolean constraintsHold() {
        ModuleConstraints constraints = getClass().getAnnotation(ModuleConstraints.class);
        if (constraints == null) {
            return true;
        }
        Plugin required = null;
        for (ModuleConstraint constraint : constraints.value()) {
            if (constraint.type() == ModuleConstraint.ContraintType.PLUGIN) {
                required = Bukkit.getPluginManager().getPlugin(constraint.value());
                if (required == null) {
                    return false;
                }
            }
        }
        for (ModuleConstraint constraint : constraints.value()) {
            if (constraint.type() == ModuleConstraint.ContraintType.PLUGIN_VERSION && (required == null
                    || !required.getDescription().getVersion().startsWith(constraint.value()))) {
                return false;
            }
            if (constraint.type() == ModuleConstraint.ContraintType.SERVER_VERSION_IS_HIGHER
                    && !BukkitUtils.isVersionHigherThan(constraint.value())) {
                return false;
            }
        }
        return true;
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract void onDelete();
}
