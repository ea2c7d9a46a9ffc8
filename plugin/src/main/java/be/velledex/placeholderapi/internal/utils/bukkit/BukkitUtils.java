package be.velledex.placeholderapi.internal.utils.bukkit;

import org.bukkit.Bukkit;

/**
 * The running server's version.
 */
public final class BukkitUtils {

    private BukkitUtils() {
    }

    /** @return the first number of the server's version: 1 for 1.12.2-R0.1-SNAPSHOT */
    public static int getVersionMajor() {
        return toNumbers(Bukkit.getBukkitVersion())[0];
    }

    /** @return the second number of the server's version: 12 for 1.12.2-R0.1-SNAPSHOT */
    public static int getVersionMinor() {
        int[] numbers = toNumbers(Bukkit.getBukkitVersion());
        return numbers.length > 1 ? numbers[1] : 0;
    }

    /**
     * @param version a version such as 1.15.0
     * @return whether the server's version, compared number by number, is higher: 1.16.5 is higher
     *         than 1.15.0, and 1.15 is not
     */
    public static boolean isVersionHigherThan(String version) {
        int[] server = toNumbers(Bukkit.getBukkitVersion());
        int[] other = toNumbers(version);
        for (int i = 0; i < Math.max(server.length, other.length); i++) {
            int serverNumber = i < server.length ? server[i] : 0;
            int otherNumber = i < other.length ? other[i] : 0;
            if (serverNumber != otherNumber) {
                return serverNumber > otherNumber;
            }
        }
        return false;
    }

    /**
     * @param version a version such as 1.12.2-R0.1-SNAPSHOT
     * @return the numbers before the first dash: 1, 12 and 2
     */
    private static int[] toNumbers(String version) {
        String[] parts = version.split("-")[0].split("\\.");
        int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            numbers[i] = Integer.parseInt(parts[i].trim());
        }
        return numbers;
    }
}
