// Stand-in for a FactionsOne faction: its own settings, with land, power and online players
// counted from the board and the player records.
package com.massivecraft.factions;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Faction {
    private final String id;
    private final String tag;
    private String description = "";
    private Location home;
    private boolean open;
    private boolean peaceful;
    private boolean peacefulExplosionsEnabled;
    private boolean safeZone;
    private boolean warZone;

    /** @param id the faction's id; "0" is the wilderness, which is no faction */
    public Faction(String id, String tag) {
        this.id = id;
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public String getAccountId() {
        return "faction-" + id;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Only lowercases the tag, while Factions also strips from it anything but letters and digits.
     */
    public String getComparisonTag() {
        return tag.toLowerCase();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Location getHome() {
        return home;
    }

    public void setHome(Location home) {
        this.home = home;
    }

    public boolean hasHome() {
        return home != null;
    }

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isPeaceful() {
        return peaceful;
    }

    public void setPeaceful(boolean peaceful) {
        this.peaceful = peaceful;
    }

    public boolean getPeacefulExplosionsEnabled() {
        return peacefulExplosionsEnabled;
    }

    public void setPeacefulExplosionsEnabled(boolean peacefulExplosionsEnabled) {
        this.peacefulExplosionsEnabled = peacefulExplosionsEnabled;
    }

    public boolean noExplosionsInTerritory() {
        return peaceful && !peacefulExplosionsEnabled;
    }

    public boolean isSafeZone() {
        return safeZone;
    }

    public void setSafeZone(boolean safeZone) {
        this.safeZone = safeZone;
    }

    public boolean isWarZone() {
        return warZone;
    }

    public void setWarZone(boolean warZone) {
        this.warZone = warZone;
    }

    public boolean isNone() {
        return "0".equals(id);
    }

    public boolean isNormal() {
        return !isNone() && !safeZone && !warZone;
    }

    public int getLandRounded() {
        return Board.getFactionCoordCount(this);
    }

    public boolean hasLandInflation() {
        return getLandRounded() > getPowerRounded();
    }

    private List<FPlayer> getFPlayers() {
        List<FPlayer> members = new ArrayList<>();
        for (FPlayer player : FPlayers.i.getAll()) {
            if (player.getFaction() == this) {
                members.add(player);
            }
        }
        return members;
    }

    /** @return the members that are online, as players */
    public List<Player> getOnlinePlayers() {
        List<Player> online = new ArrayList<>();
        for (FPlayer member : getFPlayers()) {
            Player player = Bukkit.getServer().getPlayer(member.getId());
            if (player != null) {
                online.add(player);
            }
        }
        return online;
    }

    /**
     * Sums member power only, while Factions also adds the faction's power boost and can cap the
     * total at a configured maximum.
     */
    public double getPower() {
        double power = 0;
        for (FPlayer member : getFPlayers()) {
            power += member.getPower();
        }
        return power;
    }

    public double getPowerMax() {
        double powerMax = 0;
        for (FPlayer member : getFPlayers()) {
            powerMax += member.getPowerMax();
        }
        return powerMax;
    }

    public int getPowerRounded() {
        return (int) Math.round(getPower());
    }

    public int getPowerMaxRounded() {
        return (int) Math.round(getPowerMax());
    }
}
