package base;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments; each one builds its own dialog.
 */
public abstract class BaseDialogFragment extends DialogFragment {
}
