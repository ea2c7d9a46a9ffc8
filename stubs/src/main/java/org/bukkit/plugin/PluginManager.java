// Stand-in for the Bukkit plug-in manager: loads plug-ins by their main class, keeps them by name,
// enables and disables them, and calls each registered listener's @EventHandler methods whose
// parameter takes the event.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, Plugin> plugins = new ConcurrentHashMap<>();
    private final Map<Listener, Plugin> listeners = new ConcurrentHashMap<>();

    /** Creates the description's main class, gives it the running server and registers it by name. */
    public Plugin loadPlugin(PluginDescriptionFile description, File dataFolder) {
        try {
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor()
                    .newInstance();
            plugin.init(Bukkit.getServer(), description, dataFolder);
            plugins.put(description.getName(), plugin);
            return plugin;
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Cannot load " + description.getMain(), ex);
        }
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void enablePlugin(Plugin plugin) {
        plugin.onEnable();
    }

    /** Disables the plug-in: its onDisable runs, and its listeners and tasks go. */
    public void disablePlugin(Plugin plugin) {
        plugin.onDisable();
        listeners.values().removeIf(owner -> owner == plugin);
        plugin.getServer().getScheduler().cancelTasks(plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.put(listener, plugin);
    }

    public void callEvent(Event event) {
        for (Listener listener : listeners.keySet()) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (IllegalAccessException | InvocationTargetException ex) {
                        // As on a server, a failing handler is reported and the others still run.
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
