/*
 * Builds the settings screen. onCreate looks up the views, wires the clickable rows to one shared
 * listener, fills in the version, cache size and user details, and adds a row for each menu entry
 * from SettingMenuManager. The listener dispatches by view id to navigation, dialogs, clipboard
 * copies or the mail intent. An avatar change runs as a chain: pick an image, preview it locally,
 * upload it through AvatarUploader, send the returned URL to the server, store the server's URL in
 * UserManager and post UserInfoEvent, whose subscriber here redraws the user info. Logout and
 * account deletion both clear UserSession, finish activities through LogoutHelper and open
 * LoginActivity.
 */
package cn.jalvorix.app.a.ui.activity.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.EmptyDTO;
import cn.jalvorix.app.a.data.UserProfileDTO;
import cn.jalvorix.app.a.event.UserInfoEvent;
import cn.jalvorix.app.a.ui.activity.BuyVipActivity;
import cn.jalvorix.app.a.ui.activity.H5Activity;
import cn.jalvorix.app.a.ui.activity.LoginActivity;
import cn.jalvorix.app.a.ui.view.SettingItemView;
import cn.jalvorix.app.basekit.dto.SettingMenuDTO;
import cn.jalvorix.app.baseui.activity.BaseActivity;
import cn.jalvorix.app.baseui.view.CircleImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import b4.ApiCallback;
import b4.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import navigation.Navigator;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.util.AppUtils;
import app.util.CacheManager;
import app.util.LifecycleTransformer;

import l4.UserSession;

import manager.SettingMenuManager;
import manager.UserManager;

import toast.ToastUtils2;

import api.ApiClient;

import org.greenrobot.eventbus.ThreadMode;

import r0.LogoutHelper;

import app.stock.util.AvatarUploader;
import app.stock.util.FeatureFlags;
import app.stock.util.ImageLoader;
import app.stock.util.MemberHelper;
import app.stock.util.NicknameFormatter;
import app.stock.util.ServiceLinks;

import y3.PictureSelector;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    private TextView cacheCountText;
    /**
     * Created lazily by whichever of refreshCacheSize or the clear-cache confirm runs first, then
     * shared by both.
     */
    private CacheManager cacheManager;
    private CircleImageView headImage;
    private TextView nickText;
    private TextView vipText;
    private TextView mobileText;
    private TextView moreServiceTag;
    private LinearLayout moreServiceView;
    /**
     * Assigned in onCreate and fetched again in refreshUserInfo if still null.
     */
    private UserManager userManager;

    /**
     * One value feeds the contact label, the mail intent and the clipboard fallback, so changing
     * it here changes all three.
     */
    private String supportEmail = "service@mail.example";
    private SettingMenuManager settingMenuManager = SettingMenuManager.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any view work so that refreshUserInfo, called at the end of onCreate,
        // finds it set.
        userManager = UserManager.getInstance();
        setContentView(R.layout.activity_setting);
        setToolbarTitle("设置");
        TextView versionText = findViewById(R.id.version_text);
        String appName = getResources().getString(R.string.app_name);
        String version = AppUtils.getVersionName(this);
        // For example, a version name of 2.3.1 shows as the app name followed by " V2.3.1".
        versionText.setText(appName + " V" + version);

        // clickListener is a field initialized during construction, so it is already non-null
        // here. A view wired here also needs a matching case in its switch, or the click falls to
        // default and does nothing.
        findViewById(R.id.btn_logout).setOnClickListener(clickListener);
        findViewById(R.id.service_view).setOnClickListener(clickListener);
        findViewById(R.id.privacy_view).setOnClickListener(clickListener);
        findViewById(R.id.clear_cache).setOnClickListener(clickListener);
        findViewById(R.id.nick_view).setOnClickListener(clickListener);
        findViewById(R.id.mobile_view).setOnClickListener(clickListener);
        findViewById(R.id.vip_view).setOnClickListener(clickListener);
        findViewById(R.id.head_image).setOnClickListener(clickListener);
        findViewById(R.id.close_account_view).setOnClickListener(clickListener);
        findViewById(R.id.invited_view).setOnClickListener(clickListener);
        findViewById(R.id.contact_us_view).setOnClickListener(clickListener);
        findViewById(R.id.modify_indicator).setOnClickListener(clickListener);
        View contactMine = findViewById(R.id.contact_mine_view);
        // The contact row stays hidden unless this flag check returns true, in which case its
        // label is filled with the support address first.
        if (FeatureFlags.isHuawei()) {
            TextView contactMineText = findViewById(R.id.contact_mine_text);
            contactMineText.setText(String.format("Email:%s", supportEmail));
            contactMine.setVisibility(View.VISIBLE);
        }
        // The listener is attached whether or not the row was made visible.
        contactMine.setOnClickListener(clickListener);
        // These lookups must come before refreshCacheSize and refreshUserInfo, which write into
        // these views.
        cacheCountText = findViewById(R.id.cacheCount_text);
        headImage = findViewById(R.id.head_image);
        nickText = findViewById(R.id.nick_text);
        vipText = findViewById(R.id.vip_text);
        mobileText = findViewById(R.id.mobile_text);
        moreServiceTag = findViewById(R.id.more_service_tag);
        moreServiceView = findViewById(R.id.more_service_view);
        refreshCacheSize();
        refreshUserInfo();
        List<SettingMenuDTO> menus = settingMenuManager.getSettingMenus();
        // 更多服务菜单(无)
        if (menus == null || menus.isEmpty()) {
            moreServiceTag.setVisibility(View.GONE);
            moreServiceView.setVisibility(View.GONE);
        } else {
            moreServiceTag.setVisibility(View.VISIBLE);
            moreServiceView.setVisibility(View.VISIBLE);
            // Clears any children already in the container, then adds one SettingItemView per
            // entry in list order, so the container holds only the menu entries.
            moreServiceView.removeAllViews();
            for (SettingMenuDTO menu : menus) {
                SettingItemView view = new SettingItemView(this);
                view.bind(menu, this);
                moreServiceView.addView(view);
            }
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returning true marks this screen as wanting event bus delivery, which the onMessageEvent
        // subscriber depends on.
        return true;
    }

    /**
     * MAIN thread mode runs the view updates in refreshUserInfo on the UI thread, whichever thread
     * posts the event. saveAvatarUrl posts one after a successful avatar save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoEvent event) {
        refreshUserInfo();
    }

    // 点击事件：
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Ids without a case fall to default and are ignored.
            switch (view.getId()) {
                case R.id.vip_view:
                    // 点击购买会员
                    Navigator.start(activity, BuyVipActivity.class);
                    break;
                case R.id.nick_view:
                    // 进入昵称修改窗口
                    Navigator.start(activity, ModifyNickNameActivity.class);
                    break;
                case R.id.mobile_view:
                    // 进入手机修改窗口
                    Navigator.start(activity, ModifyPhoneActivity.class);
                    break;
                case R.id.contact_us_view:
                    // 打开意见反馈
                    H5Activity.startH5(activity, "https://app.example/feedback", "");
                    break;
                case R.id.modify_indicator:
                    // 打开修改指标
                    Navigator.start(activity, ModifyIndicatorActivity.class);
                    break;
                case R.id.contact_mine_view:
                    // 发送邮件
                    sendFeedbackEmail(supportEmail);
                    break;
                case R.id.clear_cache:
                    // 清除缓存对话框
                    showClearCacheDialog();
                    break;
                case R.id.privacy_view:
                    // 打开隐私政策
                    ServiceLinks.openPrivacyPolicy(activity);
                    break;
                case R.id.service_view:
                    // 打开用户协议
                    ServiceLinks.openUserAgreement(activity);
                    break;
                case R.id.invited_view:
                    // 复制
                    copyInviteLink();
                    break;
                case R.id.btn_logout:
                    // 退出登录
                    showLogoutDialog();
                    break;
                case R.id.head_image:
                    // 更换头像
                    showChangeHeadImageDialog();
                    break;
                case R.id.close_account_view:
                    // 注销用户
                    showCloseAccountDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 复制
     */
    private void copyToClipboard(String text) {
        // Replaces the system clipboard's primary clip with plain text. "OcrText" is only the
        // clip's label, not its content.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("OcrText", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 复制
     */
    private void copyInviteLink() {
        // The copied text is the app's tagline and its link, on two lines split by a newline.
        copyToClipboard("股票练习生 - 15分钟提高盘感\nhttps://app.example/");
        ToastUtils2.show("链接已复制，快去发给好友吧!");
    }

    /**
     * 显示用户信息
     */
    private void refreshUserInfo() {
        if (userManager == null) {
            userManager = UserManager.getInstance();
        }
        // The text below depends on isVip, which MemberHelper.isValidDays computes from the
        // remaining day count. If the days are valid and 0 remain, it says the membership expires
        // today; with 12 days it reads 会员12天后到期; when not valid, it invites a purchase.
        int vipDay = userManager.getVipDays();
        boolean isVip = MemberHelper.isValidDays(vipDay);
        // 显示头像
        String headImageUrl = userManager.getAvatarUrl();
        // Loads from the URL stored in UserManager, so after an avatar save the server's URL
        // replaces the local preview drawn in onResult.
        ImageLoader.loadCenterCropImage(headImage, headImageUrl, R.drawable.avatar_default);
        // The nickname is formatted with an 18dp VIP icon and the member flag.
        nickText.setText(NicknameFormatter.buildTextWithVipIcon(userManager.getNickName(), 18, isVip));
        mobileText.setText(userManager.getMobile());
        if (isVip) {
            if (vipDay == 0) {
                vipText.setText("今天到期");
            } else {
                vipText.setText(String.format("会员%d天后到期", vipDay));
            }
        } else {
            vipText.setText("点击购买会员");
        }
    }

    /**
     * 更新用户头像
     */
    private void saveAvatarUrl(String avatarUrl) {
        // The request names the field being updated with type=avatar and carries the new URL under
        // the avatar key.
        HashMap<String, String> param = new HashMap<>();
        param.put("type", "avatar");
        param.put("avatar", avatarUrl);
        // The progress message shown by uploadHeadImage is hidden in both outcomes of this
        // request.
        ApiClient.getInstance().updateUserInfo(param)
                .compose(LifecycleTransformer.bind(this))
                .subscribe(new ApiCallback<UserProfileDTO>(this, false) {
                    @Override
                    public void onFailure(String errorMessage, String errorType, boolean networkError) {
                        ToastUtils2.show(errorMessage);
                        SettingActivity.this.hideProgress();
                    }

                    @Override
                    public void onSuccess(ApiResponse<UserProfileDTO> response) {
                        SettingActivity.this.hideProgress();
                        ToastUtils2.show("头像保存成功");
                        // Stores the URL from the server's response rather than the argument. It
                        // then posts UserInfoEvent so that onMessageEvent redraws the avatar,
                        // nickname and membership text.
                        UserManager.getInstance().setAvatarUrl(response.getData().getUser_info().getAvatar_url());
                        EventBus.getDefault().post(new UserInfoEvent());
                    }
                });
    }

    /**
     * 注销用户
     */
    private void deleteAccount() {
        // 通知服务器
        ApiClient.getInstance().closeAccount()
                .compose(LifecycleTransformer.bind(this))
                .subscribe(new ApiCallback<EmptyDTO>(this, true, "请稍后...") {
            @Override
            public void onFailure(String errorMessage, String errorType, boolean networkError) {
                // On failure the session is kept and the user stays on this screen with the error
                // message shown.
                ToastUtils2.show(errorMessage);
                SettingActivity.this.hideProgress();
            }
            @Override
            public void onSuccess(ApiResponse<EmptyDTO> response) {
                // The session is cleared before activities are finished and the login screen
                // starts, the same steps the logout dialog takes, but only after the server
                // confirms the closure.
                UserSession.getInstance().clear();
                LogoutHelper.finishAll(SettingActivity.this);
                Navigator.start(SettingActivity.this, LoginActivity.class);
                ToastUtils2.show("账号注销成功!");
            }
        });
    }

    /**
     * 发送反馈邮件
     */
    private void sendFeedbackEmail(String email) {
        try {
            String subject = "[" + getResources().getString(R.string.app_name) + "] 问题反馈";
            String body = "请描述您的问题";
            // ACTION_SENDTO with a mailto URI addresses mail apps. Each part goes through
            // Uri.encode so that the spaces and brackets in the subject and body survive as query
            // values.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + Uri.encode(email)
                    + "?subject=" + Uri.encode(subject)
                    + "&body=" + Uri.encode(body)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            copyToClipboard(email);
            ToastUtils2.show("邮件地址已经复制!");
        }
    }

    /**
     * 刷新缓存大小
     */
    private void refreshCacheSize() {
        if (cacheManager == null) {
            cacheManager = new CacheManager();
        }
        // getCacheSize returns a ready-to-show string that goes straight into the label.
        String cache = cacheManager.getCacheSize();
        cacheCountText.setText(cache);
    }

    /**
     * 显示清除缓存对话框
     */
    private void showClearCacheDialog() {
        new MaterialAlertDialogBuilder(SettingActivity.this, R.style.Widget_App_Dialog)
                .setMessage("您确定要清除缓存吗?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击确定清除缓存
                        if (cacheManager == null) {
                            cacheManager = new CacheManager();
                        }
                        cacheManager.clearCache();
                        // After clearing, the label is set to a fixed zero instead of measuring
                        // the cache again.
                        cacheCountText.setText("0 MB");
                        dialog.dismiss();
                        ToastUtils2.show("清理缓存完成!");
                    }
                })
                .show();
    }

    /**
     * 注销用户
     */
    private void showCloseAccountDialog() {
        // Uses the error dialog style. The 确定 button that starts deletion is wired as the negative
        // button, and 取消 as the positive one, whose handler does nothing.
        new MaterialAlertDialogBuilder(SettingActivity.this, R.style.Widget_App_Dialog_Error)
                .setTitle("警告")
                .setMessage("账户注销后,将删除您账户所有数据,且不可恢复." +
                        "这些数据包括但不限于您的账户信息,开盘记录,开盘统计,会员服务等.")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the request starts. deleteAccount's
                        // ApiCallback is created with its own waiting message.
                        dialog.dismiss();
                        // 点击确定后注销账户
                        deleteAccount();
                    }
                })
                .show();
    }

    /**
     * 显示退出登录对话框
     */
    private void showLogoutDialog() {
        new MaterialAlertDialogBuilder(SettingActivity.this, R.style.Widget_App_Dialog)
                .setMessage("您确定要退出吗?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击取消
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // Logs out locally with no server request: the session is cleared, activities
                    // are finished through LogoutHelper, and the login screen is started from this
                    // activity.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击确定则退出登录
                        UserSession.getInstance().clear();
                        LogoutHelper.finishAll(SettingActivity.this);
                        Navigator.start(SettingActivity.this, LoginActivity.class);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 编辑头像对话框
     */
    private void showChangeHeadImageDialog() {
        // 打开上传头像文件选择
        PictureSelector.open(
                activity, "上传头像", false,new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onCancel() {

            }
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first result is used, and its compressed path rather than the original.
                // The preview is drawn from that local file before the upload starts, so it shows
                // even if the upload later fails.
                String imagePath = result.get(0).getCompressPath();
                ImageLoader.loadCenterCropImage(headImage, imagePath, R.drawable.avatar_default);
                // 上传头像
                uploadHeadImage(imagePath);
            }
        });
    }

    /**
     * 上传头像
     */
    private void uploadHeadImage(String imagePath) {
        // The progress shown here is hidden by onFailure below, or, once the upload succeeds, by
        // either callback in saveAvatarUrl.
        showProgressMessage("正在保存头像");
        AvatarUploader.fetchTokenAndUpload(this, imagePath, new AvatarUploader.UploadCallback() {
            @Override
            public void onSuccess(String avatarUrl) {
                // The uploaded file's URL is then sent to the server as the new avatar, and
                // progress stays visible during that second request.
                saveAvatarUrl(avatarUrl);
            }
            @Override
            public void onFailure() {
                // On failure no message is shown here and saveAvatarUrl is never called, so the
                // stored avatar URL is unchanged.
                SettingActivity.this.hideProgress();
            }
        });
    }
}
