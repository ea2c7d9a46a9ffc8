// Stand-in for the Bukkit server: a settable version, worlds, online and known players, and the
// plug-in manager, scheduler and messenger. Not the real server.
package org.bukkit;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final String bukkitVersion;
    private final List<World> worlds = new CopyOnWriteArrayList<>();
    private final Map<UUID, Player> onlinePlayers = new ConcurrentHashMap<>();
    private final Map<UUID, OfflinePlayer> knownPlayers = new ConcurrentHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Messenger messenger = new Messenger();

    /**
     * @param bukkitVersion the version as a server gives it, for instance {@code 1.12.2-R0.1-SNAPSHOT}
     */
    public Server(String bukkitVersion) {
        this.bukkitVersion = bukkitVersion;
    }

    public String getBukkitVersion() {
        return bukkitVersion;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public void addWorld(World world) {
        worlds.add(world);
    }

    /** The player joins: known from now on, and online until {@link #removePlayer(Player)}. */
    public void addPlayer(Player player) {
        knownPlayers.put(player.getUniqueId(), player);
        onlinePlayers.put(player.getUniqueId(), player);
    }

    /** The player quits and stays known as an offline player. */
    public void removePlayer(Player player) {
        onlinePlayers.remove(player.getUniqueId());
    }

    /** A player known to the server while offline, for instance from an earlier session. */
    public void addOfflinePlayer(OfflinePlayer player) {
        knownPlayers.put(player.getUniqueId(), player);
    }

    public Player getPlayer(UUID uuid) {
        return onlinePlayers.get(uuid);
    }

    public OfflinePlayer getOfflinePlayer(UUID uuid) {
        OfflinePlayer known = knownPlayers.get(uuid);
        return known != null ? known : new OfflinePlayer(uuid, null);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        messenger.send(source, channel, message);
    }
}
