package be.velledex.placeholderapi.internal.utils;

/**
 * Time formatting.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * The part of a duration in one unit: the seconds within the minute, the minutes within the
     * hour, the hours within the day, or the whole days. 94200 seconds give 0, 10, 2 and 1.
     *
     * @param seconds the duration in seconds
     * @param format  the unit
     * @return the part, as text
     */
    public static String getRemaining(int seconds, TimeFormat format) {
        switch (format) {
            case SECONDS:
                return String.valueOf(seconds % 60);
            case MINUTES:
                return String.valueOf(seconds / 60 % 60);
            case HOURS:
                return String.valueOf(seconds / 3600 % 24);
            default:
                return String.valueOf(seconds / 86400);
        }
    }

    /**
     * @param minutes a duration in minutes
     * @return days, hours and minutes, for instance 1570 gives "1d 2h 10m"
     */
    public static String getTime(int minutes) {
        return minutes / 1440 + "d " + minutes / 60 % 24 + "h " + minutes % 60 + "m";
    }
}
