/*
 * Robolectric tests cover the signed-in user's screens: overview, settings, nickname and phone
 * changes, avatar upload, indicator settings, membership payment and the in-app web page. Most
 * tests log a fresh number in and reach a screen by tapping through home or settings. They then
 * check the toast, the next started intent, the server's copy of the user through serverUser, and
 * the device's copy in UserManager or SettingMenuManager. Started intents queue up on the
 * application, so nextStarted, followStarted and open must be called in the order the app asked.
 * pick feeds the picker's result listener directly, and the payment answer is set through
 * PayTask.setResultStatusForTest.
 */
package cn.jalvorix.app.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.stock.review.H5Fragment;
import app.util.AesUtils;
import cn.jalvorix.app.a.data.InningLineDTO;
import cn.jalvorix.app.a.ui.activity.BuyVipActivity;
import cn.jalvorix.app.a.ui.activity.H5Activity;
import cn.jalvorix.app.a.ui.activity.LoginActivity;
import cn.jalvorix.app.a.ui.activity.MainActivity;
import cn.jalvorix.app.a.ui.activity.SplashActivity;
import cn.jalvorix.app.a.ui.activity.StockReviewActivity;
import cn.jalvorix.app.a.ui.activity.UserOverViewActivity;
import cn.jalvorix.app.a.ui.activity.setting.ModifyIndicatorActivity;
import cn.jalvorix.app.a.ui.activity.setting.ModifyNickNameActivity;
import cn.jalvorix.app.a.ui.activity.setting.ModifyPhoneActivity;
import cn.jalvorix.app.a.ui.activity.setting.SettingActivity;
import cn.jalvorix.app.a.wxapi.WXPayEntryActivity;
import cn.jalvorix.app.basekit.dto.user.UserDTO;
import cn.jalvorix.app.klinechart.model.KLineModel;
import indicator.IndicatorConfig;
import manager.SettingMenuManager;
import manager.UserManager;

/**
 * User jobs: the overview, settings, nickname, phone, local indicators, membership and web pages.
 */
public class UserJobsTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Pops the next intent from the application's started-activity queue; each call consumes one,
     * so the calls must follow the order of the requests.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads the text of the first item in the primary clip, which is checked right after a copy
     * button is tapped.
     */
    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Taps a button of the latest dialog, which must be an AlertDialog; button is a constant such
     * as BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    private static void press(int button) {
        click(((AlertDialog) latestDialog()).getButton(button));
    }

    /** Logs a user in and opens settings from home, as the user does. */
    private static SettingActivity settings(String mobile, String nick) {
        loginNewUser(mobile, nick);
        MainActivity main = launch(MainActivity.class, new Intent());
        // The app loads the server's config when it comes to the foreground.
        waitUntil("the config", () -> !SettingMenuManager.getInstance().getSettingMenus().isEmpty());
        // Because the menus are loaded first, settings rows that come from the config, such as the
        // two extra service rows, exist when the page opens.
        return open(main, R.id.setting_button, SettingActivity.class);
    }

    /** Taps the screen's row; the page it opens. */
    private static <T extends Activity> T open(Activity screen, int row, Class<T> page) {
        click(screen.findViewById(row));
        return followStarted(page);
    }

    private static UserDTO serverUser() {
        // Fetches the profile from the server on each call, so assertions compare against what the
        // server saved rather than against the device's copy.
        return ApiClient.getInstance().getUserProfile().blockingFirst().getData().getUser_info();
    }

    @Test
    public void homeHeaderOpensTheOverviewWithTheStats() {
        loginNewUser("13500000001", "概览用户");
        InningLineDTO round = ApiClient.getInstance().getInning().blockingFirst().getData();
        List<KLineModel> line = round.getLine();
        // Builds one trade, bought on the round's first day and sold on its sixth, as the JSON
        // text that is encrypted and uploaded.
        String trades = "[{\"buy_date\":\"" + line.get(0).getDate() + "\",\"sell_date\":\"" + line.get(5).getDate() + "\"}]";
        ApiClient.getInstance().uploadResult(round.getInning_info().getId(), AesUtils.encrypt(trades), "").blockingFirst();
        MainActivity main = launch(MainActivity.class, new Intent());

        UserOverViewActivity overview = open(main, R.id.headerView, UserOverViewActivity.class);
        // The count of standard rounds turns to 1 once the overview's stats load.
        waitUntil("the stats", () -> text(overview, R.id.norm_nums_tv).equals("1"));

        assertTrue(text(overview, R.id.nick_text).startsWith("概览用户"));
        // The total rate shown is the server's value followed by a percent sign.
        assertEquals(serverUser().getInning().getTotal_rate() + "%", text(overview, R.id.total_rate_tv));
        assertEquals("1", text(overview, R.id.oper_total_num_tv));
        click(overview.findViewById(R.id.btn_share));
        // The toast reports that WeChat is not installed, so sharing stops there.
        assertEquals("您还没有安装微信", toast());
    }

    @Test
    public void settingsShowTheAccountAndEachRowOpensItsPage() {
        SettingActivity settings = settings("13500000002", "设置用户");
        // The version text is the app name followed by V1.0.
        assertEquals(settings.getString(R.string.app_name) + " V1.0", text(settings, R.id.version_text));
        assertTrue(text(settings, R.id.nick_text).startsWith("设置用户"));
        assertEquals("点击购买会员", text(settings, R.id.vip_text));
        // The mobile is shown as eight stars and its last four digits.
        assertEquals("********0002", text(settings, R.id.mobile_text));
        assertEquals("Email:service@mail.example", text(settings, R.id.contact_mine_text));

        ViewGroup more = settings.findViewById(R.id.more_service_view);
        // The config supplies two extra service rows: the first opens the guide in H5Activity, and
        // the second opens the browser through ACTION_VIEW.
        assertEquals(2, more.getChildCount());
        click(more.getChildAt(0).findViewById(R.id.rootView));
        Intent guide = nextStarted();
        assertEquals(H5Activity.class.getName(), guide.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "static/html/guide.html", guide.getStringExtra("url"));
        click(more.getChildAt(1).findViewById(R.id.rootView));
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://app.example/", browser.getDataString());
        click(settings.findViewById(R.id.privacy_view));
        assertEquals(server.getBaseUrl() + "static/html/privacy.html", nextStarted().getStringExtra("url"));
        click(settings.findViewById(R.id.service_view));
        assertEquals(server.getBaseUrl() + "static/html/agreement.html", nextStarted().getStringExtra("url"));
        click(settings.findViewById(R.id.contact_us_view));
        assertEquals("https://app.example/feedback", nextStarted().getStringExtra("url"));
        click(settings.findViewById(R.id.contact_mine_view));
        // The contact row opens a mailto intent.
        assertEquals("mailto", nextStarted().getData().getScheme());
        // rows and pages pair by index, so each settings row must open the page at the same
        // position.
        int[] rows = {R.id.vip_view, R.id.nick_view, R.id.mobile_view, R.id.modify_indicator};
        Class<?>[] pages = {BuyVipActivity.class, ModifyNickNameActivity.class, ModifyPhoneActivity.class, ModifyIndicatorActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings.findViewById(rows[i]));
            assertEquals(pages[i].getName(), nextStarted().getComponent().getClassName());
        }
        click(settings.findViewById(R.id.invited_view));
        // Invite copies a text that ends with the app link.
        assertTrue(clipboard().endsWith("https://app.example/"));
    }

    @Test
    public void clearCacheAsksThenShowsZero() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 300 KB of zeros, which is 307200 bytes, about 0.29 of 1048576, and is shown
            // as 0.3 MB.
            out.write(new byte[300 * 1024]);
        }
        SettingActivity settings = settings("13500000003", null);
        assertEquals("0.3 MB", text(settings, R.id.cacheCount_text));

        click(settings.findViewById(R.id.clear_cache));
        // Confirming clears the cache, deletes the file and shows 0 MB.
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals("0 MB", text(settings, R.id.cacheCount_text));
        assertFalse(cached.exists());
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndOpensLogin() {
        SettingActivity settings = settings("13500000004", "退出用户");
        click(settings.findViewById(R.id.btn_logout));
        // The negative button cancels the logout, and the screen stays open.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(settings.isFinishing());

        click(settings.findViewById(R.id.btn_logout));
        // Confirming clears the stored user and leaves settings for login.
        press(DialogInterface.BUTTON_POSITIVE);

        assertNull(UserManager.getInstance().getUser());
        assertTrue(settings.isFinishing());
        followStarted(LoginActivity.class);
    }

    @Test
    public void closeAccountAsksThenClosesItOnTheServer() {
        SettingActivity settings = settings("13500000005", "注销用户");
        click(settings.findViewById(R.id.close_account_view));
        // On this dialog the negative button is the one that closes the account, and the screen
        // closes only after the server answers.
        press(DialogInterface.BUTTON_NEGATIVE);
        waitUntil("the account closed", () -> settings.isFinishing());

        assertEquals("账号注销成功!", toast());
        assertNull(UserManager.getInstance().getUser());
        followStarted(LoginActivity.class);
        // The number is free again: it logs in as a new user.
        assertEquals("", loginNewUser("13500000005", null).getNick());
    }

    /** Opens the screen's image picker and answers it, as the gallery does. */
    private static void pick(View avatar, String path) throws Exception {
        // The gallery ignores an open within 600 ms of the last one on its clock, which here starts near 0.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is static, so it is set with a null target. Setting it to -1000 while the
        // clock is near 0 makes the gap about 1000 ms, past the 600 ms guard.
        last.setAccessible(true);
        last.setLong(null, -1000);
        click(avatar);
        // The tap asks for the picker activity; its intent is popped without being launched, and
        // the result is fed in below.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The picked image reaches the screen through its compress path, which is the file that
        // gets uploaded.
        LocalMedia media = new LocalMedia();
        media.setCompressPath(path);
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Calls the listener that the screen registered with the selector config, as the gallery
        // does when a picture is chosen.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    @Test
    public void avatarIsPickedUploadedAndSaved() throws Exception {
        SettingActivity settings = settings("13500000006", "头像用户");
        File image = new File(settings.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 8 by 8 JPEG at quality 80, so the upload has image bytes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        String before = UserManager.getInstance().getAvatarUrl();

        pick(settings.findViewById(R.id.head_image), image.getPath());
        waitUntil("the avatar saved", () -> "头像保存成功".equals(toast()));

        String saved = UserManager.getInstance().getAvatarUrl();
        // The avatar URL changes and matches the server's copy, and the progress dialog has
        // closed.
        assertFalse(saved.equals(before));
        assertEquals(serverUser().getAvatar_url(), saved);
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void aFailedAvatarUploadHidesTheProgressAndKeepsTheAvatar() throws Exception {
        SettingActivity settings = settings("13500000007", "头像失败");
        String before = UserManager.getInstance().getAvatarUrl();

        // This file is never written, so the upload fails.
        pick(settings.findViewById(R.id.head_image), new File(settings.getCacheDir(), "gone.jpg").getPath());
        waitUntil("the failure", () -> "图片上传失败".equals(toast()));

        assertFalse(latestDialog().isShowing());
        // The failed upload leaves the stored avatar URL as it was.
        assertEquals(before, UserManager.getInstance().getAvatarUrl());
    }

    @Test
    public void nicknameIsSavedAndShownInSettingsAndHome() {
        loginNewUser("13500000008", "旧昵称");
        MainActivity main = launch(MainActivity.class, new Intent());
        // Home and settings stay open underneath, so the test can check that both update.
        SettingActivity settings = open(main, R.id.setting_button, SettingActivity.class);
        ModifyNickNameActivity modify = open(settings, R.id.nick_view, ModifyNickNameActivity.class);
        EditText nick = modify.findViewById(R.id.nickNameEditText);
        assertEquals("旧昵称", nick.getText().toString());

        nick.setText("新的昵称");
        click(modify.findViewById(R.id.submitBtn));
        waitUntil("the nick saved", () -> modify.isFinishing());

        assertEquals("修改成功!", toast());
        assertEquals("新的昵称", serverUser().getNick());
        // Settings and home both show the new nick once the edit screen closes.
        assertTrue(text(settings, R.id.nick_text).startsWith("新的昵称"));
        assertTrue(text(main, R.id.niceNameTv).startsWith("新的昵称"));
    }

    @Test
    public void nicknameOutsideTwoToSixteenCharactersIsRefused() {
        loginNewUser("13500000009", "原来的");
        ModifyNickNameActivity modify = launch(ModifyNickNameActivity.class, new Intent());
        EditText nick = modify.findViewById(R.id.nickNameEditText);
        // One character and seventeen characters sit just outside each end of the 2 to 16 range.
        for (String bad : new String[]{"短", "一二三四五六七八九十一二三四五六七"}) {
            nick.setText(bad);
            click(modify.findViewById(R.id.submitBtn));
            assertEquals("请输入2-16位昵称!", toast());
        }
        assertFalse(modify.isFinishing());
        // Refused nicks never reach the server.
        assertEquals("原来的", serverUser().getNick());
    }

    @Test
    public void phoneIsChangedWithItsSmsCode() {
        SettingActivity settings = settings("13500000010", "换号用户");
        ModifyPhoneActivity modify = open(settings, R.id.mobile_view, ModifyPhoneActivity.class);
        EditText phone = modify.findViewById(R.id.phoneEditText);
        TextView sms = modify.findViewById(R.id.sendSMSBtn);

        // Uses a free number, so the code is sent and the button starts its countdown.
        phone.setText("13500000110");
        click(sms);
        waitUntil("the countdown", () -> !sms.isEnabled());
        assertTrue(sms.getText().toString().endsWith("s后获取"));
        ((EditText) modify.findViewById(R.id.pwdEditText)).setText(server.getSmsCode("13500000110"));
        click(modify.findViewById(R.id.loginBtn));
        waitUntil("the phone saved", () -> modify.isFinishing());

        assertEquals("修改成功!", toast());
        // The settings row and the server both show the new number, masked.
        assertEquals("********0110", text(settings, R.id.mobile_text));
        assertEquals("********0110", serverUser().getMobile());
    }

    @Test
    public void phoneChangeRefusesBadNumbersAndCodes() {
        loginNewUser("13500000011", "换号失败");
        // Logging in two users makes 13500000011 a number already in use; the second login is the
        // one that stays in session.
        loginNewUser("13500000012", "换号失败");
        ModifyPhoneActivity modify = launch(ModifyPhoneActivity.class, new Intent());
        EditText phone = modify.findViewById(R.id.phoneEditText);
        EditText code = modify.findViewById(R.id.pwdEditText);

        // A seven-digit number is refused both when asking for a code and when submitting.
        phone.setText("1350000");
        click(modify.findViewById(R.id.sendSMSBtn));
        assertEquals("请输入正确的手机号", toast());
        click(modify.findViewById(R.id.loginBtn));
        assertEquals("请输入正确的手机号", toast());
        phone.setText("13500000011");
        click(modify.findViewById(R.id.sendSMSBtn));
        // The first user's number is refused by the server as already in use.
        waitUntil("the refusal", () -> "该手机号已被使用".equals(toast()));
        phone.setText("13500000111");
        click(modify.findViewById(R.id.loginBtn));
        // A free number with no code is refused on the device; the wrong code that follows is
        // refused by the server.
        assertEquals("请输入验证码", toast());
        code.setText("000000");
        click(modify.findViewById(R.id.loginBtn));
        waitUntil("the refusal", () -> "验证码错误或已过期".equals(toast()));

        assertFalse(modify.isFinishing());
        // After each refusal the session still holds the second user's number.
        assertEquals("********0012", UserManager.getInstance().getMobile());
    }

    /** Opens a group's popup, types the values into its fields and saves; the popup's dialog. */
    private static Dialog editIndicators(Activity screen, int editButton, int[] fields, String... values) {
        // values pair with fields by index, so there must be at least as many values as fields.
        // The popup is returned so callers can check whether saving closed it.
        click(screen.findViewById(editButton));
        Dialog popup = latestDialog();
        for (int i = 0; i < fields.length; i++)
            ((EditText) popup.findViewById(fields[i])).setText(values[i]);
        click(popup.findViewById(R.id.saveBtn));
        return popup;
    }

    private static IndicatorConfig stored() {
        // Parses the indicator config string that SettingMenuManager stores.
        return new Gson().fromJson(SettingMenuManager.getInstance().getIndicatorConfig(), IndicatorConfig.class);
    }

    @Test
    public void indicatorsAreEditedStoredAndReverted() {
        SettingActivity settings = settings("13500000013", "指标用户");
        ModifyIndicatorActivity screen = open(settings, R.id.modify_indicator, ModifyIndicatorActivity.class);
        // Before any edit the screen shows the defaults: MA1 is 5 and the short MACD cycle is 12.
        assertEquals("MA1: 5", text(screen, R.id.ma_ma1));
        assertEquals("短周期: 12", text(screen, R.id.macd_short));

        Dialog popup = editIndicators(screen, R.id.ma_edit_btn, new int[]{R.id.ma_ma1, R.id.ma_ma5}, "7", "120");
        // Valid values close the popup and update the labels.
        assertFalse(popup.isShowing());
        assertEquals("MA1: 7", text(screen, R.id.ma_ma1));
        assertEquals("MA5: 120", text(screen, R.id.ma_ma5));
        editIndicators(screen, R.id.kdj_edit_btn, new int[]{R.id.kdj_n}, "14");
        assertEquals("计算周期: 14", text(screen, R.id.kdj_n));
        // The review replay parses the stored settings the same way.
        assertEquals(7, stored().getMa().getMa1());
        assertEquals(14, stored().getKdj().getN());

        // Reverting a group restores only that group's defaults, so the KDJ edit stays stored.
        click(screen.findViewById(R.id.ma_revert_btn));
        assertEquals("MA1: 5", text(screen, R.id.ma_ma1));
        assertEquals(14, stored().getKdj().getN());
        click(screen.findViewById(R.id.kdj_revert_btn));
        // With both edited groups reverted, no config is stored.
        assertEquals("", SettingMenuManager.getInstance().getIndicatorConfig());
    }

    @Test
    public void indicatorPopupsRefuseValuesOutOfTheirRanges() {
        loginNewUser("13500000014", "指标范围");
        ModifyIndicatorActivity screen = launch(ModifyIndicatorActivity.class, new Intent());
        // Each case holds the group's edit button, the field to fill, a value one step past a
        // bound, and the toast that value must raise.
        Object[][] cases = {
                {R.id.ma_edit_btn, new int[]{R.id.ma_ma3}, "1001", "均线的值的范围在0-1000"},
                {R.id.vol_edit_btn, new int[]{R.id.vol_vol2}, "1001", "成交量的值的范围在0-1000"},
                {R.id.boll_edit_btn, new int[]{R.id.boll_n}, "1", "计算周期的范围在2-120"},
                {R.id.boll_edit_btn, new int[]{R.id.boll_m}, "101", "股票特性参数的范围在0-100"},
                {R.id.macd_edit_btn, new int[]{R.id.macd_m}, "201", "移动平均周期的范围在2-200"},
                {R.id.macd_edit_btn, new int[]{R.id.macd_short}, "1", "短周期的范围在2-200"},
                {R.id.macd_edit_btn, new int[]{R.id.macd_long}, "201", "长周期的范围在2-200"},
                {R.id.kdj_edit_btn, new int[]{R.id.kdj_n}, "91", "计算周周期的范围在2-90"},
                {R.id.kdj_edit_btn, new int[]{R.id.kdj_m2}, "31", "移动平均周期的范围在2-30"}};
        for (Object[] c : cases) {
            Dialog popup = editIndicators(screen, (int) c[0], (int[]) c[1], (String) c[2]);
            assertEquals(c[3], toast());
            // A refused value keeps the popup open and stores nothing; the test dismisses the
            // popup before the next case.
            assertTrue(popup.isShowing());
            popup.dismiss();
        }
        assertEquals("", SettingMenuManager.getInstance().getIndicatorConfig());

        // The bounds themselves are taken.
        editIndicators(screen, R.id.boll_edit_btn, new int[]{R.id.boll_n, R.id.boll_m}, "120", "0");
        editIndicators(screen, R.id.macd_edit_btn, new int[]{R.id.macd_short, R.id.macd_long, R.id.macd_m}, "2", "200", "2");
        // The stored config now holds the bound values.
        assertEquals(120, stored().getBoll().getN());
        assertEquals(200, stored().getMacd().getLongCycle());
    }

    @Test
    public void membershipIsOrderedButStaysUnpaidWithAlipay() {
        SettingActivity settings = settings("13500000015", "会员用户");
        BuyVipActivity buy = open(settings, R.id.vip_view, BuyVipActivity.class);
        assertEquals("您还不是会员,快购买一个吧!", text(buy, R.id.vip_info_text));
        // The year plan is chosen by default at 248; tapping the week plan moves the check away
        // from it and sets the price to 15.
        assertEquals(View.VISIBLE, buy.findViewById(R.id.buy_year_check).getVisibility());
        assertEquals("¥248", text(buy, R.id.buy_price));
        click(buy.findViewById(R.id.buy_week));
        assertEquals(View.GONE, buy.findViewById(R.id.buy_year_check).getVisibility());
        assertEquals("¥15", text(buy, R.id.buy_price));

        // The first link in the tip opens the member agreement page.
        clickLink(buy.findViewById(R.id.vip_tip_text));
        assertEquals(server.getBaseUrl() + "static/html/member_agreement.html", nextStarted().getStringExtra("url"));

        click(buy.findViewById(R.id.btn_buy));
        // The payment answer is a failure here, so the order exists but is never paid.
        waitUntil("the payment answer", () -> "支付失败!".equals(toast()));

        assertEquals("您还不是会员,快购买一个吧!", text(buy, R.id.vip_info_text));
        // -1 member days is the non-member state, both on the server and on the device.
        assertEquals(-1, serverUser().getMember_days());
        assertEquals(-1, UserManager.getInstance().getVipDays());
        // recharge made the order: paying it now makes the user a member.
        assertTrue(server.pay("13500000015"));
        // Paying the week plan gives 7 days.
        assertEquals(7, serverUser().getMember_days());
    }

    @Test
    public void aPaidAnswerWithoutThePaymentLeavesMembershipAsItWas() {
        loginNewUser("13500000019", "未付会员");
        BuyVipActivity buy = launch(BuyVipActivity.class, new Intent());
        // Setting 9000 makes the payment answer a success; the finally block restores 6001, so
        // later tests still get a failure.
        PayTask.setResultStatusForTest("9000");
        try {
            click(buy.findViewById(R.id.btn_buy));
            // The wait ends once the success toast is shown and the refresh dialog has closed.
            waitUntil("the refresh", () -> "支付成功!".equals(toast()) && !latestDialog().isShowing());
        } finally {
            PayTask.setResultStatusForTest("6001");
        }
        // The server holds no paid order, so the refresh leaves the user a non-member even after
        // the success answer.
        assertEquals("您还不是会员,快购买一个吧!", text(buy, R.id.vip_info_text));
        assertEquals(-1, UserManager.getInstance().getVipDays());
    }

    @Test
    public void aWeChatPaymentResultRefreshesMembership() {
        SettingActivity settings = settings("13500000016", "微信会员");
        BuyVipActivity buy = open(settings, R.id.vip_view, BuyVipActivity.class);
        // A month order is made and paid on the server first, so the refresh finds 30 days.
        ApiClient.getInstance().recharge("wx", "base_member_month_25").blockingFirst();
        server.pay("13500000016");

        WXPayEntryActivity entry = launch(WXPayEntryActivity.class, new Intent());
        PayResp resp = new PayResp();
        // errCode 0 is the success code of the payment response.
        resp.errCode = 0;
        entry.onResp(resp);
        waitUntil("the refresh", () -> text(buy, R.id.vip_info_text).equals("会员到期:30天后"));

        // The entry screen closes after passing on the answer, and both the buy page and settings
        // show the new membership.
        assertTrue(entry.isFinishing());
        assertEquals(30, UserManager.getInstance().getVipDays());
        assertEquals("会员30天后到期", text(settings, R.id.vip_text));
    }

    /** Taps the first link in the text, as LinkMovementMethod does. */
    private static void clickLink(TextView view) {
        Spanned text = (Spanned) view.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    private static H5Fragment page(H5Activity page) {
        // H5Activity hosts its H5Fragment in the view_need_offset container.
        return (H5Fragment) page.getSupportFragmentManager().findFragmentById(R.id.view_need_offset);
    }

    @Test
    public void webPageLoadsWithItsTitleBar() {
        SettingActivity settings = settings("13500000017", "网页用户");
        H5Fragment fragment = page(open(settings, R.id.privacy_view, H5Activity.class));
        WebView web = H5Fragment.getWebView(fragment);
        View bar = fragment.requireView();
        // The page loads the privacy URL, and the bar first shows the app's own title for it.
        assertEquals(server.getBaseUrl() + "static/html/privacy.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) bar.findViewById(R.id.title_text)).getText().toString());
        // A title received from the page replaces the bar title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "页面标题");
        assertEquals("页面标题", ((TextView) bar.findViewById(R.id.title_text)).getText().toString());
        // When the page finishes loading, the loading dialog closes.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        assertFalse(latestDialog().isShowing());

        // The copy icon puts the page URL on the clipboard, and the back action finishes the
        // activity.
        click(bar.findViewById(R.id.icon_action));
        assertEquals(server.getBaseUrl() + "static/html/privacy.html", clipboard());
        click(bar.findViewById(R.id.action_view));
        assertTrue(fragment.requireActivity().isFinishing());
    }

    @Test
    public void agreementPagesOpenBeforeAgreeingWithoutTheCopyLink() {
        // Nobody has agreed yet, so the splash shows the agreement dialog, whose first link opens
        // the agreement page.
        launch(SplashActivity.class, new Intent());
        clickLink(latestDialog().findViewById(R.id.info_view));
        H5Fragment fragment = page(followStarted(H5Activity.class));

        assertEquals(server.getBaseUrl() + "static/html/agreement.html", shadowOf(H5Fragment.getWebView(fragment)).getLastLoadedUrl());
        // Pages opened from the agreement dialog hide the copy icon.
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.icon_action).getVisibility());
    }

    @Test
    public void webPageRoutesAppLinksAndReturnsTheChosenFile() {
        SettingActivity settings = settings("13500000018", "链接用户");
        H5Fragment fragment = page(open(settings, R.id.contact_us_view, H5Activity.class));
        WebView web = H5Fragment.getWebView(fragment);

        // A stockcn link to a round is handled in the app and opens the review screen with that
        // id, here 42.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "stockcn://inning?id=42"));
        Intent review = nextStarted();
        assertEquals(StockReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("42", review.getStringExtra("HISTORY_ID"));
        // A jalvorix link is also handled and returns true, but it only shows a toast saying this
        // version does not support it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jalvorix://other"));
        assertEquals("当前版本不支持,请更新版本", toast());
        // Ordinary web links return false and load in the web view.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app.example/next"));

        // A one-slot array lets the lambda store the chosen URIs.
        Uri[][] chosen = new Uri[1][];
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> chosen[0] = value, null);
        Intent chooser = shadowOf(fragment.requireActivity()).getNextStartedActivityForResult().intent;
        // Answering the chooser with one content URI delivers that URI to the callback as a
        // one-element array.
        shadowOf(fragment.requireActivity()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
        assertEquals(Uri.parse("content://files/1"), chosen[0][0]);
    }
}
