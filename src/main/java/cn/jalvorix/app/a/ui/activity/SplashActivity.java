package cn.jalvorix.app.a.ui.activity;

import android.os.Bundle;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.StockApplication;
import cn.jalvorix.app.baseui.activity.BaseActivity;

import dialog.AgreementDialog;

import helper.AppInitializer;

import manager.SettingMenuManager;

import router.Navigator;

import session.UserSession;

import support.ServiceLinks;
import support.SessionHelper;

/**
 * Entry screen. Until the agreement is accepted it holds on the dialog; after that it routes to
 * main or login and finishes.
 */
public class SplashActivity extends BaseActivity {

    private AgreementDialog agreementDialog;

    public static AgreementDialog getAgreementDialog(SplashActivity activity) {

        return activity.agreementDialog;
    }

    public static void proceed(SplashActivity activity) {

        activity.openNextPage();
    }

    private void showAgreementDialog() {

        // The dialog is built once and reused, so repeated calls do not stack listeners or
        // instances.
        if (agreementDialog == null) {

            agreementDialog = new AgreementDialog();
            agreementDialog.setListener(new AgreementDialog.Listener() {

                @Override
                public void onAgree() {

                    // Menu config and app initialization run only after the user agrees, and
                    // before moving on.
                    SettingMenuManager.getInstance().applyMenuConfig(UserSession.getInstance().getMenuConfig());

                    getAgreementDialog(SplashActivity.this).dismiss();

                    StockApplication application = StockApplication.getInstance();
                    if (application != null) {
                        application.initializeApp();
                    }

                    proceed(SplashActivity.this);
                }

                @Override
                public void close() {

                    // Declining the agreement finishes the splash without opening any other page.
                    finish();
                }
            });
            agreementDialog.setHost(this);
        }

        // This guard stops a second show while the dialog is already visible.
        if (agreementDialog.getDialog() != null && agreementDialog.getDialog().isShowing()) {
            return;
        }

        agreementDialog.show(getSupportFragmentManager(), "mAgreementDialog_MainAcitivity");
    }

    private void openNextPage() {

        if (SessionHelper.isLoggedIn()) {
            SessionHelper.openMainPage(activity);
        } else {
            Navigator.open(this, LoginActivity.class);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The background is cleared before super.onCreate, so the window does not draw its own
        // background behind the layout.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AppInitializer.init(this, null);

        if (!ServiceLinks.isAgreementAccepted()) {

            showAgreementDialog();

        } else {
            openNextPage();
        }
    }
}
