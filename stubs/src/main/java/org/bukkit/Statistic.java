// Stand-in for the Bukkit statistics that the packs read, each with its kind: untyped, or counted
// per block or per item.
package org.bukkit;

public enum Statistic {
    ANIMALS_BRED,
    AVIATE_ONE_CM,
    BOAT_ONE_CM,
    BREAK_ITEM(Type.ITEM),
    CLIMB_ONE_CM,
    CROUCH_ONE_CM,
    DAMAGE_DEALT,
    DAMAGE_TAKEN,
    DEATHS,
    DROP(Type.ITEM),
    FALL_ONE_CM,
    FISH_CAUGHT,
    FLY_ONE_CM,
    HORSE_ONE_CM,
    JUMP,
    LEAVE_GAME,
    MINECART_ONE_CM,
    MINE_BLOCK(Type.BLOCK),
    MOB_KILLS,
    PIG_ONE_CM,
    PLAYER_KILLS,
    PLAY_ONE_MINUTE,
    SWIM_ONE_CM,
    TIME_SINCE_DEATH,
    USE_ITEM(Type.ITEM),
    WALK_ONE_CM;

    private final Type type;

    Statistic() {
        this(Type.UNTYPED);
    }

    Statistic(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        UNTYPED, ITEM, BLOCK
    }
}
