package app.util;

/**
 * Parses user input as an int.
 */
public class IntParser {

    /**
     * Returns defaultValue for null, empty or non-numeric text.
     */
    public static int parseOrDefault(String text, int defaultValue) {
        try {
            // parseInt throws NumberFormatException for null as well, so null is caught with the
            // rest.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
