package parser;

/**
 * A reply whose payload cannot be read as the expected data.
 */
public class DataParseException extends Exception {
    /**
     * A checked exception: callers must catch or declare an unreadable payload.
     */
    public DataParseException(String message) {
        super(message);
    }
}
