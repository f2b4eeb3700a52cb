/*
 * Shows the cached nickname in an editable field and, on submit, checks it with NickNameValidator
 * before sending it to the updateUserInfo endpoint. On success it updates the nickname in
 * UserManager, posts a UserInfoEvent so listeners can refresh, and closes the screen. On failure
 * it only shows the server's message.
 */
package cn.jalvorix.app.a.ui.activity.setting;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.util.LifecycleTransformer;
import app.util.NickNameValidator;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.UserProfileDTO;
import cn.jalvorix.app.a.event.UserInfoEvent;
import cn.jalvorix.app.baseui.activity.BaseActivity;

import java.util.HashMap;

import manager.UserManager;

import toast.ToastUtils2;

import b4.ApiCallback;
import b4.ApiResponse;

import api.ApiClient;

public class ModifyNickNameActivity extends BaseActivity {

    private EditText nickNameEditText;
    /**
     * Holds the UserManager singleton, used here only to read the current nickname into the field.
     */
    private UserManager userInfoCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick_name);
        userInfoCache = UserManager.getInstance();
        setToolbarTitle("修改昵称");

        nickNameEditText = findViewById(R.id.nickNameEditText);
        fillNickName();
        findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newNickName = nickNameEditText.getText().toString();

                // A name that fails the check never reaches the network; the toast asks for a
                // nickname of 2 to 16 characters.
                if (!NickNameValidator.isValidNickName(newNickName)) {
                    ToastUtils2.show("请输入2-16位昵称!");
                } else {
                    updateNickName(newNickName);
                }
            }
        });
    }

    private void fillNickName() {
        nickNameEditText.setText(userInfoCache.getNickName());
    }

    private void updateNickName(final String nickName) {
        // The "type" field selects which profile field updateUserInfo changes; the phone screen
        // uses the same endpoint with type "mobile".
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "nick");
        params.put("nick", nickName);
        ApiClient.getInstance()
            .updateUserInfo(params)
            .compose(LifecycleTransformer.bind(ModifyNickNameActivity.this))
            .subscribe(
                    new ApiCallback<UserProfileDTO>(ModifyNickNameActivity.this, true, "请稍后...") {
                        @Override
                        public void onSuccess(ApiResponse<UserProfileDTO> response) {
                            ToastUtils2.show("修改成功!");
                            // The local nickname changes only after the server accepts it, so a
                            // failed request leaves the old value cached.
                            UserManager.getInstance().setNickName(nickName);
                            EventBus.getDefault().post(new UserInfoEvent());
                            activity.onBackPressed();
                        }

                        @Override
                        public void onFailure(String msg, String code, boolean isNetworkError) {
                            ToastUtils2.show(msg);
                        }
                    }
            );
    }
}
