// Stand-in for the FactionsOne player registry: the players Factions has a record of.
package com.massivecraft.factions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.OfflinePlayer;

public class FPlayers {
    public static FPlayers i = new FPlayers();

    private final Map<UUID, FPlayer> players = new ConcurrentHashMap<>();

    /** @return the record of the player, or null for a player Factions has no record of */
    public FPlayer get(OfflinePlayer player) {
        return players.get(player.getUniqueId());
    }

    public void add(FPlayer player) {
        players.put(player.getId(), player);
    }

    public List<FPlayer> getAll() {
        return new ArrayList<>(players.values());
    }

    public void clear() {
        players.clear();
    }
}
