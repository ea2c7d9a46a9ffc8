// Stand-in for the Bukkit potion effect types: a few of them, each with a name, a duration
// modifier and whether it is instant.
package org.bukkit.potion;

public final class PotionEffectType {
    public static final PotionEffectType SPEED = new PotionEffectType("SPEED", 1.0, false);
    public static final PotionEffectType JUMP = new PotionEffectType("JUMP", 1.0, false);
    public static final PotionEffectType POISON = new PotionEffectType("POISON", 0.5, false);
    public static final PotionEffectType HEAL = new PotionEffectType("HEAL", 1.0, true);

    private final String name;
    private final double durationModifier;
    private final boolean instant;

    private PotionEffectType(String name, double durationModifier, boolean instant) {
        this.name = name;
        this.durationModifier = durationModifier;
        this.instant = instant;
    }

    public String getName() {
        return name;
    }

    public double getDurationModifier() {
        return durationModifier;
    }

    public boolean isInstant() {
        return instant;
    }
}
