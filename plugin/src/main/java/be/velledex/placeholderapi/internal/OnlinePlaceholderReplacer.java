package be.velledex.placeholderapi.internal;

/**
 * A replacer whose value needs the player online.
 *
 * @param <T> the type of the value
 */
public class OnlinePlaceholderReplacer<T> extends PlaceholderReplacer<T> {

    public OnlinePlaceholderReplacer(Class<T> type) {
        super(type);
    }

    public OnlinePlaceholderReplacer(Class<T> type, Object[] arguments) {
        super(type, arguments);
    }
}
