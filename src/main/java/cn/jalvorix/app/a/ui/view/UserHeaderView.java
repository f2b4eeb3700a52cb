/*
 * Profile header showing a user's avatar, nickname with a member icon, round statistics and a
 * follow button. bind stores the UserDTO and draws everything. A tap on the button then sends a
 * follow or unfollow request based on the stored fans status and shows a progress spinner while
 * the request runs. When it ends, the button is redrawn from the status returned or, on failure,
 * from the unchanged status. bind must run before the first tap, since requestFollow reads the
 * stored user.
 */
package cn.jalvorix.app.a.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.FansDTO;
import cn.jalvorix.app.basekit.dto.user.InningBean;
import cn.jalvorix.app.basekit.dto.user.UserDTO;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.util.LifecycleTransformer;

import toast.ToastUtils2;

import com.github.razir.progressbutton.ButtonTextAnimatorExtensionsKt;
import com.github.razir.progressbutton.DrawableButton;
import com.github.razir.progressbutton.DrawableButtonExtensionsKt;
import com.github.razir.progressbutton.ProgressButtonHolderKt;
import com.github.razir.progressbutton.ProgressParams;
import com.github.razir.progressbutton.TextChangeAnimatorParams;

import app.stock.util.ImageLoader;
import app.stock.util.MemberHelper;
import app.stock.util.NicknameFormatter;

import api.ApiClient;

import b4.ApiCallback;
import b4.ApiResponse;

/**
 * 个人信息
 */
public class UserHeaderView extends LinearLayout {
  private Button followButton;
  private ImageView avatarView;
  private TextView nickNameView;
  private TextView infoCountView;
  /**
   * Set only by bind and updated in place when a follow request succeeds, so later taps use the
   * new status.
   */
  private UserDTO user;

  public UserHeaderView(Context context) {
    this(context, null);
  }

  private void initView(Context context) {
    // The view's context must be a ComponentActivity, because the progress button is bound to it
    // through a cast below.
    LayoutInflater.from(context).inflate(R.layout.user_header_layout, this, true);
    followButton = findViewById(R.id.followBtn);
    avatarView = findViewById(R.id.avatarImage);
    nickNameView = findViewById(R.id.niceNameTv);
    infoCountView = findViewById(R.id.infoCountTv);

    // 关注
    ProgressButtonHolderKt.bindProgressButton(((ComponentActivity) getContext()), followButton);
    // Text changes on the button fade out and in over 300 ms each.
    ButtonTextAnimatorExtensionsKt.attachTextChangeAnimator(followButton, new Function1<TextChangeAnimatorParams, Unit>() {
      @Override
      public Unit invoke(TextChangeAnimatorParams animationConfig) {
        animationConfig.setFadeInMills(300L);
        animationConfig.setFadeOutMills(300L);
        return Unit.INSTANCE;
      }
    });
    // 绑定点击关注事件
    followButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        requestFollow(followButton);
      }
    });
  }

  public UserHeaderView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  // 关注用户
  private void requestFollow(final Button button) {
    // Before the request, the button shows a white progress indicator in its centre.
    DrawableButtonExtensionsKt.showProgress(button, new Function1<ProgressParams, Unit>() {
      @Override
      public Unit invoke(ProgressParams progressParams) {
        progressParams.setProgressColor(Color.WHITE);
        progressParams.setGravity(DrawableButton.GRAVITY_CENTER);
        return Unit.INSTANCE;
      }
    });
    // Disabling the button until the callback re-enables it keeps a second tap from sending a
    // duplicate request.
    button.setEnabled(false);
    String op = "del";
    // For status 0 or -1 the op is add; any other value, including null, sends del.
    if (TextUtils.equals(user.getFans_status(), "0") || TextUtils.equals(user.getFans_status(), "-1")) {
      op = "add";
    }
    // The response is held back one second before reaching the callback, and it passes through
    // LifecycleTransformer before subscribing.
    ApiClient.getInstance()
        .updateFollow(user.getId(), op)
        .delay(1, TimeUnit.SECONDS)
        .compose(LifecycleTransformer.<ApiResponse<FansDTO>>create())
        .subscribe(new ApiCallback<FansDTO>() {
          @Override
          public void onSuccess(ApiResponse<FansDTO> apiResponse) {
            // The status returned by the server replaces the local one, so the label reflects the
            // server's answer rather than a guess.
            user.setFans_status(apiResponse.getData().getFans_status());
            button.setEnabled(true);
            setFollowState(button, user.getFans_status(), false);
          }

          @Override
          public void onFailure(String message, String code, boolean isPopup) {
            button.setEnabled(true);
            // On failure the status is unchanged, so the button returns to its previous label and
            // the message is shown as a toast.
            setFollowState(button, user.getFans_status(), false);
            ToastUtils2.show(message);
          }
        });
  }

  // 设置关注状态
  private void setFollowState(Button button, String status, boolean isFirst) {
    // The defaults cover every status other than 1 and 2, including null, and show 关注 in red.
    // Status 1 gives 已关注 and status 2 gives 好友, both in blue.
    String text = "关注";
    int color = R.color.red;
    if (TextUtils.equals(status, "1")) {
      text = "已关注";
      color = R.color.blue;
    } else if (TextUtils.equals(status, "2")) {
      text = "好友";
      color = R.color.blue;
    }
    // The first bind sets the text directly. Later updates go through hideProgress.
    if (isFirst) {
      button.setText(text);
    } else {
      // hideProgress removes the spinner shown by requestFollow and sets the new text in one step.
      DrawableButtonExtensionsKt.hideProgress(button, text);
    }
    button.setBackgroundColor(getResources().getColor(color));
  }

  public void bind(UserDTO user) {
    this.user = user;
    InningBean inningBean = user.getInning();
    // The default avatar drawable is passed as the placeholder resource.
    ImageLoader.loadCenterCropImage(avatarView, user.getAvatar_url(), R.drawable.avatar_default);
    nickNameView.setText(NicknameFormatter.buildNameWithVipIcon(user.getNick(), MemberHelper.isMemberValid(user)));
    // %S is the upper-case string conversion, so for numeric counts it prints the same digits as
    // %s. The %% prints a literal percent sign.
    String message = String.format("开盘%S次，操盘%S次，\n操盘胜率%S%%", inningBean.getNorm_total_nums(),
        inningBean.getOper_total_num(), inningBean.getOper_win_rate());
    infoCountView.setText(message);
    setFollowState(followButton, this.user.getFans_status(), true);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
  }
}
