// Stand-in for the Bukkit materials: a few blocks and items, each knowing whether it is a block.
package org.bukkit;

public enum Material {
    STONE(true),
    COAL_ORE(true),
    IRON_ORE(true),
    GOLD_ORE(true),
    DIAMOND_ORE(true),
    REDSTONE_ORE(true),
    DIAMOND_SWORD(false),
    BOW(false),
    APPLE(false);

    private final boolean block;

    Material(boolean block) {
        this.block = block;
    }

    public boolean isBlock() {
        return block;
    }
}
