/*
 * Shows a user's profile with trading statistics and shares it to WeChat. A profile passed as a
 * Parcelable extra is rendered at once. loadUserProfile then fetches the profile from the server
 * and renders it again through bindProfile when it arrives. userProfile is the shared state read
 * by bindProfile and the share handler. Sharing first checks that WeChat is installed, then loads
 * the avatar with Glide, then sends a webpage message whose thumbnail is the scaled avatar when it
 * loads.
 */
package cn.jalvorix.app.a.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.UserProfileDTO;
import cn.jalvorix.app.basekit.dto.user.InningBean;
import cn.jalvorix.app.basekit.dto.user.UserDTO;
import cn.jalvorix.app.baseui.activity.BaseActivity;
import cn.jalvorix.app.baseui.view.CircleImageView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import app.util.LifecycleTransformer;

import b4.ApiCallback;
import b4.ApiResponse;

import toast.ToastUtils2;

import api.ApiClient;

import app.stock.util.BitmapHelper;
import app.stock.util.ImageLoader;
import app.stock.util.MemberHelper;
import app.stock.util.NicknameFormatter;

public class UserOverViewActivity extends BaseActivity {
    public static final String USER_PROFILE_KEY = "USER_PROFILE";

    private UserProfileDTO  userProfile;
    private CircleImageView headImage;
    private TextView nickText;
    private TextView totalRateText;
    private TextView normNumsText;
    private TextView winRateText;
    private TextView operTotalNumText;
    private TextView operWinRateText;

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The extra is read before super.onCreate; with no extras or no such key, userProfile
        // stays null until the fetch succeeds.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            userProfile = bundle.getParcelable(USER_PROFILE_KEY);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_overview);

        setToolbarTitle("");

        // This handle is used both for the install check and for sending the share request.
        wxApi = WXAPIFactory.createWXAPI(this,  "YOUR_WECHAT_APP_ID");

        headImage = findViewById(R.id.head_image);
        nickText = findViewById(R.id.nick_text);
        totalRateText = findViewById(R.id.total_rate_tv);
        normNumsText = findViewById(R.id.norm_nums_tv);
        winRateText = findViewById(R.id.win_rate_tv);
        operTotalNumText = findViewById(R.id.oper_total_num_tv);
        operWinRateText = findViewById(R.id.oper_win_rate_tv);

        findViewById(R.id.btn_share).setOnClickListener(shareClickListener);
        // The request is asynchronous, so the following bindProfile draws the extra-supplied
        // profile first, if there is one.
        loadUserProfile();
        bindProfile();
    }

    /**
     * On success the fetched profile replaces userProfile entirely; a failure only shows a toast
     * and keeps any profile from the intent.
     */
    private void loadUserProfile(){
        ApiClient.getInstance().getUserProfile()
                .compose(LifecycleTransformer.bind(this))
                .subscribe(new ApiCallback<UserProfileDTO>(this, false, "") {
                    @Override
                    public void onSuccess(ApiResponse<UserProfileDTO> responseResult) {
                        userProfile = responseResult.getData();
                        bindProfile();
                    }

                    @Override
                    public void onFailure(String message, String errorCode, boolean isSystemError) {
                        ToastUtils2.show(message);
                    }
                });
    }

    private void bindProfile()
    {
        // The null guard lets onCreate call this before any data exists.
        if(userProfile == null) {
            return;
        }
        UserDTO user = userProfile.getUser_info();
        InningBean inning = user.getInning();
        ImageLoader.loadCenterCropImage(headImage, user.getAvatar_url(),R.drawable.avatar_default);
        boolean isMember = MemberHelper.isValidDays(user.getMember_days());
        // Nickname is formatted with an 18dp VIP icon, with membership taken from member days.
        nickText.setText(NicknameFormatter.buildTextWithVipIcon(user.getNick(),18, isMember));

        String totalRate = inning.getTotal_rate();
        String normNums = inning.getNorm_nums();
        String winRate = inning.getWin_rate();
        String operTotalNum = inning.getOper_total_num();
        String operWinRate = inning.getOper_win_rate();

        // Empty or null stats show as "0", and rate fields get a literal percent from %%, e.g.
        // "12.5" gives "12.5%" and "" gives "0%"; %S also upper-cases the text.
        totalRateText.setText(String.format("%S%%", TextUtils.isEmpty(totalRate)?"0":totalRate));
        normNumsText.setText(String.format("%S", TextUtils.isEmpty(normNums)?"0":normNums));
        winRateText.setText(String.format("%S%%", TextUtils.isEmpty(winRate)?"0":winRate));
        operTotalNumText.setText(String.format("%S", TextUtils.isEmpty(operTotalNum)?"0":operTotalNum));
        operWinRateText.setText(String.format("%S%%", TextUtils.isEmpty(operWinRate)?"0":operWinRate));
    }

    private View.OnClickListener shareClickListener = (view)->{
        onShareClick(view);
    };

    private void onShareClick(View view){
        int id = view.getId();
        if (id == R.id.btn_share) {
            // Checked first so no image is loaded when WeChat is missing.
            if (!wxApi.isWXAppInstalled()) {
                ToastUtils2.show("您还没有安装微信");
                return;
            }
            // Does nothing until a profile has been set from the extra or the fetch.
            if (userProfile == null) {
                return;
            }
            UserDTO user = userProfile.getUser_info();
            // The avatar is loaded as a Bitmap for the thumbnail; a failed load still shares, only
            // without a thumbnail.
            Glide.with(this).asBitmap().load(user.getAvatar_url()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    shareToWeChat(user, resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    shareToWeChat(user, null);
                }
            });
        }
    }

    private void shareToWeChat(UserDTO user, Bitmap thumb)
    {
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared link carries the user id, and the title is the nickname followed by a fixed
        // suffix.
        webpage.webpageUrl = "https://dl.app.example/space?id=" + user.getId();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = user.getNick() + "的操盘成绩";

        // The description is the app name from resources with "APP" appended.
        msg.description = getResources().getString(R.string.app_name)+"APP";
        // thumbData is set only when a bitmap loaded; otherwise the message goes without a
        // thumbnail.
        if (thumb != null) {
            //缩放为150x150的分享缩略图
            Bitmap newBitmap = Bitmap.createScaledBitmap(thumb, 150, 150, true);
            // The 150x150 copy is encoded as PNG for the thumbnail bytes and recycled afterwards.
            msg.thumbData = BitmapHelper.toPngBytes(newBitmap, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // WXSceneSession sends the message to a chat session picked in WeChat, not to the
        // timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        wxApi.sendReq(req);
    }
}
