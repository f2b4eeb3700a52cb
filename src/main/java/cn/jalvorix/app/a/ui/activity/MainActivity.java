/*
 * Hosts the home screen: a header with the user's name, avatar and today's stats, two tabs of
 * history lists, start buttons that open KLineStartActivity in different modes, and an optional
 * focus-tips banner. The header is first drawn from the locally stored user without stats. It is
 * redrawn with stats once the profile request succeeds, and that request also keeps the profile
 * for the user overview page. Event-bus messages trigger either a silent header refresh or a
 * profile reload. The banner is rebuilt on every resume from SettingMenuManager.
 */
package cn.jalvorix.app.a.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.FragmentTabAdapter;

import api.ApiClient;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.UserProfileDTO;
import cn.jalvorix.app.a.event.RefreshMainEvent;
import cn.jalvorix.app.a.event.UserInfoEvent;
import cn.jalvorix.app.a.ui.activity.kLine.KLineStartActivity;
import cn.jalvorix.app.a.ui.activity.setting.SettingActivity;
import cn.jalvorix.app.basekit.dto.user.StatInfoBean;
import cn.jalvorix.app.basekit.dto.user.UserDTO;
import cn.jalvorix.app.baseui.activity.BaseActivity;

import com.androidkun.xtablayout.XTabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.stock.review.CustomStartDialog;
import app.stock.review.HistoryListFragment;

import toast.ToastUtils2;

import manager.SettingMenuManager;
import manager.UserManager;

import b4.ApiCallback;
import b4.ApiResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import navigation.Navigator;

import app.stock.util.ImageLoader;
import app.stock.util.MemberHelper;
import app.stock.util.NicknameFormatter;
import app.stock.util.H5Router;

import app.util.LifecycleTransformer;
import display.ScreenUtils;

import com.lxj.xpopup.util.XPopupUtils;

public class MainActivity extends BaseActivity {

    private static final String STANDARD_TITLE = "标准盘";
    private static final String CUSTOM_TITLE = "定制盘";

    private ViewPager viewPager;
    private XTabLayout tabLayout;
    private FragmentTabAdapter pagerAdapter;
    /**
     * initTabs fills this list in the same order as titles, so index 0 is the standard list and
     * index 1 the custom one.
     */
    private List<HistoryListFragment> fragments = new ArrayList<>();
    private List<String> titles = Arrays.asList(STANDARD_TITLE, CUSTOM_TITLE);

    private SettingMenuManager settingMenuManager = SettingMenuManager.getInstance();

    private View focusTips;
    private View focusTipsArrow;
    private TextView focusTipsText;

    /**
     * Null until the first successful profile load; openUserOverview passes whatever is held at
     * click time.
     */
    private UserProfileDTO userProfile;
    private CustomStartDialog customDialog;

    /**
     * One listener serves the header and both start buttons; bindHeader attaches it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.headerView:
                    openUserOverview();
                    break;
                case R.id.startBtn:
                    startNormal();
                    break;
                case R.id.startCustomBtn:
                    showStartPopup();
                    break;
                default:
                    break;
            }
        }
    };

    private void loadProfile() {

        ApiClient.getInstance().getUserProfile()
                .compose(LifecycleTransformer.bind(MainActivity.this))
                .subscribe(new ApiCallback<UserProfileDTO>(this, false, "") {

                    @Override
                    public void onFailure(String msg, String errCode, boolean showToast) {

                        ToastUtils2.show(msg);
                    }

                    @Override
                    public void onSuccess(ApiResponse<UserProfileDTO> response) {

                        // The profile is stored before binding so the overview page receives the
                        // latest one, and the header is then redrawn with stats.
                        userProfile = response.getData();
                        bindHeader(response.getData().getUser_info(), response.getData().getStat_info(), false);
                    }
                });
    }

    /**
     * When silent is true, only the name, avatar and click listeners are refreshed and the stat
     * fields are left as they are.
     * The click listeners are set again on every call. That is harmless, because each call just
     * replaces the listener with the same one.
     */
    private void bindHeader(UserDTO user, StatInfoBean stat, boolean silent) {

        TextView todayNumTv = findViewById(R.id.todayNumTv);
        TextView winRateTv = findViewById(R.id.winRateTv);
        TextView todayTotalRateTv = findViewById(R.id.todayTotalRateTv);
        TextView todayWinRateTv = findViewById(R.id.todayWinRateTv);
        TextView niceNameTv = findViewById(R.id.niceNameTv);
        ImageView avatarImage = findViewById(R.id.avatarImage);

        // The VIP marker depends on MemberHelper's membership check for this user, and the avatar
        // falls back to avatar_default.
        niceNameTv.setText(NicknameFormatter.buildNameWithVipIcon(user.getNick(), MemberHelper.isMemberValid(user)));
        ImageLoader.loadCenterCropImage(avatarImage, user.getAvatar_url(), R.drawable.avatar_default);

        View headerView = findViewById(R.id.headerView);
        headerView.setOnClickListener(clickListener);

        findViewById(R.id.startBtn).setOnClickListener(clickListener);
        findViewById(R.id.startCustomBtn).setOnClickListener(clickListener);

        if (silent) {
            return;
        }
        // A null stat leaves the four counters as they were, even when not silent. Each blank
        // value shows "0". %S upper-cases its argument and %% adds a literal percent sign, so a
        // win rate of "56" shows "56%" and an empty one shows "0%".
        if (stat != null) {

            String blankDefault = "0";

            String todayTotalNum = stat.getToday_total_num();
            String todayWinRate = stat.getToday_win_rate();
            String todayTotalRate = stat.getToday_oper_num();
            String todayOperWinRate = stat.getToday_oper_win_rate();

            todayNumTv.setText(String.format("%S", TextUtils.isEmpty(todayTotalNum) ? blankDefault : todayTotalNum));
            winRateTv.setText(String.format("%S%%", TextUtils.isEmpty(todayWinRate) ? blankDefault : todayWinRate));
            todayTotalRateTv.setText(String.format("%S", TextUtils.isEmpty(todayTotalRate) ? blankDefault : todayTotalRate));
            todayWinRateTv.setText(String.format("%S%%", TextUtils.isEmpty(todayOperWinRate) ? blankDefault : todayOperWinRate));
        }
    }

    private void initTabs() {

        focusTipsText = findViewById(R.id.focusTipsText);
        focusTipsArrow = findViewById(R.id.focusTipsArrow);
        focusTips = findViewById(R.id.focusTips);

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);

        // Clearing first keeps exactly one fragment per title if this runs again. The standard
        // title maps to the "norm" type, and every other title maps to "custom".
        fragments.clear();
        for (String title : titles) {

            HistoryListFragment f = HistoryListFragment.newInstance(TextUtils.equals(STANDARD_TITLE, title) ? "norm" : "custom");
            fragments.add(f);
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        // The adapter gets the same fragment and title lists, and the tab layout is then linked to
        // the pager so swipes and tab taps stay in step.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void openSettings(View view) {

        Navigator.start(this, SettingActivity.class);
    }

    /**
     * A new dialog is built on every call. Submitting forwards the chosen stock, date range and
     * flag to launchKLine; closing does nothing.
     */
    private void showCustomDialog() {

        customDialog = new CustomStartDialog();
        customDialog.setListener(new CustomStartDialog.SubmitListener() {

            @Override
            public void onSubmit(String stockId, String startDate, String endDate, String flag) {

                launchKLine(stockId, startDate, endDate, flag);
            }

            @Override
            public void close() {

            }
        });
        customDialog.show(getSupportFragmentManager(), "StartCustomDialog_MainAcitivity");
    }

    /**
     * Uses KEY_TYPE "stock", and the flag travels under RANDOM_STATUS.
     */
    private void launchKLine(String stockId, String startDate, String endDate, String flag) {

        Bundle args = new Bundle();
        args.putString("KEY_TYPE", "stock");
        args.putString("STOCK_ID", stockId);
        args.putString("START_DATE", startDate);
        args.putString("END_DATE", endDate);
        args.putString("RANDOM_STATUS", flag);
        Navigator.start(this, KLineStartActivity.class, args);
    }

    private void showStartPopup() {

        // The popup width is three sevenths of the screen width minus 32dp of side margins and a
        // 10dp gap, with a floor of 120dp. For a 1080px screen at density 3: 1080 − 96 − 30 = 954,
        // and 954 / 7 × 3 ≈ 408.9, truncated to 408. That is above the 360px floor, so 408 is
        // used.
        float baseWidth = (XPopupUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 16.0F) * 2 - ScreenUtils.dp2px(this, 10.0F));
        float popupWidth = baseWidth / 7 * 3;

        new XPopup.Builder(this)
                .isTouchThrough(true)
                .atView(findViewById(R.id.startCustomBtn))
                .popupWidth(Math.max((int)popupWidth, ScreenUtils.dp2px(this, 120.0F)))
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                .popupPosition(PopupPosition.Bottom)
                .asAttachList(new String[] { "超短强训", "龙头妖股", "指定股票" }, null, new OnSelectListener() {

                    @Override
                    public void onSelect(int position, String text) {

                        // Positions follow the item array: 0 starts soar mode, 1 starts niubi mode
                        // and 2 opens the custom stock dialog. Any other position is ignored.
                        if (position == 0) {
                            startSoar();
                            return;
                        }
                        if (position == 1) {
                            startNiubi();
                            return;
                        }
                        if (position == 2) {
                            showCustomDialog();
                            return;
                        }
                    }
                }).show();
    }

    /**
     * Each start mode differs only in the KEY_TYPE value passed to KLineStartActivity.
     */
    private void startNiubi() {

        Bundle args = new Bundle();
        args.putString("KEY_TYPE", "niubi");
        Navigator.start(this, KLineStartActivity.class, args);
    }

    private void openUserOverview() {

        Bundle args = new Bundle();
        args.putParcelable("USER_PROFILE", userProfile);
        Navigator.start(this, UserOverViewActivity.class, args);
    }

    private void startSoar() {

        Bundle args = new Bundle();
        args.putString("KEY_TYPE", "soar");
        Navigator.start(this, KLineStartActivity.class, args);
    }

    private void startNormal() {

        Bundle args = new Bundle();
        args.putString("KEY_TYPE", "norm");
        Navigator.start(this, KLineStartActivity.class, args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Tabs are set up before the header. The header is drawn silently from the stored user
        // because stats are not known yet, and loadProfile later redraws it with stats.
        initTabs();
        bindHeader(UserManager.getInstance().getUser(), null, true);

        findViewById(R.id.setting_button).setOnClickListener((v) -> openSettings(v));

        loadProfile();
    }

    /**
     * Redraws only the name, avatar and listeners from the stored user, so the stats from the last
     * profile load stay visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoEvent event) {

        bindHeader(UserManager.getInstance().getUser(), null, true);
    }

    @Override
    public boolean isEventBusEnabled() {

        return true;
    }

    @Override
    public void onResume() {

        super.onResume();

        // The banner is rebuilt on every resume, so a changed setting appears when the user
        // returns to this screen. Empty text hides the whole banner and skips setting the
        // listener.
        String title = settingMenuManager.getFocusTipsText();
        if (TextUtils.isEmpty(title)) {

            focusTips.setVisibility(View.GONE);
            return;
        }

        focusTips.setVisibility(View.VISIBLE);
        focusTipsText.setText(title);

        String link = settingMenuManager.getFocusTipsLink();
        // Without a link the arrow is hidden, and the banner still shows but taps on it do
        // nothing.
        if (TextUtils.isEmpty(link)) {

            focusTipsArrow.setVisibility(View.GONE);

        } else {

            focusTipsArrow.setVisibility(View.VISIBLE);
        }

        // The link is captured at resume time and the listener is replaced on each resume, while
        // the extra value is read at click time.
        focusTips.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(link)) {
                    return;
                }

                H5Router.openLink(activity, settingMenuManager.getFocusTipsExtra(), link);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMainEvent event) {

        // Only the "norm" refresh type reloads the profile; other types are ignored here.
        if (TextUtils.equals(event.getRefreshType(), "norm") ) {
            loadProfile();
        }
    }
}
