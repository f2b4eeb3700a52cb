package cn.jalvorix.app.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.stock.util.ServiceLinks;
import cn.jalvorix.app.a.ui.activity.LoginActivity;
import cn.jalvorix.app.a.ui.activity.SplashActivity;
import cn.jalvorix.app.a.ui.activity.UserInfoFillActivity;
import manager.UserManager;

/**
 * First-run jobs: the agreement gate, SMS login, profile fill and home.
 */
public class StartupJobsTest extends AppTestBase {

    @Test
    public void agreementIsAskedOnceThenLoginOpens() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        Dialog agreement = latestDialog();
        assertTrue(agreement.isShowing());
        assertFalse(ServiceLinks.isAgreed());

        click(agreement.findViewById(R.id.btn_submit));

        assertTrue(ServiceLinks.isAgreed());
        assertTrue(splash.isFinishing());
        followStarted(LoginActivity.class);

        // The next launch skips the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SplashActivity again = launch(SplashActivity.class, new Intent());
        assertTrue(again.isFinishing());
        followStarted(LoginActivity.class);
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        click(latestDialog().findViewById(R.id.btn_cancel));

        assertTrue(splash.isFinishing());
        assertFalse(ServiceLinks.isAgreed());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void smsLoginOfANewUserOpensProfileFill() {
        ServiceLinks.setAgreed();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        EditText phone = login.findViewById(R.id.phoneEditText);
        EditText code = login.findViewById(R.id.pwdEditText);
        Button sms = login.findViewById(R.id.sendSMSBtn);

        phone.setText("1380000");
        click(sms);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000001");
        click(sms);
        waitUntil("the code", () -> server.getSmsCode("13800000001") != null);
        waitUntil("the countdown", () -> !sms.isEnabled());

        code.setText(server.getSmsCode("13800000001"));
        click(login.findViewById(R.id.loginBtn));
        assertEquals("请先勾选同意 《 服务协议 》 和 《 隐私条款 》", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.privacyView)).setChecked(true);
        click(login.findViewById(R.id.loginBtn));
        waitUntil("login", () -> login.isFinishing());

        assertEquals("13800000001".substring(7), UserManager.getInstance().getMobile().substring(8));
        followStarted(UserInfoFillActivity.class);
    }
}
