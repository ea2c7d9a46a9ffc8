// Stand-in for mcMMO's data of one player: level and XP per skill.
package com.gmail.nossr50.datatypes.player;

import com.gmail.nossr50.datatypes.skills.SkillType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public class McMMOPlayer {
    private final Player player;
    private final Map<SkillType, Integer> levels = new ConcurrentHashMap<>();
    private final Map<SkillType, Float> xp = new ConcurrentHashMap<>();
    private final Map<SkillType, Integer> xpToLevel = new ConcurrentHashMap<>();

    public McMMOPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setSkill(SkillType skill, int level, float rawXp, int xpToNextLevel) {
        levels.put(skill, level);
        xp.put(skill, rawXp);
        xpToLevel.put(skill, xpToNextLevel);
    }

    public int getSkillLevel(SkillType skill) {
        return levels.getOrDefault(skill, 0);
    }

    public float getSkillXpLevelRaw(SkillType skill) {
        return xp.getOrDefault(skill, 0F);
    }

    public int getSkillXpLevel(SkillType skill) {
        return (int) Math.floor(getSkillXpLevelRaw(skill));
    }

    /**
     * Gives only what setSkill stored, 0 if nothing was stored; mcMMO works out the XP to the next
     * level from the current level by its formula.
     */
    public int getXpToLevel(SkillType skill) {
        return xpToLevel.getOrDefault(skill, 0);
    }
}
