// Stand-in for the Multiverse-Core world manager: the worlds it manages, each with its alias.
package com.onarandombox.MultiverseCore.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.World;

public class MVWorldManager {
    private final Map<String, MultiverseWorld> worlds = new ConcurrentHashMap<>();

    public void addWorld(World world, String alias) {
        worlds.put(world.getName(), new MultiverseWorld(alias));
    }

    /** @return the managed world, or null for a world Multiverse-Core does not manage */
    public MultiverseWorld getMVWorld(World world) {
        return worlds.get(world.getName());
    }
}
