// Stand-in for the PlayerPoints API: the balance of each player, by UUID.
package org.black_ixx.playerpoints;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlayerPointsAPI {
    private final Map<UUID, Integer> balances = new ConcurrentHashMap<>();

    public int look(UUID player) {
        return balances.getOrDefault(player, 0);
    }

    public boolean set(UUID player, int amount) {
        balances.put(player, amount);
        return true;
    }
}
