package be.velledex.placeholderapi;

import be.velledex.placeholderapi.internal.PlaceholderPack;
import be.velledex.placeholderapi.internal.PlaceholderReplacer;
import be.velledex.placeholderapi.internal.eventhooks.BaseEventHook;
import be.velledex.placeholdercore.placeholders.CompassPlaceholderPack;
import be.velledex.placeholdercore.placeholders.EffectPlaceholderPack;
import be.velledex.placeholdercore.placeholders.Factions1_8PlaceholderPack;
import be.velledex.placeholdercore.placeholders.JavaPlaceholderPack;
import be.velledex.placeholdercore.placeholders.MCMMOPlaceholderPack;
import be.velledex.placeholdercore.placeholders.MultiversePlaceholderPack;
import be.velledex.placeholdercore.placeholders.PlayerPointsPlaceholderPack;
import be.velledex.placeholdercore.placeholders.PlotSquaredPlaceholderPack;
import be.velledex.placeholdercore.placeholders.RedisBungeePlaceholderPack;
import be.velledex.placeholdercore.placeholders.SoundPlaceholderPack;
import be.velledex.placeholdercore.placeholders.StatisticPlaceholderPack;
import be.velledex.placeholdercore.placeholders.ThirstPlaceholderPack;
import be.velledex.placeholdercore.placeholders.eventhooks.McMMOLevelDownHook;
import be.velledex.placeholdercore.placeholders.eventhooks.McMMOLevelUpHook;
import be.velledex.placeholdercore.placeholders.eventhooks.McMMOPartyLevelUpHook;
import be.velledex.placeholdercore.placeholders.eventhooks.PlotSquaredHook;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in: it loads every placeholder pack and event hook whose constraints hold, and replaces
 * placeholders in text for other plug-ins.
 */
public class PlaceholderPlugin extends JavaPlugin {
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^{}]+)}");
    private static final List<PlaceholderPack> enabledPacks = new CopyOnWriteArrayList<>();
    private static final Map<String, BaseEventHook> startedHooks = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        List<PlaceholderPack> packs = Arrays.asList(new PlotSquaredPlaceholderPack(this),
                new CompassPlaceholderPack(this), new EffectPlaceholderPack(this),
                new Factions1_8PlaceholderPack(this), new JavaPlaceholderPack(this),
                new MultiversePlaceholderPack(this), new PlayerPointsPlaceholderPack(this),
                new RedisBungeePlaceholderPack(this), new SoundPlaceholderPack(this),
                new StatisticPlaceholderPack(this), new ThirstPlaceholderPack(this), new MCMMOPlaceholderPack(this));
        // Created after the packs: the mcMMO hooks add their placeholders to the mcMMO pack.
        List<BaseEventHook> hooks = Arrays.asList(new PlotSquaredHook(this), new McMMOLevelUpHook(this),
                new McMMOLevelDownHook(this), new McMMOPartyLevelUpHook(this));
        for (PlaceholderPack pack : packs) {
            if (pack.constraintsHold()) {
                pack.loadConfig();
                pack.onEnable();
                enabledPacks.add(pack);
            }
        }
        for (BaseEventHook hook : hooks) {
            if (hook.conditionsHold()) {
                hook.loadConfig();
                getServer().getPluginManager().registerEvents(hook, this);
                hook.start();
                startedHooks.put(hook.getShortName().toLowerCase(), hook);
            }
        }
    }

    @Override
    public void onDisable() {
        for (PlaceholderPack pack : enabledPacks) {
            pack.onDisable();
        }
        enabledPacks.clear();
        startedHooks.clear();
    }

    /** @return the started hook of that short name, or null */
    public static BaseEventHook getEventHook(String shortName) {
        return startedHooks.get(shortName.toLowerCase());
    }

    /**
     * @return the text with every {@code {name}} replaced by its value for the player; an unknown
     *         name, or one that needs the player online while they are not, stays as written
     */
    public static String replacePlaceholders(OfflinePlayer player, String text) {
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String value = getValue(player, matcher.group(1));
            matcher.appendReplacement(result, Matcher.quoteReplacement(value != null ? value : matcher.group()));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Finds the name, in any case: as a key not ending in {@code :}; else under a key ending in {@code *} whose part before
     * it begins the name; else under a key ending in {@code :} that begins the name, where the
     * number after the colon picks an element of the values, counting from 1.
     *
     * @return the value as text, or null when no key serves the name for this player
     */
    private static String getValue(OfflinePlayer player, String name) {
        PlaceholderReplaceEvent event = new PlaceholderReplaceEvent(name, player);
        boolean online = event.getPlayer() != null;
        String key = name.toLowerCase();
        for (PlaceholderPack pack : enabledPacks) {
            PlaceholderReplacer<?> replacer = pack.getPlaceholders(online).get(key);
            if (replacer != null && !key.endsWith(":")) {
                return toText(getResult(replacer, event));
            }
        }
        for (PlaceholderPack pack : enabledPacks) {
            for (Map.Entry<String, PlaceholderReplacer<?>> entry : pack.getPlaceholders(online).entrySet()) {
                String prefix = entry.getKey();
                if (prefix.endsWith("*") && key.startsWith(prefix.substring(0, prefix.length() - 1))) {
                    return toText(getResult(entry.getValue(), event));
                }
            }
        }
        for (PlaceholderPack pack : enabledPacks) {
            for (Map.Entry<String, PlaceholderReplacer<?>> entry : pack.getPlaceholders(online).entrySet()) {
                String prefix = entry.getKey();
                if (prefix.endsWith(":") && key.startsWith(prefix)) {
                    return getElement((String[]) getResult(entry.getValue(), event), key.substring(prefix.length()));
                }
            }
        }
        return null;
    }

    /**
     * An online player's request goes to the replacer's event form; an offline player's goes
     * straight to its offline form, which the offline placeholders override.
     */
    private static Object getResult(PlaceholderReplacer<?> replacer, PlaceholderReplaceEvent event) {
        if (event.getPlayer() != null) {
            return replacer.getResult(event);
        }
        return replacer.getResult(event.getPlaceholder(), event.getOfflinePlayer());
    }

    private static String getElement(String[] values, String index) {
        try {
            int position = Integer.parseInt(index);
            return position >= 1 && position <= values.length ? toText(values[position - 1]) : "";
        } catch (NumberFormatException ex) {
            return "";
        }
    }

    private static String toText(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
