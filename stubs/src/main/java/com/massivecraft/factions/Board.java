// Stand-in for the FactionsOne board: which faction has claimed each piece of land.
package com.massivecraft.factions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Board {
    private static final Map<FLocation, Faction> claims = new ConcurrentHashMap<>();

    private Board() {
    }

    /** @return the faction that claimed the land, or null for unclaimed land */
    public static Faction getFactionAt(FLocation location) {
        return location == null ? null : claims.get(location);
    }

    public static void setFactionAt(Faction faction, FLocation location) {
        claims.put(location, faction);
    }

    public static int getFactionCoordCount(Faction faction) {
        int count = 0;
        for (Faction owner : claims.values()) {
            if (owner == faction) {
                count++;
            }
        }
        return count;
    }

    public static void clear() {
        claims.clear();
    }
}
