/*
 * Robolectric tests walk a user through the first screens: the splash agreement dialog, SMS login,
 * profile fill and the home screen with its two lists of rounds. Each test drives real activities
 * against the server object from AppTestBase, waits for answers that arrive later, and checks
 * toasts, started intents and the state kept in ServiceLinks, UserSession and UserManager. Started
 * intents queue up on the application, so each test reads them in the order the app asked for
 * them. The private helpers at the end find a home list by tab, then count its rows, read its
 * footer and fetch its first row.
 */
package cn.jalvorix.app.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.adapter.StockAdapter;
import app.stock.review.HistoryListFragment;
import app.stock.util.ServiceLinks;
import app.stock.util.TimeFormatUtils;
import app.util.AesUtils;
import cn.jalvorix.app.a.data.StockHistoryDTO;
import cn.jalvorix.app.a.ui.activity.H5Activity;
import cn.jalvorix.app.a.ui.activity.LoginActivity;
import cn.jalvorix.app.a.ui.activity.MainActivity;
import cn.jalvorix.app.a.ui.activity.SplashActivity;
import cn.jalvorix.app.a.ui.activity.StockReviewActivity;
import cn.jalvorix.app.a.ui.activity.UserInfoFillActivity;
import cn.jalvorix.app.a.ui.activity.UserOverViewActivity;
import cn.jalvorix.app.a.ui.activity.kLine.KLineStartActivity;
import cn.jalvorix.app.a.ui.activity.setting.SettingActivity;
import l4.UserSession;
import manager.SettingMenuManager;
import manager.UserManager;

/**
 * First-run jobs: the agreement gate, SMS login, profile fill and home.
 */
public class StartupJobsTest extends AppTestBase {

    @Test
    public void agreementIsAskedOnceThenLoginOpens() {
        // A first launch with no stored agreement shows the agreement dialog before anything else.
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        Dialog agreement = latestDialog();
        assertTrue(agreement.isShowing());
        assertFalse(ServiceLinks.isAgreed());
        TextView text = agreement.findViewById(R.id.info_view);
        // The dialog text holds clickable links: the first opens the service agreement page and
        // the second opens the privacy page, each in H5Activity.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        assertTrue(followStarted(H5Activity.class).getIntent().getStringExtra("url").endsWith("/agreement.html"));
        links[1].onClick(text);
        assertTrue(followStarted(H5Activity.class).getIntent().getStringExtra("url").endsWith("/privacy.html"));
        // Until the user agrees, no device id is stored; the check after agreeing shows that one
        // was made.
        assertEquals("", UserSession.getSessionStore().getDeviceId());

        // Agreeing stores the flag, runs the app's setup and sends the user on.
        click(agreement.findViewById(R.id.btn_submit));

        assertTrue(ServiceLinks.isAgreed());
        // initializeApp: push registers this device, which then fetches and applies the config.
        waitUntil("the config", () -> SettingMenuManager.getInstance().getPrivacyUrl().startsWith(server.getBaseUrl()));
        assertFalse(UserSession.getSessionStore().getDeviceId().isEmpty());
        // With nobody logged in, the splash finishes and asks for the login screen.
        assertTrue(splash.isFinishing());
        followStarted(LoginActivity.class);

        // The next launch skips the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The intents left by the first launch were cleared just above, so the check after this
        // second launch sees only its own request.
        SplashActivity again = launch(SplashActivity.class, new Intent());
        // The agreement is now stored, so the second splash finishes at once and goes straight to
        // login with no dialog.
        assertTrue(again.isFinishing());
        followStarted(LoginActivity.class);
    }

    @Test
    public void agreeingWithAUserLoggedInOpensHome() {
        loginNewUser("13900000006", "老李");
        // Clearing the service_links preferences forgets the agreement but keeps the login, so the
        // dialog shows again and agreeing leads to home instead of login.
        RuntimeEnvironment.getApplication().getSharedPreferences("service_links", 0).edit().clear().commit();
        launch(SplashActivity.class, new Intent());
        click(latestDialog().findViewById(R.id.btn_submit));
        followStarted(MainActivity.class);
    }

    @Test
    public void decliningTheAgreementClosesTheApp() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        // Cancelling finishes the splash without storing the agreement or starting any activity.
        click(latestDialog().findViewById(R.id.btn_cancel));

        assertTrue(splash.isFinishing());
        assertFalse(ServiceLinks.isAgreed());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void smsLoginOfANewUserOpensProfileFill() {
        // The agreement is stored first, as the splash would store it after the user agrees.
        ServiceLinks.setAgreed();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        EditText phone = login.findViewById(R.id.phoneEditText);
        EditText code = login.findViewById(R.id.pwdEditText);
        Button sms = login.findViewById(R.id.sendSMSBtn);

        // A seven-digit number is refused on the device with a toast.
        phone.setText("1380000");
        click(sms);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000001");
        click(sms);
        // The server records the code it sent, and the button then disables itself for the
        // countdown.
        waitUntil("the code", () -> server.getSmsCode("13800000001") != null);
        waitUntil("the countdown", () -> !sms.isEnabled());

        code.setText(server.getSmsCode("13800000001"));
        click(login.findViewById(R.id.loginBtn));
        // A valid code is still refused until the privacy box is ticked.
        assertEquals("请先勾选同意 《 服务协议 》 和 《 隐私条款 》", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.privacyView)).setChecked(true);
        // With the box ticked, the same code logs the user in.
        click(login.findViewById(R.id.loginBtn));
        waitUntil("login", () -> login.isFinishing());

        // The stored mobile is masked as eight stars and the last four digits. For 13800000001 its
        // substring from 8 and the number's substring from 7 are both 0001.
        assertEquals("13800000001".substring(7), UserManager.getInstance().getMobile().substring(8));
        // A new user has no profile yet, so login leads to the profile fill screen.
        followStarted(UserInfoFillActivity.class);
    }

    @Test
    public void profileFillUploadsTheAvatarSavesTheNickAndOpensHome() throws Exception {
        loginNewUser("13900000002", null);
        // Installs the gallery and grants image read permission so the picker has a picture to
        // list.
        AppLauncher.Gallery.install(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        UserInfoFillActivity fill = launch(UserInfoFillActivity.class, new Intent());
        EditText nick = fill.findViewById(R.id.nickNameEditText);
        nick.setText("小明");
        click(fill.findViewById(R.id.submitBtn));
        // Submitting a nick without an avatar is refused first.
        assertEquals("请先选择头像!", ShadowToast.getTextOfLatestToast());

        // The picker ignores taps less than 600 ms apart (by the clock, which starts near 0 here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(fill.findViewById(R.id.addAvatarBtn));
        PictureSelectorSupporterActivity picker = followStarted(PictureSelectorSupporterActivity.class);
        waitUntil("the gallery", () -> picker.findViewById(R.id.btnCheck) != null);
        click(picker.findViewById(R.id.btnCheck));
        // Another second passes so the confirm tap is also outside the 600 ms gap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(picker.findViewById(R.id.ps_complete_select));
        // Confirming uploads the picture; the success toast appears after the save, and by then
        // the picker is finishing.
        waitUntil("the avatar", () -> "头像保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(picker.isFinishing());

        // One character is outside the 2 to 16 range and is refused.
        nick.setText("小");
        click(fill.findViewById(R.id.submitBtn));
        assertEquals("请输入2-16位昵称!", ShadowToast.getTextOfLatestToast());
        nick.setText("小明");
        click(fill.findViewById(R.id.submitBtn));
        waitUntil("the nick", fill::isFinishing);
        followStarted(MainActivity.class);
        // After the profile is saved, the stored status reads 1.
        assertEquals("1", UserManager.getInstance().getStatus());
    }

    @Test
    public void smsLoginOfAKnownUserOpensHome() {
        loginNewUser("13900000005", "老周");
        // Clearing UserManager logs out on the device only; the server still knows the number, so
        // the next login is that of a known user.
        UserManager.getInstance().clear();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((CheckBox) login.findViewById(R.id.privacyView)).setChecked(true);
        ((EditText) login.findViewById(R.id.phoneEditText)).setText("13900000005");
        click(login.findViewById(R.id.loginBtn));
        // Login with an empty code is refused with a toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.pwdEditText)).setText("000000");
        click(login.findViewById(R.id.loginBtn));
        // A wrong code goes to the server, whose refusal is shown as a toast while the screen
        // stays open.
        waitUntil("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        Button sms = login.findViewById(R.id.sendSMSBtn);
        click(sms);
        waitUntil("the code", () -> !sms.isEnabled());
        // The sent toast masks the number differently from the stored form: the first three
        // digits, four stars and the last four.
        assertEquals("验证码已发送至139****0005", ShadowToast.getTextOfLatestToast());
        // The button then shows a number of seconds followed by 后获取.
        assertTrue(sms.getText().toString().matches("\\d+s后获取"));
        ((EditText) login.findViewById(R.id.pwdEditText)).setText(server.getSmsCode("13900000005"));
        click(login.findViewById(R.id.loginBtn));
        waitUntil("login", login::isFinishing);
        followStarted(MainActivity.class);
    }

    @Test
    public void homeShowsTheUserTodaysFiguresAndPagesTheRoundsOfEachTab() {
        loginNewUser("13900000003", "老王");
        // Orders a weekly membership through the server and pays it before any rounds are played.
        ApiClient.getInstance().recharge("ali", "base_member_week_15").blockingFirst();
        server.pay("13900000003");
        // Eleven finished rounds fill one page of ten and leave one row for the next page.
        for (int i = 0; i < 11; i++)
            playRound();
        MainActivity main = launch(MainActivity.class, new Intent());
        TextView today = main.findViewById(R.id.todayNumTv);
        // The today count reads 11, one for each round played.
        waitUntil("the profile", () -> today.getText().toString().equals("11"));
        assertEquals("老王[icon]", ((TextView) main.findViewById(R.id.niceNameTv)).getText().toString());
        XRecyclerView norm = list(main, 0), custom = list(main, 1);
        // The standard tab shows its first 10 rows; the custom tab has no rounds and shows its
        // prompt footer instead.
        waitUntil("the first pages", () -> rows(norm) == 10 && footer(custom).equals("-- 点击「定制盘」来一局吧! --"));
        norm.scrollToPosition(10);
        // Scrolling to the end loads the eleventh row, and with no further page the footer shows
        // the end-of-list text.
        waitUntil("the next page", () -> rows(norm) == 11 && footer(norm).equals("-- 我是有底线的 --"));
        // A twelfth round is played so the refresh has something new to put first.
        String newest = playRound();
        norm.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A drag at the top of the list from y 100 down to y 600, which is 500 pixels, pulls to
        // refresh; both events use time 0 and x 100.
        norm.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        norm.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 600, 0));
        // The refresh reloads only the first page of 10 rows, newest first; each row view carries
        // its StockHistoryDTO as its tag.
        waitUntil("the refresh", () -> rows(norm) == 10 && newest.equals(((StockHistoryDTO) row(norm).getTag()).getId()));
        // The row shows the round's 100 trading days and 0 trades, because playRound uploads an
        // empty trade list.
        assertEquals("100个交易日,0次操盘", ((TextView) row(norm).findViewById(R.id.descTv)).getText().toString());
        click(row(norm));
        // Tapping a row asks for the review screen with that round's id.
        assertEquals(newest, started(StockReviewActivity.class).getStringExtra("HISTORY_ID"));
        ((XTabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting tab 1 moves the pager to page 1, so the tab layout and the pager are linked.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void homeButtonsOpenTheRoundsTheOverviewTheSettingsAndTheFocusTips() {
        loginNewUser("13900000004", "老赵");
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The config comes when the app comes to the front; the banner reads it on the next resume.
        waitUntil("the config", () -> !SettingMenuManager.getInstance().getFocusTipsText().isEmpty());
        // The config arrived after the first resume, so the banner stays hidden until the next
        // resume.
        assertEquals(View.GONE, main.findViewById(R.id.focusTips).getVisibility());
        controller.pause().resume();
        click(main.findViewById(R.id.focusTips));
        assertTrue(started(H5Activity.class).getStringExtra("url").endsWith("/focus.html"));

        // The standard start passes type norm; the custom start opens a dialog whose two choices
        // pass soar and niubi.
        click(main.findViewById(R.id.startBtn));
        assertEquals("norm", started(KLineStartActivity.class).getStringExtra("KEY_TYPE"));
        click(main.findViewById(R.id.startCustomBtn));
        click(AppLauncher.withText(latestDialog().getWindow().getDecorView(), "超短强训"));
        assertEquals("soar", started(KLineStartActivity.class).getStringExtra("KEY_TYPE"));
        click(main.findViewById(R.id.startCustomBtn));
        click(AppLauncher.withText(latestDialog().getWindow().getDecorView(), "龙头妖股"));
        assertEquals("niubi", started(KLineStartActivity.class).getStringExtra("KEY_TYPE"));

        // The header is tapped only after the profile has loaded, because the overview intent must
        // carry the profile.
        waitUntil("the profile", () -> ((TextView) main.findViewById(R.id.todayNumTv)).getText().length() > 0);
        click(main.findViewById(R.id.headerView));
        assertNotNull(started(UserOverViewActivity.class).getParcelableExtra("USER_PROFILE"));
        click(main.findViewById(R.id.setting_button));
        started(SettingActivity.class);
    }

    @Test
    public void roundsOfTheLastMinuteShowHowLongAgo() {
        long now = System.currentTimeMillis();
        // Seven seconds ago reads as 刚刚, and 30500 ms reads as 30 seconds, so the partial second
        // is dropped.
        assertEquals("刚刚", TimeFormatUtils.formatRelativeMillis(now - 7000));
        assertEquals("30秒前", TimeFormatUtils.formatRelativeMillis(now - 30500));
    }

    @Test
    public void aRecycledRowShowsNoEarlierStockAndAnUnreadableTimeAsNow() {
        Gson gson = new Gson();
        String fields = "type:'norm',rate:'1.5',open_date:'2025-01-02',close_date:'2025-05-30',oper_days:'100',oper_num:'2'";
        // Gson's lenient parsing accepts these single-quoted fields with unquoted names. The
        // second row has no stock_info and a create_time that is not in the first row's date
        // format.
        StockAdapter adapter = new StockAdapter(new ArrayList<>(List.of(
                gson.fromJson("{stock_info:{name:'样本科技',code:'601907'},create_time:'2025-06-01 09:30:00'," + fields + "}", StockHistoryDTO.class),
                gson.fromJson("{create_time:'1748741400'," + fields + "}", StockHistoryDTO.class))), "norm", dto -> { });
        StockAdapter.StockViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Both rows are bound to the same holder, as happens when a view is recycled.
        adapter.onBindViewHolder(row, 0);
        assertEquals("样本科技(601907)", ((TextView) row.itemView.findViewById(R.id.nameTv)).getText().toString());
        adapter.onBindViewHolder(row, 1);
        // Binding the row that has no stock clears the name left over from the first row.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.nameTv)).getText().toString());
        // The time that cannot be read is shown as 刚刚.
        assertTrue(((TextView) row.itemView.findViewById(R.id.dateTv)).getText().toString().contains("刚刚"));
    }

    /** Finishes a new standard round of the logged-in user, with no trades; returns its id. */
    private static String playRound() {
        // Fetches a standard round, then finishes it by uploading an encrypted empty trade list.
        String id = ApiClient.getInstance().getInningByType("norm").blockingFirst().getData().getInning_info().getId();
        ApiClient.getInstance().uploadResult(id, AesUtils.encrypt("[]"), null).blockingFirst();
        return id;
    }

    private static XRecyclerView list(MainActivity main, int tab) {
        // Takes the HistoryListFragments in the fragment manager's order and skips tab of them, so
        // tab 0 is the first list and tab 1 the second; get throws if there are fewer.
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HistoryListFragment)
                .skip(tab).findFirst().get().getView().findViewById(R.id.xRecycleView);
    }

    private static int rows(XRecyclerView list) {
        // One less than the adapter count, so 10 round rows give an adapter count of 11.
        return list.getAdapter().getItemCount() - 1;
    }

    private static View row(XRecyclerView list) {
        // Uses the holder at adapter position 0, which is the newest round; its rootview is the
        // tappable part that carries the tag.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rootview);
    }

    private static String footer(XRecyclerView list) {
        // Child 1 of the default footer is its hint text.
        TextView hint = (TextView) list.getDefaultFootView().getChildAt(1);
        // The text is returned only when both the footer and the hint are visible; otherwise the
        // result is an empty string.
        boolean shown = list.getDefaultFootView().getVisibility() == View.VISIBLE && hint.getVisibility() == View.VISIBLE;
        return shown ? hint.getText().toString() : "";
    }

    /** The next activity the app asked for, not started. */
    private static Intent started(Class<?> expected) {
        // Takes the intent off the queue, so each call checks the next request in order, and a
        // wrong class fails the test.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
