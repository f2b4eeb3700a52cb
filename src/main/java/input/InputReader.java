package input;

import android.widget.EditText;

/**
 * Reads text fields.
 */
public class InputReader {

    /**
     * The field's text without surrounding spaces.
     */
    public static String read(EditText editText) {
        // Blank input gives an empty string, so callers can test it with isEmpty.
        return editText.getText().toString().trim();
    }
}
