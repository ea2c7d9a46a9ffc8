// Stand-in for the Thirst plug-in (registered as "Thirst"): the thirst level of each player.
package com.hmmcrunchy.thirst;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Thirst extends JavaPlugin {
    private final Map<UUID, Integer> levels = new ConcurrentHashMap<>();

    public int checkthirst(Player player) {
        return levels.getOrDefault(player.getUniqueId(), 0);
    }

    public void setThirst(Player player, int level) {
        levels.put(player.getUniqueId(), level);
    }
}
