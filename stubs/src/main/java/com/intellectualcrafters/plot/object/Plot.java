// Stand-in for a PlotSquared plot: an area of a world, its owners, trusted players, members and
// settings.
package com.intellectualcrafters.plot.object;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class Plot {
    private final PlotId id;
    private final String world;
    private final int bottomX;
    private final int bottomZ;
    private final int topX;
    private final int topZ;
    private final Set<UUID> owners = new CopyOnWriteArraySet<>();
    private final Set<UUID> trusted = new CopyOnWriteArraySet<>();
    private final Set<UUID> members = new CopyOnWriteArraySet<>();
    private final PlotSettings settings = new PlotSettings();

    /** A plot over the blocks from (bottomX, bottomZ) to (topX, topZ), both included. */
    public Plot(PlotId id, String world, int bottomX, int bottomZ, int topX, int topZ) {
        this.id = id;
        this.world = world;
        this.bottomX = bottomX;
        this.bottomZ = bottomZ;
        this.topX = topX;
        this.topZ = topZ;
    }

    public PlotId getId() {
        return id;
    }

    public String getWorldName() {
        return world;
    }

    public List<Location> getAllCorners() {
        return Arrays.asList(new Location(world, bottomX, 0, bottomZ), new Location(world, topX, 0, bottomZ),
                new Location(world, topX, 0, topZ), new Location(world, bottomX, 0, topZ));
    }

    public boolean contains(org.bukkit.Location location) {
        return location.getWorld().getName().equals(world)
                && location.getX() >= bottomX && location.getX() < topX + 1
                && location.getZ() >= bottomZ && location.getZ() < topZ + 1;
    }

    public Set<UUID> getOwners() {
        return owners;
    }

    public Set<UUID> getTrusted() {
        return trusted;
    }

    public Set<UUID> getMembers() {
        return members;
    }

    public PlotSettings getSettings() {
        return settings;
    }

    /** @return whether the player owns the plot, is trusted on it or is a member of it */
    public boolean isAdded(UUID player) {
        return owners.contains(player) || trusted.contains(player) || members.contains(player);
    }
}
