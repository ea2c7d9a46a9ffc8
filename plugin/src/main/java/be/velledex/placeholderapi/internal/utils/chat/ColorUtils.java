package be.velledex.placeholderapi.internal.utils.chat;

/**
 * Chat colour helpers.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * @param text text with colour codes written as {@code &} and the code, for instance {@code &2}
     * @return the text with each such code written as the section sign and the code, as chat shows it
     */
    public static String toColors(String text) {
        return text.replaceAll("&([0-9a-fA-Fk-oK-OrR])", "\u00A7$1");
    }
}
