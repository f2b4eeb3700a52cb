/*
 * Builds a screen header from one inflated layout: a title bar with title text, back button and
 * action slots, above a container that holds the screen's own content. create inflates the layout
 * and looks up the container, bar and title once; later calls find the other bar views again
 * through the bar. The activity is kept so that close and back taps can finish it and so that
 * resources and an inflater are at hand. Content added to the container is remembered as
 * customView.
 */
package header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.annotation.DrawableRes;

import cn.jalvorix.app.a.R;

public class HeaderView {
    private FragmentActivity activity;
    private ViewGroup rootView;
    private ViewGroup contentContainer;
    private View customView;
    private View barView;
    private TextView titleText;

    private HeaderView(FragmentActivity activity, LayoutInflater inflater, ViewGroup parent) {
        this.activity = activity;
        // With attachToRoot false the header is not added to parent, so the caller must place
        // getRootView into its hierarchy itself.
        rootView = (ViewGroup) inflater.inflate(R.layout.header_view, parent, false);

        // Must follow inflation, since every lookup searches rootView.
        bindViews();
    }

    public static HeaderView create(FragmentActivity activity, LayoutInflater inflater, ViewGroup parent) {
        return new HeaderView(activity, inflater, parent);
    }

    private void bindViews() {
        contentContainer = rootView.findViewById(R.id.content_container);
        barView = rootView.findViewById(R.id.title_bar);
        titleText = barView.findViewById(R.id.title_text);
        // The title stays hidden until setTitle is called
        titleText.setVisibility(View.INVISIBLE);
    }

    public View getCustomView() {
        return customView;
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public ViewGroup getRootView() { return rootView; }

    /**
     * GONE, unlike INVISIBLE, also frees the space the bar took.
     */
    public void hideBar() {
        barView.setVisibility(View.GONE);
    }

    public void hideActionButtons() {
        Button textAction = barView.findViewById(R.id.text_action);
        textAction.setVisibility(View.GONE);
        ImageView iconAction = barView.findViewById(R.id.icon_action);
        iconAction.setVisibility(View.GONE);
    }

    /**
     * Shares action_view with showIconAction and showActionView, so whichever of the three runs
     * last decides what a tap does.
     */
    public void setCloseListener() {
        showActionView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    public void showIconAction(@DrawableRes int iconId, View.OnClickListener listener) {
        View action = barView.findViewById(R.id.action_view);
        ImageView icon = barView.findViewById(R.id.action_icon);
        icon.setImageResource(iconId);

        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(listener);
    }

    public void showActionView(View.OnClickListener listener) {
        View action = barView.findViewById(R.id.action_view);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(listener);
    }

    public void showBackButton() {
        View action = barView.findViewById(R.id.back_button);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * The container is passed only for layout params; addView then attaches the view exactly once.
     * A second call adds another view and customView points to the newest.
     */
    public void inflateCustomView(int resourceId) {
        customView = activity.getLayoutInflater().inflate(resourceId, contentContainer, false);
        contentContainer.addView(customView);
    }

    public void setCustomView(View view) {
        customView = view;
        contentContainer.addView(view);
    }

    /**
     * colorFilter is a color resource id, resolved through getColor before tinting. The text
     * button is hidden so only the icon shows in that slot.
     */
    public void showIconButton(@DrawableRes int resource, int colorFilter, View.OnClickListener listener) {
        Button textAction = barView.findViewById(R.id.text_action);
        textAction.setVisibility(View.GONE);
        ImageView iconAction = barView.findViewById(R.id.icon_action);
        iconAction.setVisibility(View.VISIBLE);
        iconAction.setImageDrawable(activity.getResources().getDrawable(resource));
        iconAction.setColorFilter(activity.getResources().getColor(colorFilter));
        iconAction.setOnClickListener(listener);
    }

    public void showIcon(@DrawableRes int resource, View.OnClickListener listener) {
        Button textAction = barView.findViewById(R.id.text_action);
        textAction.setVisibility(View.GONE);
        ImageView iconAction = barView.findViewById(R.id.icon_action);
        iconAction.setVisibility(View.VISIBLE);
        iconAction.setImageDrawable(activity.getResources().getDrawable(resource));
        iconAction.setOnClickListener(listener);
    }

    /**
     * Unlike the icon methods, this leaves icon_action as it is, so a shown icon stays beside the
     * text.
     */
    public void showTextButton(String text, View.OnClickListener listener) {
        Button textAction = barView.findViewById(R.id.text_action);
        textAction.setVisibility(View.VISIBLE);
        textAction.setText(text);
        textAction.setOnClickListener(listener);
    }

    /**
     * Reveals the title that bindViews hid.
     */
    public void setTitle(String title) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }
}
