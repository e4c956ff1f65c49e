package shared.text.builder.outline;

/**
 * StringBuilder helpers shared by the models' toString methods.
 */
public class CartUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /** Appends a value, the quote that closes it, then the next key. */
    public static void appendField(StringBuilder builder, String value, char quote, String nextKey) {
        builder.append(value);
        builder.append(quote);
        builder.append(nextKey);
    }
}
