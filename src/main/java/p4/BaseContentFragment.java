package p4;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A fragment that sets up its content views once they are created.
 */
public abstract class BaseContentFragment extends BaseFragment {

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so rootView and stateLayout already exist when subclasses look up
        // their views.
        setUpViews();
    }

    /**
     * Finds and sets up the views of rootView.
     */
    public abstract void setUpViews();
}
