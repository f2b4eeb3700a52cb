package app.util;

/**
 * Checks of the profile inputs: nickname and mobile number.
 */
public class NickNameValidator {

    /**
     * A nickname has 2 to 16 characters, not counting surrounding spaces.
     */
    public static boolean isValidNickName(String nickName) {
        if (nickName == null)
            return false;
        // Counts UTF-16 units, so a character outside the basic plane counts as two.
        int length = nickName.trim().length();
        return length >= 2 && length <= 16;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isValidPhone(String phone) {
        // matches must cover the whole string, so a spaced or prefixed number fails.
        return phone != null && phone.matches("1\\d{10}");
    }
}
