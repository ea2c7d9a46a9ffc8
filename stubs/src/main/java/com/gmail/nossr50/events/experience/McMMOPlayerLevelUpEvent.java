// Stand-in for mcMMO's event of a player gaining skill levels.
package com.gmail.nossr50.events.experience;

import com.gmail.nossr50.datatypes.experience.XPGainReason;
import com.gmail.nossr50.datatypes.skills.SkillType;

import org.bukkit.entity.Player;

public class McMMOPlayerLevelUpEvent extends McMMOPlayerLevelChangeEvent {
    public McMMOPlayerLevelUpEvent(Player player, SkillType skill, int levelsGained, int skillLevel,
            XPGainReason xpGainReason) {
        super(player, skill, levelsGained, skillLevel, xpGainReason);
    }

    /**
     * Read-only here, unlike mcMMO's setLevelsGained.
     */
    public int getLevelsGained() {
        return getLevelsChanged();
    }
}
