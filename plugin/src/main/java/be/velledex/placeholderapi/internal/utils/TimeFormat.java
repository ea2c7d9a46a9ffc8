package be.velledex.placeholderapi.internal.utils;

/**
 * The unit that {@link TimeUtil#getRemaining(int, TimeFormat)} gives.
 */
public enum TimeFormat {
    SECONDS, MINUTES, HOURS, DAYS
}
