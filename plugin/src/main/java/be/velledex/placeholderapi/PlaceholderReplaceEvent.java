package be.velledex.placeholderapi;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * One request for a placeholder's value: the name as written between the braces, for a player.
 */
public class PlaceholderReplaceEvent {
    private final String placeholder;
    private final OfflinePlayer offlinePlayer;

    public PlaceholderReplaceEvent(String placeholder, OfflinePlayer offlinePlayer) {
        this.placeholder = placeholder;
        this.offlinePlayer = offlinePlayer;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public OfflinePlayer getOfflinePlayer() {
        return offlinePlayer;
    }

    /** @return the online player, or null when the player is offline */
    public Player getPlayer() {
        return offlinePlayer.getPlayer();
    }
}
