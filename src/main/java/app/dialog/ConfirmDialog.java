/*
 * Builds a non-cancelable AlertDialog with an optional title, message and up to two buttons, and
 * reports button taps to a ConfirmCallback. The factory methods put the texts into the fragment's
 * arguments; onCreate copies them into fields, and onCreateDialog then adds only the parts whose
 * text is non-empty. The callback is set separately through setCallback and is not part of the
 * arguments.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ConfirmDialog extends DialogFragment {

    private String title;
    private String info;
    private String negativeText;
    private String positiveText;
    private ConfirmCallback callback;

    /**
     * No button keys are stored here, so the button fields read back as null and onCreateDialog
     * adds no buttons.
     */
    public static ConfirmDialog newInstance(String title, String info) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("INFO", info);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Parameter order is positive text, then negative text, while the arguments store the negative
     * text first; the keys, not the order, decide which button gets which text.
     */
    public static ConfirmDialog newInstanceWithButtons(String title, String info, String pos, String neg){
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("INFO", info);
        args.putString("NEGATIVESTR", neg);
        args.putString("POSITIVESTR", pos);
        dialog.setArguments(args);
        return dialog;
    }
    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside touches do not close the dialog, so it is closed only from its
        // buttons or by code.
        setCancelable(false);

        Bundle bundle = getArguments();

        // Without arguments, every text field stays null and the dialog is built with no title,
        // message or buttons.
        if(bundle == null){
            return;
        }

        title = bundle.getString("TITLE");
        info = bundle.getString("INFO");
        negativeText = bundle.getString("NEGATIVESTR");
        positiveText = bundle.getString("POSITIVESTR");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // TextUtils.isEmpty is true for both null and "", so a missing or blank text simply leaves
        // that part out.
        if(!TextUtils.isEmpty(title)){
            builder.setTitle(title);
        }

        if(!TextUtils.isEmpty(info)){
            builder.setMessage(info);
        }

        if(!TextUtils.isEmpty(negativeText)){
            builder.setNegativeButton(negativeText,negativeListener);
        }

        if(!TextUtils.isEmpty(positiveText)){
            builder.setPositiveButton(positiveText, positiveListener);
        }

        return builder.create();
    }

    private DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The callback lives only in this field, so if setCallback was never called on this
            // instance, the tap closes the dialog without reporting anything.
            if (callback == null) {
                return;
            }
            callback.onConfirm();
        }
    };

    private DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (callback == null) {
                return;
            }
            callback.cancel();
        }
    };

    public interface ConfirmCallback {
        void onConfirm();
        void cancel();
    }
}
