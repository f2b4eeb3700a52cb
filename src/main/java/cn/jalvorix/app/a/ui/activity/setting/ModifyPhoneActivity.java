/*
 * Changes the account's phone number in two steps. The SMS button requests a verification code for
 * the entered number and, on success, starts the inherited countdown. The submit button then sends
 * number and code to updateUserInfo with type "mobile". Both steps first check the number with
 * NickNameValidator.isValidPhone, and both send country "86" and are bound to the activity
 * lifecycle. On success only a masked form of the number is cached in UserManager, a UserInfoEvent
 * is posted and the screen closes.
 */
package cn.jalvorix.app.a.ui.activity.setting;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.util.LifecycleTransformer;
import app.util.NickNameValidator;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.SMSDTO;
import cn.jalvorix.app.a.data.UserProfileDTO;
import cn.jalvorix.app.a.event.UserInfoEvent;
import cn.jalvorix.app.a.ui.activity.base.BaseSmsActivity;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

import manager.UserManager;

import toast.ToastUtils2;

import b4.ApiCallback;
import b4.ApiResponse;

import api.ApiClient;

public class ModifyPhoneActivity extends BaseSmsActivity {
    private TextInputEditText phoneEditText;
    private TextInputEditText codeEditText;
    private ExtendedFloatingActionButton submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);

        setToolbarTitle("修改手机号");
        initViews();
    }

    private void initViews() {
        phoneEditText = findViewById(R.id.phoneEditText);
        // The code field uses the pwdEditText id and the submit button the loginBtn id; the click
        // switch below matches on these same ids.
        codeEditText = findViewById(R.id.pwdEditText);
        submitButton = findViewById(R.id.loginBtn);

        // smsButton is declared in BaseSmsActivity. It is assigned here, before any click can lead
        // to startCountdown.
        smsButton = findViewById(R.id.sendSMSBtn);
        smsButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    private void sendSmsCode(String phone) {
        // "set_mobile" is the purpose sent with the code request; the country "86" must match the
        // one changePhone sends.
        ApiClient.getInstance()
                .sendSmsCode("86", phone, "set_mobile")
                .compose(
                        LifecycleTransformer.bind(ModifyPhoneActivity.this)
                )
                .subscribe(new ApiCallback<SMSDTO>(ModifyPhoneActivity.this, true, "正在获取验证码") {
                    @Override
                    public void onFailure(String msg, String code, boolean isNetworkError) {
                        ToastUtils2.show(msg);
                    }

                    @Override
                    public void onSuccess(ApiResponse<SMSDTO> response) {
                        SMSDTO smsDTO = response.getData();
                        String msg = smsDTO.getShow_msg();
                        // Falls back to a fixed success message when show_msg is null or empty,
                        // since TextUtils.isEmpty covers both cases.
                        if (TextUtils.isEmpty(msg)) {
                            msg = "验证码获取成功";
                        }
                        ToastUtils2.show(msg);
                        // The countdown starts only after a successful send; a failed request
                        // shows the error and starts nothing.
                        startCountdown();
                    }
                });
    }

    private void changePhone(final String phone, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "mobile");
        params.put("country", "86");
        params.put("mobile", phone);
        params.put("code", code);

        ApiClient.getInstance()
                .updateUserInfo(params)
                .compose(LifecycleTransformer.bind(ModifyPhoneActivity.this))
                .subscribe(
                        new ApiCallback<UserProfileDTO>(ModifyPhoneActivity.this, true, "请稍后...") {
                            @Override
                            public void onSuccess(ApiResponse<UserProfileDTO> response) {
                                // Only the last four digits of the new number are kept locally
                                int len = phone.length();
                                if (len > 4) {
                                    // For example "13800001234" (11 characters) is stored as
                                    // "********1234". A number of four or fewer characters is
                                    // stored as twelve asterisks instead.
                                    String shadowPhone = "********" + phone.substring(len - 4, len);
                                    UserManager.getInstance().setMobile(shadowPhone);
                                } else {
                                    UserManager.getInstance().setMobile("************");
                                }
                                ToastUtils2.show("修改成功!");
                                EventBus.getDefault().post(new UserInfoEvent());
                                // Closes the screen only after the cache is updated and the event
                                // is posted, so listeners read the new masked number.
                                activity.onBackPressed();
                            }

                            @Override
                            public void onFailure(String msg, String code, boolean isNetworkError) {
                                ToastUtils2.show(msg);
                            }
                        }
                );
    }

    /**
     * Checks the phone first and then that the code is non-empty. The first failure shows a toast
     * and returns without sending a request.
     */
    private void validateForm() {
        String mobileNumber = phoneEditText.getText().toString();
        if (!NickNameValidator.isValidPhone(mobileNumber)) {
            ToastUtils2.show("请输入正确的手机号");
            return;
        }

        String code = codeEditText.getText().toString();

        if (TextUtils.isEmpty(code)) {
            ToastUtils2.show("请输入验证码");
            return;
        }

        changePhone(mobileNumber, code);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.loginBtn: {
                    validateForm();
                    break;
                }
                case R.id.sendSMSBtn: {
                    // The number is checked again here because a code can be requested before
                    // validateForm ever runs.
                    String mobile = phoneEditText.getText().toString();
                    if (!NickNameValidator.isValidPhone(mobile)) {
                        ToastUtils2.show("请输入正确的手机号");
                        return;
                    }
                    sendSmsCode(mobile);
                }
            }
        }
    };
}
