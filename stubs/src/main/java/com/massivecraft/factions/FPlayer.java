// Stand-in for a FactionsOne player record: faction, title, power and the land last stood on.
package com.massivecraft.factions;

import java.util.UUID;

public class FPlayer {
    /**
     * Fixed in this class, while Factions takes the player power maximum and minimum from its
     * configuration.
     */
    private static final double BASE_POWER_MAX = 10.0;
    private static final double POWER_MIN = -10.0;

    private final UUID id;
    private final String name;
    private Faction faction;
    private FLocation lastStoodAt;
    private String title = "";
    private double power;
    private double powerBoost;

    public FPlayer(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public String getAccountId() {
        return id.toString();
    }

    public String getName() {
        return name;
    }

    public Faction getFaction() {
        return faction;
    }

    public void setFaction(Faction faction) {
        this.faction = faction;
    }

    public FLocation getLastStoodAt() {
        return lastStoodAt;
    }

    public void setLastStoodAt(FLocation lastStoodAt) {
        this.lastStoodAt = lastStoodAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** @return the faction's tag, or "" without a faction */
    public String getTag() {
        return faction == null ? "" : faction.getTag();
    }

    public String getChatTag() {
        return faction == null ? "" : "[" + faction.getTag() + "]";
    }

    public String getNameAndTag() {
        return (getTag() + " " + name).trim();
    }

    public String getNameAndTitle() {
        return (title + " " + name).trim();
    }

    /**
     * Returns the stored value as is, while Factions first brings the power up to date with the
     * time passed.
     */
    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public double getPowerBoost() {
        return powerBoost;
    }

    public void setPowerBoost(double powerBoost) {
        this.powerBoost = powerBoost;
    }

    public double getPowerMax() {
        return BASE_POWER_MAX + powerBoost;
    }

    public double getPowerMin() {
        return POWER_MIN;
    }

    public int getPowerRounded() {
        return (int) Math.round(getPower());
    }

    public int getPowerMaxRounded() {
        return (int) Math.round(getPowerMax());
    }

    public int getPowerMinRounded() {
        return (int) Math.round(getPowerMin());
    }
}
