package be.velledex.placeholdercore.placeholders;

import org.bukkit.ChatColor;

/**
 * Health bar utils class
 */
public class HealthBarUtils {

    /**
     * Gets a formatted Healthbar
     *
     * @param health The current health
     * @param max The max health
     *
     * @return The visual represantation
     */
    public static String getHealthBar(double health, double max) {
        health = Math.max(health, 0.0);
        double healthPercentage = health / max * 100;

        // One symbol per two max health, capped at ten: max 20 gives 10, max 7 gives 3.
        int fullDisplay = Math.min((int) (max / 2), 10);
        ChatColor full = ChatColor.DARK_RED;
        String unit = "\u2764";
        // Rounding up keeps any positive health visible: 1 of 20 gives ceil(0.5) = 1.
        int coloredDisplay = (int) Math.ceil(fullDisplay * (healthPercentage / 100));
        int grayDisplay = fullDisplay - coloredDisplay;
        String healthbar = full + "";
        for (int i = 0; i < coloredDisplay; i++) {
            healthbar += unit;
        }
        healthbar += ChatColor.GRAY;
        for (int i = 0; i < grayDisplay; i++) {
            healthbar += unit;
        }
        return healthbar;

    }
}
