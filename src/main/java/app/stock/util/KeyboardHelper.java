/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager system service. A
 * null view or a missing service makes either call a no-op.
 */
package app.stock.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 输入键盘工具。
 *
 */
public class KeyboardHelper {

    public static void hideKeyboard(View view) {
        Context context;
        InputMethodManager imm;
        if (view == null) {
            return;
        }
        context = view.getContext();
        imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        } else {
            // HIDE_NOT_ALWAYS does not hide a keyboard that was opened with SHOW_FORCED, so a
            // keyboard opened by showKeyboard stays up through this call.
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    public static void showKeyboard(View view) {
        Context context;
        InputMethodManager imm;
        if (view == null) {
            return;
        }
        context = view.getContext();
        imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        } else {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly. The view normally
            // needs focus for showSoftInput to act.
            imm.showSoftInput(view,
                    InputMethodManager.SHOW_FORCED);
        }
    }
}
