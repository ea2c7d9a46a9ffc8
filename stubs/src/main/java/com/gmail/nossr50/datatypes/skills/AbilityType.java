// Stand-in for an mcMMO super ability: its name, messages, cooldown and maximum length.
package com.gmail.nossr50.datatypes.skills;

public class AbilityType {
    private final String name;
    private final String abilityOn;
    private final String abilityOff;
    private final String abilityRefresh;
    private final int cooldown;
    private final int maxLength;

    public AbilityType(String name, String abilityOn, String abilityOff, String abilityRefresh, int cooldown,
            int maxLength) {
        this.name = name;
        this.abilityOn = abilityOn;
        this.abilityOff = abilityOff;
        this.abilityRefresh = abilityRefresh;
        this.cooldown = cooldown;
        this.maxLength = maxLength;
    }

    public String getName() {
        return name;
    }

    public String getAbilityOn() {
        return abilityOn;
    }

    public String getAbilityOff() {
        return abilityOff;
    }

    public String getAbilityRefresh() {
        return abilityRefresh;
    }

    /**
     * Cooldown and maximum length are fixed by the constructor here, while mcMMO reads them from
     * its config.
     */
    public int getCooldown() {
        return cooldown;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
