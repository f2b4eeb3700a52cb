/*
 * Shows a modal, untitled agreement prompt as a DialogFragment. onCreateDialog wraps the view from
 * createContentView in a plain Dialog, and that view's message comes from ServiceLinks using the
 * activity given to setActivity. Every button tap goes through one shared click listener, which
 * forwards to an optional ConfirmListener. setActivity and setClickListener only take effect if
 * called before the dialog is created, because the view and its handlers are wired during
 * onCreateDialog; the listener is read at tap time.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.jalvorix.app.a.R;

import app.stock.util.ServiceLinks;

/**
 * 确认对话框
 */

public class ConfirmDialog extends DialogFragment {

    private   View.OnClickListener clickListener           = new View.OnClickListener( ) {
        @Override
        public void onClick( View view ) {
            // Cancel and close both dismiss first and then notify close(). Submit only calls
            // onConfirm() and leaves the dialog open, so the listener decides whether to dismiss
            // it.
            switch ( view.getId( ) ) {
                case R.id.btn_cancel:
                case R.id.btn_close:
                    ConfirmDialog.this.dismiss( );
                    if ( ConfirmDialog.this.listener != null ) {
                        listener.close( );
                    }
                    break;
                case R.id.btn_submit:
                    if ( ConfirmDialog.this.listener != null ) {
                        listener.onConfirm( );
                    }
                    break;
                default:

                    break;
            }
        }
    };
    private   ConfirmListener              listener;
    private   View                         contentView;
    private   Activity                     activity;

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState ) {
        Dialog alertDialog = new Dialog( getContext( ) );
        alertDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        alertDialog.setContentView( createContentView( ) );
        // Outside taps are ignored, so the user has to pick a button.
        alertDialog.setCanceledOnTouchOutside( false );
        alertDialog.getWindow( ).setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        WindowManager.LayoutParams lp = alertDialog.getWindow( ).getAttributes( );
        // The width is the screen width less 60dp. On a 1080px screen at density 3.0 that gives
        // 1080 - 60 * 3.0 = 900 pixels.
        lp.width = ( int ) ( getResources( ).getDisplayMetrics( ).widthPixels - 60 * getResources( ).getDisplayMetrics( ).density );
        alertDialog.getWindow( ).setAttributes( lp );
        return alertDialog;
    }

    public View createContentView( ) {
        this.contentView = LayoutInflater.from( getContext( ) ).inflate( R.layout.dialog_confirm, null );
        TextView messageView = this.contentView.findViewById( R.id.info_view );
        messageView.setGravity( Gravity.LEFT );//让内容左对齐
        // The activity from setActivity is read here, so it must be set before the dialog is
        // created. The link movement method below lets clickable spans in this text respond to
        // taps.
        messageView.setText( ServiceLinks.buildUserAgreementText( this.activity, "" ) );
        messageView.setMovementMethod( LinkMovementMethod.getInstance( ) );
        ( ( Button ) this.contentView.findViewById( R.id.btn_submit ) ).setText( "同意" );//设置按钮文字
        // The close button is hidden and gets no listener, so cancel is the only button that
        // reaches close().
        this.contentView.findViewById( R.id.btn_close ).setVisibility( View.GONE );
        this.contentView.findViewById( R.id.btn_cancel ).setOnClickListener( this.clickListener );
        this.contentView.findViewById( R.id.btn_submit ).setOnClickListener( this.clickListener );
        return contentView;
    }

    public void setActivity( final Activity activity ) {
        this.activity = activity;
    }

    public void setListener( ConfirmListener listener ) {
        this.listener = listener;
    }

    public void setClickListener( View.OnClickListener clickListener ) {
        // Replaces the shared handler. It only affects the buttons if set before createContentView
        // attaches it.
        this.clickListener = clickListener;
    }

    public interface ConfirmListener {
        void onConfirm( );

        void close( );
    }

}
