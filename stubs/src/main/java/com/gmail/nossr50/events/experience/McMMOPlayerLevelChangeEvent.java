// Stand-in for mcMMO's event of a player's skill level changing: the player, the skill, the levels
// changed, the level reached and the reason; it can be cancelled.
package com.gmail.nossr50.events.experience;

import com.gmail.nossr50.datatypes.experience.XPGainReason;
import com.gmail.nossr50.datatypes.skills.SkillType;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public abstract class McMMOPlayerLevelChangeEvent extends Event implements Cancellable {
    private final Player player;
    private final SkillType skill;
    private final int levelsChanged;
    private final int skillLevel;
    private final XPGainReason xpGainReason;
    private boolean cancelled;

    protected McMMOPlayerLevelChangeEvent(Player player, SkillType skill, int levelsChanged, int skillLevel,
            XPGainReason xpGainReason) {
        this.player = player;
        this.skill = skill;
        this.levelsChanged = levelsChanged;
        this.skillLevel = skillLevel;
        this.xpGainReason = xpGainReason;
    }

    public Player getPlayer() {
        return player;
    }

    public SkillType getSkill() {
        return skill;
    }

    /**
     * Fixed at construction here, so no listener can change it; mcMMO's subclasses offer setters
     * for it.
     */
    protected int getLevelsChanged() {
        return levelsChanged;
    }

    public int getSkillLevel() {
        return skillLevel;
    }

    public XPGainReason getXpGainReason() {
        return xpGainReason;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
