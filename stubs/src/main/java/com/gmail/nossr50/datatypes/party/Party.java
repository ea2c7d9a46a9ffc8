// Stand-in for an mcMMO party: its members, online or not.
package com.gmail.nossr50.datatypes.party;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Party {
    private final List<OfflinePlayer> members = new CopyOnWriteArrayList<>();

    public void addMember(OfflinePlayer member) {
        members.add(member);
    }

    public List<Player> getOnlineMembers() {
        List<Player> online = new ArrayList<>();
        for (OfflinePlayer member : members) {
            if (member.isOnline()) {
                online.add(member.getPlayer());
            }
        }
        return online;
    }
}
