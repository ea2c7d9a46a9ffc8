/*
 * Turns a list of text into an array.
 */
package be.velledex.placeholderapi.internal.utils;

import java.util.List;

/**
 * List helpers.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static String[] listToArray(List<String> list) {
        // A zero-length array makes toArray allocate one of the list's size.
        return list.toArray(new String[0]);
    }
}
