// Stand-in for mcMMO's user manager: the players mcMMO has data for.
package com.gmail.nossr50.util.player;

import com.gmail.nossr50.datatypes.player.McMMOPlayer;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public final class UserManager {
    private static final Map<UUID, McMMOPlayer> players = new ConcurrentHashMap<>();

    private UserManager() {
    }

    public static void track(McMMOPlayer player) {
        players.put(player.getPlayer().getUniqueId(), player);
    }

    public static boolean hasPlayerDataKey(Player player) {
        return players.containsKey(player.getUniqueId());
    }

    /** @return the player's data, or null when mcMMO has none */
    public static McMMOPlayer getPlayer(Player player) {
        return players.get(player.getUniqueId());
    }

    public static void clearAll() {
        players.clear();
    }
}
