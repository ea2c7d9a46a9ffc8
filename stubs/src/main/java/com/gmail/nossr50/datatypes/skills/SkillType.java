// Stand-in for an mcMMO skill: its name, maximum level, XP modifier, ability and settings.
package com.gmail.nossr50.datatypes.skills;

public class SkillType {
    private final String name;
    private final int maxLevel;
    private final double xpModifier;
    private final AbilityType ability;
    /**
     * These settings are plain fields here, all false except PvE and PvP, which start true, until
     * a setter changes them; mcMMO takes them from its config, and whether a skill is a child
     * skill from the skill itself.
     */
    private boolean doubleDropsDisabled;
    private boolean hardcoreStatLossEnabled;
    private boolean hardcoreVampirismEnabled;
    private boolean pveEnabled = true;
    private boolean pvpEnabled = true;
    private boolean childSkill;

    /** @param ability the skill's super ability, or null for a skill without one */
    public SkillType(String name, int maxLevel, double xpModifier, AbilityType ability) {
        this.name = name;
        this.maxLevel = maxLevel;
        this.xpModifier = xpModifier;
        this.ability = ability;
    }

    public String getName() {
        return name;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public double getXpModifier() {
        return xpModifier;
    }

    public AbilityType getAbility() {
        return ability;
    }

    public boolean getDoubleDropsDisabled() {
        return doubleDropsDisabled;
    }

    public void setDoubleDropsDisabled(boolean doubleDropsDisabled) {
        this.doubleDropsDisabled = doubleDropsDisabled;
    }

    public boolean getHardcoreStatLossEnabled() {
        return hardcoreStatLossEnabled;
    }

    public void setHardcoreStatLossEnabled(boolean hardcoreStatLossEnabled) {
        this.hardcoreStatLossEnabled = hardcoreStatLossEnabled;
    }

    public boolean getHardcoreVampirismEnabled() {
        return hardcoreVampirismEnabled;
    }

    public void setHardcoreVampirismEnabled(boolean hardcoreVampirismEnabled) {
        this.hardcoreVampirismEnabled = hardcoreVampirismEnabled;
    }

    public boolean getPVEEnabled() {
        return pveEnabled;
    }

    public void setPVEEnabled(boolean pveEnabled) {
        this.pveEnabled = pveEnabled;
    }

    public boolean getPVPEnabled() {
        return pvpEnabled;
    }

    public void setPVPEnabled(boolean pvpEnabled) {
        this.pvpEnabled = pvpEnabled;
    }

    public boolean isChildSkill() {
        return childSkill;
    }

    public void setChildSkill(boolean childSkill) {
        this.childSkill = childSkill;
    }
}
