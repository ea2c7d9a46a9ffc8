// Stand-in for a Bukkit offline player: a UUID and a name; online while the server holds a player
// with that UUID.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public class OfflinePlayer {
    private final UUID uniqueId;
    private final String name;

    public OfflinePlayer(UUID uniqueId, String name) {
        this.uniqueId = uniqueId;
        this.name = name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    /** @return the online player with this UUID, or null while offline */
    public Player getPlayer() {
        return Bukkit.getServer().getPlayer(uniqueId);
    }

    public boolean isOnline() {
        return getPlayer() != null;
    }
}
