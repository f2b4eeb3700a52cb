/*
 * Runs phone-number login with an SMS code. The user first requests a code, and a successful
 * request starts the inherited countdown. The user then submits phone and code; a successful
 * response saves the user, navigates onward and closes the screen. One shared click listener
 * dispatches the send-code and login buttons by view id. onCreate binds the views before setting
 * up the privacy text, because both the listener wiring and the checkbox text use the bound
 * fields.
 */
package cn.jalvorix.app.a.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;

import api.ApiClient;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.SMSDTO;
import cn.jalvorix.app.a.data.login.LoginDTO;
import cn.jalvorix.app.a.ui.activity.base.BaseSmsActivity;
import cn.jalvorix.app.basekit.dto.user.UserDTO;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import toast.ToastUtils2;

import manager.UserManager;

import b4.ApiCallback;
import b4.ApiResponse;

import navigation.ActivityTracker;

import app.stock.util.ServiceLinks;
import app.stock.util.LoginNavigator;

import app.util.LifecycleTransformer;
import app.util.NickNameValidator;

public class LoginActivity extends BaseSmsActivity {

    private TextInputEditText phoneEdit;
    private TextInputEditText codeEdit;
    private ExtendedFloatingActionButton loginButton;
    private CheckBox privacyBox;

    /**
     * Dispatches by view id, and any other id is ignored. The send-code path checks only the phone
     * format, not the privacy checkbox, while the login path checks both.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.loginBtn) {

                validateAndLogin();
            } else if (id == R.id.sendSMSBtn) {

                String phone = phoneEdit.getText().toString();
                if (!NickNameValidator.isValidPhone(phone)) {
                    ToastUtils2.show("请输入正确的手机号");
                    return;
                }
                requestSmsCode(phone);
            }
        }
    };

    private void bindViews() {

        phoneEdit = findViewById(R.id.phoneEditText);
        codeEdit = findViewById(R.id.pwdEditText);
        // smsButton is not declared here; it is inherited from BaseSmsActivity and must be
        // assigned before the listener is attached below.
        smsButton = findViewById(R.id.sendSMSBtn);
        privacyBox = findViewById(R.id.privacyView);
        loginButton = findViewById(R.id.loginBtn);

        smsButton.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a toast: privacy box
     * ticked, phone valid, code non-empty. The code is only tested for emptiness, so "1" passes
     * and is sent as is.
     */
    private void validateAndLogin() {

        if (!privacyBox.isChecked()) {
            ToastUtils2.show("请先勾选同意 《 服务协议 》 和 《 隐私条款 》");
            return;
        }
        String phone = phoneEdit.getText().toString();
        if (!NickNameValidator.isValidPhone(phone)) {
            ToastUtils2.show("请输入正确的手机号");
            return;
        }
        String code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils2.show("请输入验证码");
            return;
        }
        login(phone, code);
    }

    private void login(String phone, String code) {

        // The compose step ties the request to this activity's lifecycle.
        ApiClient.getInstance().login(phone, code)
                .compose(LifecycleTransformer.bind(this))
                .subscribe(new ApiCallback<LoginDTO>(this, true, "正在登录...") {

                    @Override
                    public void onFailure(String msg, String errCode, boolean showToast) {

                        ToastUtils2.show(msg);
                    }

                    @Override
                    public void onSuccess(ApiResponse<LoginDTO> response) {

                        // When the response, its data or user_info is missing, nothing is saved
                        // and the screen stays open with no message.
                        if (response == null || response.getData() == null || response.getData().getUser_info() == null) {
                            return;
                        }
                        saveUser(response.getData().getUser_info());
                    }
                });
    }

    /**
     * The user is stored before navigating, and this screen finishes last.
     */
    private void saveUser(UserDTO info) {

        UserManager.getInstance().saveUser(info);
        LoginNavigator.navigateAfterLogin(activity);
        finish();
    }

    private void requestSmsCode(String phone) {

        ApiClient.getInstance().sendSmsCode("86", phone, "login")
                .compose(LifecycleTransformer.bind(this))
                .subscribe(new ApiCallback<SMSDTO>(this, true, "正在获取验证码") {

                    @Override
                    public void onFailure(String msg, String errCode, boolean showToast) {

                        ToastUtils2.show(msg);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SMSDTO> response) {

                        // The countdown starts only after the server confirms; a failed request
                        // only shows its message. An empty show_msg falls back to a fixed success
                        // text.
                        String msg = response.getData().getShow_msg();
                        ToastUtils2.show(TextUtils.isEmpty(msg) ? "验证码获取成功" : msg);
                        startCountdown();
                    }
                });
    }

    public void setupPrivacyText() {

        // LinkMovementMethod makes the link spans in the built text respond to taps. Without it,
        // the agreement links would render but not open.
        privacyBox.setMovementMethod(LinkMovementMethod.getInstance());
        privacyBox.setText(ServiceLinks.buildUserAgreementText(this, "我已阅读并同意 《 服务协议 》 和 《 隐私条款 》"));
    }

    @Override
    public void finish() {

        // The close is recorded after the superclass finish on every path that ends this screen,
        // including the one after a successful login.
        super.finish();
        ActivityTracker.recordClose(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        bindViews();
        setupPrivacyText();
    }
}
