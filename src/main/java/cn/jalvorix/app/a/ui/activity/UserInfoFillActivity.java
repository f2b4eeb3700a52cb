/*
 * Lets the user set an avatar and a nickname, and leaves the screen only after the nickname is
 * saved. onCreate prefills both from UserManager. Picking an image shows it locally, uploads the
 * file through AvatarUploader, and then saveAvatarUrl writes the returned URL to the profile. The
 * hasAvatar flag is shared by these steps and the submit handler: it is cleared when an upload
 * starts and set again only when the server confirms the avatar. Submit checks that flag and the
 * nickname, then saveNickName stores the returned user, navigates on and finishes.
 */
package cn.jalvorix.app.a.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.UserProfileDTO;
import cn.jalvorix.app.baseui.activity.BaseActivity;
import cn.jalvorix.app.baseui.view.CircleImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.LifecycleTransformer;
import app.util.NickNameValidator;

import b4.ApiCallback;
import b4.ApiResponse;

import manager.UserManager;

import toast.ToastUtils2;

import api.ApiClient;

import app.stock.util.AvatarUploader;
import app.stock.util.ImageLoader;
import app.stock.util.LoginNavigator;

import y3.PictureSelector;

public class UserInfoFillActivity extends BaseActivity {
    private CircleImageView avatarImage;
    private View addAvatarLayout;
    private EditText nickNameEditText;
    private String avatarPath;
    /**
     * True when a stored avatar URL exists at start or after the server accepted a new one; false
     * while an upload is running or after it failed, and submit is blocked while false.
     */
    private boolean hasAvatar = false;
    private UserManager userManager = UserManager.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_userinfo);

        String url = userManager.getAvatarUrl();
        String nickName = userManager.getNickName();

        avatarImage = findViewById(R.id.avatarImage);
        addAvatarLayout = findViewById(R.id.addAvatar);
        nickNameEditText = findViewById(R.id.nickNameEditText);

        findViewById(R.id.addAvatarBtn).setOnClickListener(clickListener);
        findViewById(R.id.submitBtn).setOnClickListener(clickListener);

        // Only a non-empty stored URL counts as an existing avatar, so the add prompt is hidden
        // and submit works without picking a new image.
        if(!TextUtils.isEmpty(url)){
            addAvatarLayout.setVisibility(View.GONE);
            hasAvatar = true;
        }

        // Runs even for an empty URL, in which case the default drawable is what is shown.
        ImageLoader.loadCenterCropImage(avatarImage, url, R.drawable.avatar_default);
        nickNameEditText.setText(nickName);
    }

    /**
     * Back presses are ignored, so the screen closes only through finish() after a successful
     * nickname save.
     */
    @Override
    public void onBackPressed() {
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.addAvatarBtn) {
                PictureSelector.open(activity, "上传头像", true, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The compressed path of the first result is used, and the local preview
                        // is shown before the upload completes.
                        avatarPath = result.get(0).getCompressPath();
                        updateAvatarView();
                        uploadAvatarFile();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else if (id == R.id.submitBtn) {
                // Checked before the nickname, so without a confirmed avatar the nickname is
                // neither validated nor sent.
                if(hasAvatar==false){
                    ToastUtils2.show("请先选择头像!");
                    return;
                }
                String nickName = nickNameEditText.getText().toString();
                // An invalid name stops here with a toast and no request is made.
                if(!NickNameValidator.isValidNickName(nickName)){
                    ToastUtils2.show("请输入2-16位昵称!");
                    return;
                }
                saveNickName(nickName);
            }
        }
    };


    private void updateAvatarView() {
        // An empty path brings back the add prompt; otherwise the prompt is hidden and the local
        // file is drawn in the circle view.
        if (TextUtils.isEmpty(avatarPath)) {
            addAvatarLayout.setVisibility(View.VISIBLE);
        } else {
            addAvatarLayout.setVisibility(View.GONE);
            ImageLoader.loadCenterCropImage(avatarImage, avatarPath, R.drawable.avatar_default);
        }
    }

    private void saveAvatarUrl(String url) {
        HashMap<String, String> parameters = new HashMap<>();
        // Only the "avatar" key is sent, so this request changes the avatar alone.
        parameters.put("avatar", url);
        ApiClient.getInstance().updateUserInfo(parameters)
                .compose(LifecycleTransformer.bind(this))
                .subscribe(new ApiCallback<UserProfileDTO>(this, false) {
                    @Override
                    public void onSuccess(ApiResponse<UserProfileDTO> responseResult) {
                        // Hides the progress that uploadAvatarFile showed, which stays up across
                        // the upload and this request.
                        hideProgress();
                        // The only place an uploaded avatar unblocks submit.
                        hasAvatar = true;
                        ToastUtils2.show("头像保存成功");
                        // The URL the server returns, not the local file path, is stored.
                        userManager.setAvatarUrl(responseResult.getData().getUser_info().getAvatar_url());
                    }

                    @Override
                    public void onFailure(String message, String errorCode, boolean isSystemError) {
                        ToastUtils2.show(message);
                        hideProgress();
                    }
                });
    }

    private void saveNickName(String nickName) {
        HashMap<String, String> parameters = new HashMap<>();
        // Only the "nick" key is sent.
        parameters.put("nick", nickName);
        ApiClient.getInstance().updateUserInfo(parameters)
                .compose(LifecycleTransformer.bind(this))
                .subscribe(new ApiCallback<UserProfileDTO>(this, true, "正在保存...") {
                    @Override
                    public void onSuccess(ApiResponse<UserProfileDTO> responseResult) {
                        // Navigation and finish happen only when user info comes back; otherwise
                        // the screen stays open.
                        if(responseResult.getData().getUser_info() != null){
                            // Stores the whole returned user, which replaces the locally held
                            // avatar URL and nickname.
                            UserManager.getInstance().saveUser(responseResult.getData().getUser_info());
                            LoginNavigator.navigateAfterLogin(UserInfoFillActivity.this.activity);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String message, String errorCode, boolean isSystemError) {
                        ToastUtils2.show(message);
                        hideProgress();
                    }
                });
    }

    private void uploadAvatarFile(){
        // Cleared before uploading, so a failed upload leaves submit blocked even if an avatar had
        // been stored before.
        hasAvatar = false;
        showProgressMessage("正在保存头像");
        // Two-step chain: the uploader yields the file's URL, and saveAvatarUrl then records it on
        // the profile.
        AvatarUploader.fetchTokenAndUpload(this, avatarPath, new AvatarUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
               saveAvatarUrl(url);
            }

            @Override
            public void onFailure() {
                // Only the progress is hidden; hasAvatar stays false until another upload
                // succeeds.
                hideProgress();
            }
        });
    }
}
