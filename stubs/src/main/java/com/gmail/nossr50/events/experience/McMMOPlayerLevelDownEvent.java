// Stand-in for mcMMO's event of a player losing skill levels.
package com.gmail.nossr50.events.experience;

import com.gmail.nossr50.datatypes.experience.XPGainReason;
import com.gmail.nossr50.datatypes.skills.SkillType;

import org.bukkit.entity.Player;

public class McMMOPlayerLevelDownEvent extends McMMOPlayerLevelChangeEvent {
    public McMMOPlayerLevelDownEvent(Player player, SkillType skill, int levelsLost, int skillLevel,
            XPGainReason xpGainReason) {
        super(player, skill, levelsLost, skillLevel, xpGainReason);
    }

    public int getLevelsLost() {
        return getLevelsChanged();
    }
}
