/*
 * Decides the first screen after launch. Until the user agrees to the service terms, an agreement
 * dialog is shown. Agreeing records consent, applies the menu config from the session, initializes
 * the application and then moves on. Moving on opens the post-login destination for a logged-in
 * user, or LoginActivity otherwise, and the splash finishes either way. Declining the dialog
 * closes the splash.
 */
package cn.jalvorix.app.a.ui.activity;

import android.os.Bundle;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.StockApplication;
import cn.jalvorix.app.baseui.activity.BaseActivity;

import app.dialog2.ConfirmDialog;

import helper.AppInitializer;

import manager.SettingMenuManager;

import navigation.Navigator;

import l4.UserSession;

import app.stock.util.LoginNavigator;
import app.stock.util.ServiceLinks;

public class SplashActivity extends BaseActivity {

    private ConfirmDialog agreementDialog;

    private void showAgreementDialog() {

        // The dialog and its listener are built once and reused.
        if (agreementDialog == null) {

            agreementDialog = new ConfirmDialog();
            agreementDialog.setListener(new ConfirmDialog.ConfirmListener() {

                @Override
                public void onConfirm() {

                    // Consent is recorded first, and application initialization runs only after
                    // it. A missing application instance skips initialization but still navigates.
                    ServiceLinks.setAgreed();
                    SettingMenuManager.getInstance().applyMenuConfig(UserSession.getInstance().getMenuConfig());

                    agreementDialog.dismiss();

                    StockApplication application = StockApplication.getInstance();
                    if (application != null) {
                        application.initializeApp();
                    }

                    openNextPage();
                }

                @Override
                public void close() {

                    finish();
                }
            });
            agreementDialog.setActivity(this);
        }

        // Skips showing when the dialog is already on screen, so repeated calls do not add it
        // twice.
        if (agreementDialog.getDialog() != null && agreementDialog.getDialog().isShowing()) {
            return;
        }

        agreementDialog.show(getSupportFragmentManager(), "mAgreementDialog_MainAcitivity");
    }

    private void openNextPage() {

        if (!LoginNavigator.isLoggedOut()) {
            LoginNavigator.navigateAfterLogin(activity);
        } else {
            Navigator.start(this, LoginActivity.class);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // AppInitializer runs on every launch, before the consent check.
        AppInitializer.init(this, null);

        if (!ServiceLinks.isAgreed()) {

            showAgreementDialog();

        } else {
            openNextPage();
        }
    }
}
