/*
 * Plays training rounds in KLineStartActivity, started from the home screen's buttons and menus or
 * from a direct intent, through their trades to the submitted result. Bars appear only as the main
 * looper clock advances: 4.5 s a bar by default, 1.5 s with fast-forward on. The last built
 * round's controller is kept in a field so tests can pause, stop, resume or destroy it. Trades use
 * the single option button, which buys and then sells; the helpers step to a bar with no price
 * limit so a trade goes through on the bar it is made. Results are checked in the result popup, in
 * the home screen's lists, in StockResultCache and through ApiClient queries.
 */
package cn.jalvorix.app.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.dialog2.PromptDialog;
import app.stock.review.HistoryListFragment;
import app.stock.util.StockPriceUtils;
import app.util.AesUtils;
import cache.StockResultCache;
import cn.jalvorix.app.a.data.ScopeDTO;
import cn.jalvorix.app.a.ui.activity.MainActivity;
import cn.jalvorix.app.a.ui.activity.kLine.KLineReviewActivity;
import cn.jalvorix.app.a.ui.activity.kLine.KLineStartActivity;
import cn.jalvorix.app.basekit.dto.user.UserDTO;
import cn.jalvorix.app.klinechart.KLineChartView;
import cn.jalvorix.app.klinechart.model.KLineModel;

/**
 * Training rounds from the home screen to their submitted result, against the server stand-in;
 * the bars advance with the main looper's clock (4.5 s a bar).
 */
public class RoundJobsTest extends AppTestBase {

    private static void bars(int count) {
        // 4500 ms matches a bar at normal speed; fast-forward tests pass 1500.
        bars(count, 4500);
    }

    private static void bars(int count, long millis) {
        for (int i = 0; i < count; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static PromptDialog prompt(KLineStartActivity round, String tag) {
        // Prompt dialogs are fragments found by tag; the lookup gives null while none with that
        // tag is present.
        return (PromptDialog) round.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Set by every round(Intent) call, so it always drives the most recently built round.
     */
    private ActivityController<KLineStartActivity> controller;

    /** The round the app started, once its bars are loaded (past the first-round award tip). */
    private KLineStartActivity followRound() {
        // Takes the next started activity from the application's queue, so a second call sees only
        // activities started after the first.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KLineStartActivity.class.getName(), intent.getComponent().getClassName());
        return round(intent);
    }

    /** A round of that type, started as the home screen starts it. */
    private KLineStartActivity round(String type, String... stockIdAndDates) {
        // Only a chosen-stock round passes stock id, start and end dates, as in round("stock",
        // "1", start, end); other types send just KEY_TYPE.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineStartActivity.class).putExtra("KEY_TYPE", type);
        if (stockIdAndDates.length > 0)
            intent.putExtra("STOCK_ID", stockIdAndDates[0]).putExtra("START_DATE", stockIdAndDates[1])
                    .putExtra("END_DATE", stockIdAndDates[2]).putExtra("RANDOM_STATUS", "0");
        return round(intent);
    }

    private KLineStartActivity round(Intent intent) {
        controller = Robolectric.buildActivity(KLineStartActivity.class, intent).setup();
        KLineStartActivity round = controller.get();
        // A round either loads its bars or first shows the info prompt; if no bars are loaded yet,
        // the prompt's submit button is clicked to get past it.
        waitUntil("the round", () -> round.getFillDataSize() > 0 || prompt(round, "showInfoDialog") != null);
        if (round.getFillDataSize() == 0)
            click(prompt(round, "showInfoDialog").getDialog().findViewById(R.id.btn_submit));
        return round;
    }

    private static KLineModel last(KLineStartActivity round) {
        List<KLineModel> bars = ((KLineChartView) round.findViewById(R.id.k_line_chart)).getDataList();
        // The chart's list ends at the bar just played, so its last entry is the current bar.
        return bars.get(bars.size() - 1);
    }

    /** The trade's rate as the app and the server reckon it: close to close, %, ceiling to 2 places. */
    private static double rate(KLineModel buy, KLineModel sell) {
        // Close to close in percent, rounded up to 2 places: buy 10 and sell 10.3333 give 3.333,
        // rounded to 3.34; a loss of -1.234 becomes -1.23.
        return BigDecimal.valueOf((sell.getClosePrice() - buy.getClosePrice()) / buy.getClosePrice() * 100)
                .setScale(2, RoundingMode.CEILING).doubleValue();
    }

    /** Plays on to a bar at no price limit, where a trade goes through at once. */
    private static KLineModel free(KLineStartActivity round) {
        // An empty limit type means the bar is at no price limit; otherwise one more bar is played
        // until such a bar comes.
        while (!TextUtils.isEmpty(last(round).getCreasingType()))
            bars(1);
        return last(round);
    }

    /** One completed trade: a buy on a bar at no limit, and a sell on a later one. */
    private static void buyAndSell(KLineStartActivity round) {
        for (int i = 0; i < 2; i++) {
            // A bar is played before each click because a bar takes only one action, so the buy
            // and the sell land on different bars.
            bars(1);
            free(round);
            click(round.findViewById(R.id.option_btn));
        }
    }

    /** Picks an item of the home screen's custom-round menu. */
    private static void menu(MainActivity main, String item) {
        click(main.findViewById(R.id.startCustomBtn));
        ArrayList<View> found = new ArrayList<>();
        // The menu item is found by its visible text in the latest dialog's views.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /** Picks a day in the chosen-stock dialog's date picker for that field. */
    private static void pickDate(View dialog, int field, LocalDate day) {
        click(dialog.findViewById(field));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        sheet.findViewsWithText(found, "OK", View.FIND_VIEWS_WITH_TEXT);
        // The picker is taken as the second child of the OK button's grandparent, which follows
        // the dialog's layout.
        DatePicker picker = (DatePicker) ((ViewGroup) found.get(0).getParent().getParent()).getChildAt(1);
        // DatePicker months start at 0, so the month is lowered by 1.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        click(found.get(0));
    }

    private static View resultPopup() {
        // Waits for a showing dialog that holds stockInfoMsgView, the result popup, and returns
        // its root view.
        waitUntil("the result", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.stockInfoMsgView) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.stockInfoMsgView).getRootView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Rows of the home screen's history list of that type ("norm" or "custom"). */
    private static int listed(MainActivity main, String type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HistoryListFragment && type.equals(f.getArguments().getString("type")))
                return ((RecyclerView) f.getView().findViewById(R.id.xRecycleView)).getAdapter().getItemCount() - 1;
        // Fails the test when no list of that type is among the home screen's fragments.
        throw new AssertionError("no list " + type);
    }

    /**
     * Native graphics mode lets the decor view be drawn into a real bitmap and saved as a picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void standardRoundPlaysToItsSubmittedResult() throws Exception {
        loginNewUser("13700000001", null);
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.startBtn));
        KLineStartActivity round = followRound();
        KLineChartView chart = round.findViewById(R.id.k_line_chart);
        TextView option = round.findViewById(R.id.option_btn);
        LinearProgressIndicator progress = round.findViewById(R.id.progress_top);
        // 60 history bars are shown up front and 100 are left to play, so the progress bar's
        // maximum is 60 + 100 = 160.
        assertEquals(60, chart.getDataList().size());
        assertEquals(100, round.getFillDataSize());
        assertEquals(60, progress.getProgress());
        assertEquals(160, progress.getMax());
        // The stock's name stays masked while a standard round is played.
        assertEquals("****", text(round.getWindow().getDecorView(), R.id.stock_name));
        // No trade is possible until the first new bar comes in.
        assertFalse(option.isEnabled());
        waitUntil("the time tip", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(R.id.toast_msg) != null && text(d.getWindow().getDecorView(), R.id.toast_msg).equals("本次开盘需时约8分钟")));

        // One bar adds one chart bar and one progress step, and enables the option button.
        bars(1);
        assertEquals(61, chart.getDataList().size());
        assertEquals(61, progress.getProgress());
        assertTrue(option.isEnabled());
        KLineModel buy = free(round);
        click(option);
        // After a buy the button shows the label it uses while a position is open.
        assertEquals("卖", option.getText().toString());
        bars(2);
        KLineModel sell = free(round);
        click(option);
        assertEquals(1, buy.getBuy());
        assertEquals(1, sell.getSell());
        // With one closed trade the total is exactly that trade's rounded rate.
        assertEquals(rate(buy, sell), round.getTotalRate().doubleValue(), 1e-9);
        bars(1);
        KLineModel buy2 = free(round);
        click(option);
        bars(2);
        // While the second trade is open, the label adds its running rate from buy2 to the latest
        // bar, shown with two decimals and a percent sign.
        double shown = round.getTotalRate().add(BigDecimal.valueOf(rate(buy2, last(round)))).doubleValue();
        assertEquals(String.format("%.2f%%", shown), text(round.getWindow().getDecorView(), R.id.totalRateTv));

        click(round.findViewById(R.id.boll_btn));
        click(round.findViewById(R.id.kdj_btn));
        // The boll tap changes the main indicator, and the kdj tap puts kdj after macd in the
        // sub-chart list.
        assertEquals("boll", chart.getMainIndicatorType());
        assertEquals(List.of("macd", "kdj"), round.getSubViewTypeList());
        View decor = round.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/round.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Back opens the close prompt; btn_cancel just dismisses it and the round plays on.
        round.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog stop = prompt(round, "mConfirmDialog_close").getDialog();
        click(stop.findViewById(R.id.btn_cancel));
        assertFalse(stop.isShowing());

        // 100 bars is more than remain, so the round ends and the result pops up.
        bars(100);
        assertTrue(round.isFinish());
        View result = resultPopup();
        // Both trades are counted, the second closed at the end of the round.
        assertTrue(text(result, R.id.stock_option_summary).startsWith("本次操盘2次"));
        // The shown rate drops trailing zeros: a total of 5.70 is shown as 5.7%.
        assertTrue(text(result, R.id.rate).endsWith(round.getTotalRate().stripTrailingZeros().toPlainString() + "%"));
        assertEquals("重新开盘", text(result, R.id.right_btn));
        // After the upload the home screen lists one standard round and counts 1 for today.
        waitUntil("the home list and stats", () -> listed(main, "norm") == 1
                && text(main.getWindow().getDecorView(), R.id.todayNumTv).equals("1"));
        click(result.findViewById(R.id.left_btn));
        assertTrue(round.isFinishing());
    }

    @Test
    public void soarRoundEndsAfterItsFirstSell() {
        loginNewUser("13700000002", null);
        MainActivity main = launch(MainActivity.class, new Intent());
        menu(main, "超短强训");
        KLineStartActivity round = followRound();
        // This round type plays 40 bars.
        assertEquals(40, round.getFillDataSize());
        TextView option = round.findViewById(R.id.option_btn);
        buyAndSell(round);
        // The first sell ends the round at once: a toast, the option button gone, and all 40 bars
        // shown.
        assertEquals("操盘完成,将显示全部K线", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, option.getVisibility());

        View result = resultPopup();
        assertEquals(40, round.getFillDataPosition());
        assertTrue(text(result, R.id.stock_option_summary).startsWith("本次操盘1次"));
        waitUntil("the home list", () -> listed(main, "custom") == 1);
        // The right button restarts in the same activity: 40 new bars at position 0, not finished.
        click(result.findViewById(R.id.right_btn));
        waitUntil("the next round", () -> round.getFillDataSize() == 40);
        assertEquals(0, round.getFillDataPosition());
        assertFalse(round.isFinish());
    }

    @Test
    public void niubiRoundPausesFastForwardsAndPausesWhileLeft() {
        loginNewUser("13700000003", null);
        MainActivity main = launch(MainActivity.class, new Intent());
        menu(main, "龙头妖股");
        KLineStartActivity round = followRound();
        KLineChartView chart = round.findViewById(R.id.k_line_chart);
        TextView option = round.findViewById(R.id.option_btn);
        View pause = round.findViewById(R.id.pause_btn);
        bars(1);
        free(round);
        // Pause holds the chart still while the clock runs; finishing and trading stay possible
        // while paused.
        click(pause);
        int shown = chart.getDataList().size();
        bars(2);
        assertEquals(shown, chart.getDataList().size());
        assertTrue(round.findViewById(R.id.btnFinish).isEnabled());
        click(option);
        assertEquals(1, last(round).getBuy());

        // Resuming disables the option button on the bar that already took the buy.
        click(pause);
        assertFalse(option.isEnabled());
        bars(1);
        assertEquals(shown + 1, chart.getDataList().size());
        // Fast-forward brings a bar every 1.5 s: three steps give three bars.
        click(round.findViewById(R.id.forward_btn));
        bars(3, 1500);
        assertEquals(shown + 4, chart.getDataList().size());

        // While stopped no bars come; after resuming, fast-forward is still on.
        controller.pause().stop();
        bars(2);
        assertEquals(shown + 4, chart.getDataList().size());
        controller.start().resume();
        bars(3, 1500);
        assertEquals(shown + 7, chart.getDataList().size());

        // Selling while paused, on a bar with no limit, goes through at once.
        free(round);
        click(pause);
        click(option);
        assertEquals(1, last(round).getSell());
        click(pause);
        // 40 bars is enough to play this round to its end.
        bars(40);
        View result = resultPopup();
        assertTrue(text(result, R.id.stock_option_summary).startsWith("本次操盘1次"));
        waitUntil("the home list", () -> listed(main, "custom") == 1);
    }

    @Test
    public void chosenStockRoundPlaysTheStockAndDatesPicked() {
        loginNewUser("13700000004", null);
        MainActivity main = launch(MainActivity.class, new Intent());
        menu(main, "指定股票");
        View dialog = latestDialog().getWindow().getDecorView();
        EditText number = dialog.findViewById(R.id.stockNumber);
        number.setText("601907");
        waitUntil("the stock", () -> text(dialog, R.id.stockName).equals("样本科技"));
        // An edit after the lookup clears the found stock, so submit asks for a stock code first.
        number.setText("60190");                                    // edited after the lookup
        click(dialog.findViewById(R.id.btn_submit));
        assertEquals("请先输入股票代码", ShadowToast.getTextOfLatestToast());
        number.setText("601907");
        // An edit while a lookup runs makes its late answer be dropped: the name stays hidden.
        number.setText("60190");                                    // edited while it runs
        waitUntil("the lookup", () -> !dialog.findViewById(R.id.stockNumberLoading).isShown());
        assertFalse(dialog.findViewById(R.id.stockName).isShown());
        number.setText("601907");
        waitUntil("the stock", () -> text(dialog, R.id.stockName).equals("样本科技"));
        LocalDate from = LocalDate.parse(text(dialog, R.id.stockStartTime));
        // The found stock's default range spans more than 300 days.
        assertTrue(LocalDate.parse(text(dialog, R.id.stockEndTime)).isAfter(from.plusDays(300)));

        // Random dates are a member feature: a toast, and the box stays unchecked.
        click(dialog.findViewById(R.id.randomTime));
        assertEquals("会员功能", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) dialog.findViewById(R.id.randomTime)).isChecked());
        // A 90-day range is refused as too short, and the error icon shows the same message.
        pickDate(dialog, R.id.stockEndTime, from.plusDays(90));
        click(dialog.findViewById(R.id.btn_submit));
        assertEquals("所选周期太短", ShadowToast.getTextOfLatestToast());
        click(dialog.findViewById(R.id.stockEndTimeError));
        assertEquals("所选周期太短", text(latestDialog().getWindow().getDecorView(), R.id.text_error));
        // A range from day 10 to day 150, 140 days, is accepted.
        pickDate(dialog, R.id.stockStartTime, from.plusDays(10));
        pickDate(dialog, R.id.stockEndTime, from.plusDays(150));
        click(dialog.findViewById(R.id.btn_submit));

        KLineStartActivity round = followRound();
        assertEquals("样本科技", text(round.getWindow().getDecorView(), R.id.stock_name));
        // ISO dates compare as strings in date order, so the round falls inside the picked range.
        assertTrue(round.getInningInfo().getOpen_date().compareTo(from.plusDays(10).toString()) >= 0);
        assertTrue(round.getInningInfo().getClose_date().compareTo(from.plusDays(150).toString()) <= 0);
        buyAndSell(round);
        // Playing as many bars as the round holds is sure to reach its end.
        bars(round.getFillDataSize());
        View result = resultPopup();
        // A chosen-stock result offers review, which opens KLineReviewActivity with the round's
        // id.
        assertEquals("复盘", text(result, R.id.right_btn));
        waitUntil("the home list", () -> listed(main, "custom") == 1);
        click(result.findViewById(R.id.right_btn));
        Intent review = shadowOf(round).getNextStartedActivity();
        assertEquals(KLineReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(round.getInningInfo().getId(), review.getStringExtra("HISTORY_ID"));
    }

    /**
     * The trading checks below run in a locale that writes decimals with a comma; totals must
     * still match rate().
     */
    @Test
    @Config(qualifiers = "de-rDE")   // a locale that writes decimals with a comma
    public void limitBarsHoldATradeToTheNextBarAndABarTakesOneAction() {
        loginNewUser("13700000005", null);
        // The server's scope for the stock gives the date range the round is started with.
        ScopeDTO scope = ApiClient.getInstance().getCustomStart("scope", "601907").blockingFirst().getData().getScope();
        KLineStartActivity round = round("stock", "1", scope.getStart_date(), scope.getEnd_date());
        TextView option = round.findViewById(R.id.option_btn);
        bars(65);                                  // line bar i is the stock's bar 30 + i: now bar 94
        KLineModel buy = last(round);
        click(option);
        // A second click on the bar that just bought does nothing: only one action is kept.
        click(option);
        assertEquals(1, round.getOptionsTempList().size());
        bars(3);                                   // bar 97 closes at its limit-down price
        KLineModel limitDown = last(round);
        assertEquals("decreasing", limitDown.getCreasingType());
        // A sell on a limit-down bar does not go through there, and the button stays disabled
        // until the next bar, where the sell lands.
        click(option);
        assertEquals(0, limitDown.getSell());
        assertFalse(option.isEnabled());
        bars(1);
        KLineModel sell = last(round);
        assertEquals(1, sell.getSell());
        assertEquals(rate(buy, sell), round.getTotalRate().doubleValue(), 1e-9);
        // A buy on the bar that just sold is refused.
        click(option);
        assertEquals(0, sell.getBuy());

        bars(42);                                  // bar 140 limit-up, 141 a one-price limit-up bar
        KLineModel limitUp = last(round);
        assertEquals("increasing", limitUp.getCreasingType());
        // A buy on a limit-up bar is held over it and the one-price limit bar after, and lands on
        // the bar after that, bar 142.
        click(option);
        bars(1);
        KLineModel onePrice = last(round);
        bars(1);
        assertEquals(0, limitUp.getBuy());
        assertEquals(0, onePrice.getBuy());
        assertEquals(1, last(round).getBuy());
        assertEquals("卖", option.getText().toString());
    }

    @Test
    public void oneLinePriceBarsAtTheFivePercentPriceAreLimitBars() {
        Gson gson = new Gson();
        // A one-price bar, with open, high, low and close all equal, at +5% or -5% from the
        // previous close of 10, gives type "2" for this stock.
        KLineModel before = gson.fromJson("{date:'2025-01-02',open:10,high:10,low:10,close:10}", KLineModel.class);
        assertEquals("2", StockPriceUtils.upLimitType("601907",
                gson.fromJson("{date:'2025-01-03',open:10.5,high:10.5,low:10.5,close:10.5}", KLineModel.class), before));
        assertEquals("2", StockPriceUtils.downLimitType("601907",
                gson.fromJson("{date:'2025-01-03',open:9.5,high:9.5,low:9.5,close:9.5}", KLineModel.class), before));
    }

    @Test
    public void aRoundWithoutTradesOffersARestart() {
        loginNewUser("13700000006", null);
        KLineStartActivity round = round("norm");
        // With no trades the end offers a restart; btn_cancel carries that label and deals a new
        // 100-bar round in place.
        bars(100);
        PromptDialog restart = prompt(round, "mConfirmDialog_close");
        assertEquals("重新开盘", text(restart.getDialog().getWindow().getDecorView(), R.id.btn_cancel));
        click(restart.getDialog().findViewById(R.id.btn_cancel));
        waitUntil("the next round", () -> round.getFillDataSize() == 100);
        assertFalse(round.isFinish());
        bars(1);
        assertEquals(1, round.getFillDataPosition());
    }

    @Test
    public void stoppingEarlyUploadsTheTradeCountAndShowsAllBars() {
        UserDTO user = loginNewUser("13700000007", null);
        KLineStartActivity round = round("norm");
        buyAndSell(round);
        round.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // On the close prompt btn_submit stops the round early: all 100 bars are shown, the cached
        // result is uploaded, and the round is not finished.
        click(prompt(round, "mConfirmDialog_close").getDialog().findViewById(R.id.btn_submit));
        waitUntil("all bars", () -> round.getFillDataPosition() == 100);
        waitUntil("the upload", () -> StockResultCache.getInstance().getAll().isEmpty());
        assertFalse(round.isFinish());
        // After stopping, back closes at once, the round is not in the standard list, and a
        // further upload for it is refused with the expected error.
        round.onBackPressed();
        assertTrue(round.isFinishing());
        assertEquals(0, ApiClient.getInstance().getInningList(user.getId(), "norm", "1").blockingFirst().getData().getList().size());
        assertEquals("该局已停盘", ApiClient.getInstance().uploadResult(round.getInningInfo().getId(), AesUtils.encrypt("[]"), null)
                .blockingFirst().getError());
    }

    @Test
    public void savingACustomRoundMidwaySubmitsItsTrades() {
        loginNewUser("13700000008", null);
        KLineStartActivity round = round("niubi");
        buyAndSell(round);
        // Plays to position 61 before leaving, so the interrupt prompt comes mid-round.
        bars(61 - round.getFillDataPosition());
        round.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        int played = round.getFillDataPosition();
        // On the interrupt prompt btn_cancel submits the trades so far; afterwards no more bars
        // are played.
        click(prompt(round, "mConfirmDialog_InterruptDialog").getDialog().findViewById(R.id.btn_cancel));
        View result = resultPopup();
        assertTrue(text(result, R.id.stock_option_summary).startsWith("本次操盘1次"));
        bars(5);
        assertEquals(played, round.getFillDataPosition());
    }

    @Test
    public void aFailedUploadIsKeptAndSentWhenTheAppComesBack() {
        UserDTO user = loginNewUser("13700000009", null);
        KLineStartActivity round = round("norm");
        buyAndSell(round);
        // With the base URL failing, the end-of-round upload errors, its result stays in
        // StockResultCache under the round id, and the URL is restored for the resend.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
        bars(100);
        waitUntil("the failure", () -> prompt(round, "showErrorDialog") != null);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.getBaseUrl());
        String inning = round.getInningInfo().getId();
        assertTrue(StockResultCache.getInstance().getAll().containsKey(inning));
        click(prompt(round, "showErrorDialog").getDialog().findViewById(R.id.btn_submit));
        assertTrue(round.isFinishing());

        // The round is destroyed, and opening the home screen again resends the kept result, after
        // which the round tops the standard list.
        controller.pause().stop().destroy();
        launch(MainActivity.class, new Intent());
        waitUntil("the resend", () -> StockResultCache.getInstance().getAll().isEmpty());
        assertEquals(inning, ApiClient.getInstance().getInningList(user.getId(), "norm", "1").blockingFirst().getData()
                .getList().get(0).getId());
    }

    @Test
    public void aSoarRoundEndingWithAnOpenBuySellsItAndSubmitsOnce() {
        loginNewUser("13700000010", null);
        KLineStartActivity round = round("soar");
        bars(1);
        free(round);
        // The buy is left open, so the round's end has to sell it.
        click(round.findViewById(R.id.option_btn));
        bars(40);
        View result = resultPopup();
        assertTrue(text(result, R.id.stock_option_summary).startsWith("本次操盘1次"));
        // Three seconds of real time give a second upload the chance to fail; none does, so no
        // error prompt appears.
        long later = System.currentTimeMillis() + 3000;
        waitUntil("time for a second upload", () -> System.currentTimeMillis() > later);
        assertEquals(null, prompt(round, "showErrorDialog"));
    }
}
