// Stand-in for a Bukkit online player: location, potion effects, statistics and the sounds played
// to it, all held as state that a server or a test gives it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends OfflinePlayer {
    private volatile Location location;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Map<Statistic, Integer> statistics = new HashMap<>();
    private final Map<Statistic, Map<Material, Integer>> materialStatistics = new HashMap<>();
    private final List<PlayedSound> playedSounds = new CopyOnWriteArrayList<>();

    public Player(UUID uniqueId, String name, Location location) {
        super(uniqueId, name);
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Only replaces the location, with no teleport event, where Bukkit's teleport returns a
     * boolean and can be cancelled.
     */
    public void teleport(Location location) {
        this.location = location;
    }

    public synchronized Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    /** Adds the effect, replacing one of the same type. */
    public synchronized boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public synchronized int getStatistic(Statistic statistic) {
        if (statistic.getType() != Statistic.Type.UNTYPED) {
            throw new IllegalArgumentException("Must supply additional paramater for this statistic");
        }
        return statistics.getOrDefault(statistic, 0);
    }

    public synchronized int getStatistic(Statistic statistic, Material material) {
        checkMaterial(statistic, material);
        return materialStatistics.getOrDefault(statistic, new HashMap<>()).getOrDefault(material, 0);
    }

    public synchronized void setStatistic(Statistic statistic, int value) {
        if (statistic.getType() != Statistic.Type.UNTYPED) {
            throw new IllegalArgumentException("Must supply additional paramater for this statistic");
        }
        // Negative values are stored here; Bukkit rejects a value below 0.
        statistics.put(statistic, value);
    }

    public synchronized void setStatistic(Statistic statistic, Material material, int value) {
        checkMaterial(statistic, material);
        materialStatistics.computeIfAbsent(statistic, s -> new HashMap<>()).put(material, value);
    }

    /**
     * A null material passes for an item statistic here; Bukkit rejects a null material.
     */
    private static void checkMaterial(Statistic statistic, Material material) {
        if (statistic.getType() == Statistic.Type.UNTYPED) {
            throw new IllegalArgumentException("Must not supply a material for this statistic");
        }
        if (statistic.getType() == Statistic.Type.BLOCK && !material.isBlock()) {
            throw new IllegalArgumentException("Material must be a block for " + statistic);
        }
    }

    /**
     * Records the sound for getPlayedSounds, which Bukkit's Player lacks, instead of sending it.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        playedSounds.add(new PlayedSound(location, sound, volume, pitch));
    }

    /** @return the sounds played to this player, oldest first */
    public List<PlayedSound> getPlayedSounds() {
        return playedSounds;
    }

    /** One sound played to the player. */
    public static final class PlayedSound {
        public final Location location;
        public final Sound sound;
        public final float volume;
        public final float pitch;

        PlayedSound(Location location, Sound sound, float volume, float pitch) {
            this.location = location;
            this.sound = sound;
            this.volume = volume;
            this.pitch = pitch;
        }
    }
}
