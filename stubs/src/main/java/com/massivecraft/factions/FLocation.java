// Stand-in for a FactionsOne land position: a world and a chunk.
package com.massivecraft.factions;

import java.util.Objects;

public class FLocation {
    private final String worldName;
    private final int x;
    private final int z;

    public FLocation(String worldName, int x, int z) {
        this.worldName = worldName;
        this.x = x;
        this.z = z;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FLocation)) {
            return false;
        }
        FLocation that = (FLocation) other;
        return worldName.equals(that.worldName) && x == that.x && z == that.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(worldName, x, z);
    }
}
