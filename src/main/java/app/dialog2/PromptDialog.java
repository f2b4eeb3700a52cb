/*
 * Shows a configurable message dialog with an icon, a message, submit and cancel buttons, an
 * optional close button and an optional extra dismiss button. Callers configure it through the
 * setters, showCloseButton and hideCancelButton. createContentView, run from onCreateDialog, reads
 * those fields when it builds the view, so changes made after that are not reflected. Button taps
 * route through buttonClickListener to the SubmitListener and ChoiceListener, and any dismissal
 * reaches the DismissListener through onDismiss. show adds the fragment with a commit that
 * tolerates state loss.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jalvorix.app.a.R;

public class PromptDialog extends DialogFragment {

    private       View.OnClickListener  buttonClickListener = new View.OnClickListener( ) {
        @Override
        public void onClick( View view ) {
            // Close and dismiss buttons just dismiss. Cancel dismisses only when no ChoiceListener
            // is set; with one, closing is left to onCancel(). Submit never dismisses: it notifies
            // the SubmitListener and then the ChoiceListener, and either may be null.
            switch ( view.getId( ) ) {
                case R.id.btn_close:
                case R.id.btn_dismiss:
                    PromptDialog.this.dismiss( );
                    break;
                case R.id.btn_cancel:
                    if ( choiceListener != null ) {
                        choiceListener.onCancel( );
                    } else {
                        PromptDialog.this.dismiss( );
                    }
                    break;
                case R.id.btn_submit:
                    if ( submitListener != null ) {
                        submitListener.onSubmit( );
                    }
                    if ( choiceListener != null ) {
                        choiceListener.onSubmit( );
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private       SubmitListener        submitListener;
    private       String                message;
    /**
     * The close button starts hidden and cancel starts visible. showCloseButton and
     * hideCancelButton flip these before the view is built.
     */
    private       boolean               closeVisible        = false;
    private       boolean               cancelVisible       = true;
    private       String                submitText;
    private       String                cancelText;
    private       String                dismissText;
    private       ChoiceListener        choiceListener;
    private       DismissListener       dismissListener     = null;
    private       View                  contentView;
    private       ImageView             headerImage;
    /**
     * The header icon defaults to the launcher icon until setIconRes replaces it.
     */
    private       @DrawableRes int      iconRes             = R.mipmap.ic_launcher;
    private       Button                submitButton;
    private       Button                cancelButton;
    private       View                  closeButton;
    /**
     * Only looked up when dismissText is non-empty, so it stays null otherwise.
     */
    private       Button                dismissButton;

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ) {
        Dialog alertDialog = new Dialog( getContext( ) );
        alertDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        alertDialog.setContentView( createContentView( ) );
        alertDialog.setCanceledOnTouchOutside( false );
        alertDialog.getWindow( ).setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        WindowManager.LayoutParams lp = alertDialog.getWindow( ).getAttributes( );
        // Half the screen width, so a 1080px-wide display gives a 540px-wide window.
        lp.width = ( int ) ( getResources( ).getDisplayMetrics( ).widthPixels * 0.5 );
        alertDialog.getWindow( ).setAttributes( lp );
        return alertDialog;
    }

    @Override
    public void onDismiss( @NonNull DialogInterface dialog ) {
        super.onDismiss( dialog );
        if ( this.dismissListener != null ) {
            this.dismissListener.onDismiss( );
        }
    }

    public View createContentView( ) {
        // Uses the same dialog_confirm layout as the agreement dialog. It is inflated without a
        // parent, so the root's own layout params are dropped.
        this.contentView = LayoutInflater.from( getContext( ) ).inflate( R.layout.dialog_confirm, null );
        this.headerImage = this.contentView.findViewById( R.id.header_image );
        this.headerImage.setImageResource( this.iconRes );
        ( ( TextView ) this.contentView.findViewById( R.id.info_view ) ).setText( this.message );
        this.closeButton = this.contentView.findViewById( R.id.btn_close );
        this.closeButton.setVisibility( this.closeVisible ? View.VISIBLE : View.GONE );
        this.cancelButton = this.contentView.findViewById( R.id.btn_cancel );
        this.submitButton = this.contentView.findViewById( R.id.btn_submit );
        this.closeButton.setOnClickListener( buttonClickListener );
        this.cancelButton.setOnClickListener( buttonClickListener );
        this.submitButton.setOnClickListener( buttonClickListener );
        this.cancelButton.setVisibility( this.cancelVisible ? View.VISIBLE : View.GONE );
        // Null or empty texts keep whatever label the layout defines.
        if ( !TextUtils.isEmpty( this.cancelText ) ) {
            this.cancelButton.setText( this.cancelText );
        }
        if ( !TextUtils.isEmpty( this.submitText ) ) {
            this.submitButton.setText( this.submitText );
        }
        // The extra dismiss button is made visible and wired only when a label was given.
        // Otherwise it keeps its layout visibility and has no listener.
        if ( !TextUtils.isEmpty( this.dismissText ) ) {
            this.dismissButton = this.contentView.findViewById( R.id.btn_dismiss );
            this.dismissButton.setVisibility( View.VISIBLE );
            this.dismissButton.setText( this.dismissText );
            this.dismissButton.setOnClickListener( buttonClickListener );
        }
        return contentView;
    }

    public void setButtonTexts( final String cancel, final String submit ) {
        this.cancelText = cancel;
        this.submitText = submit;
    }

    public void setSubmitListener( SubmitListener submitListener ) {
        this.submitListener = submitListener;
    }

    public void setDismissListener( DismissListener listener ) {
        this.dismissListener = listener;
    }

    public void setDismissText( String text ) {
        this.dismissText = text;
    }

    public void setIconRes( @DrawableRes int icon ) {
        this.iconRes = icon;
    }

    public void setMessage( String message ) {
        this.message = message;
    }

    public void setButtonClickListener( View.OnClickListener buttonClickListener ) {
        // Replaces the whole routing listener, so the submit, choice and cancel handling above no
        // longer runs. It must be set before the view is built.
        this.buttonClickListener = buttonClickListener;
    }

    public void setChoiceListener( ChoiceListener choiceListener ) {
        this.choiceListener = choiceListener;
    }

    public void showCloseButton( ) {
        this.closeVisible = true;
    }

    public void hideCancelButton( ) {
        this.cancelVisible = false;
    }

    public interface DismissListener {
        void onDismiss( );
    }

    public interface ChoiceListener {
        void onSubmit( );

        void onCancel( );
    }

    public interface SubmitListener {
        void onSubmit( );
    }

    @Override
    public void show( @NonNull FragmentManager manager, @Nullable String tag ) {
        // Adds the fragment directly with commitAllowingStateLoss, so a call made after state is
        // saved does not crash. If the manager still throws IllegalStateException, the dialog is
        // simply not shown.
        try {
            FragmentTransaction transaction = manager.beginTransaction( );
            transaction.add( this, tag );
            transaction.commitAllowingStateLoss( );
        } catch ( IllegalStateException ignored ) { }// 状态已保存时不显示
    }

}
