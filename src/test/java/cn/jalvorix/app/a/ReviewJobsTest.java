/*
 * Walks a logged-in user through finished training rounds: each round is dealt with getInning, its
 * trades are encrypted and uploaded, and notes are added through ApiClient before any screen
 * opens. Screens are then launched with the round id under HISTORY_ID. Replay time moves only when
 * the main looper is idled, so each assertion on position, pause state or shown note depends on
 * how many bars() steps came before it. Several tests call loginNewUser again between setup and
 * viewing, so the round's owner and the viewer are different users.
 */
package cn.jalvorix.app.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import app.util.AesUtils;
import cn.jalvorix.app.a.data.BuyNoteDTO;
import cn.jalvorix.app.a.data.BuyNoteRequest;
import cn.jalvorix.app.a.data.InningLineDTO;
import cn.jalvorix.app.a.data.option.KLineOptionVo;
import cn.jalvorix.app.a.ui.activity.DeepLinkActivity;
import cn.jalvorix.app.a.ui.activity.LoginActivity;
import cn.jalvorix.app.a.ui.activity.SplashActivity;
import cn.jalvorix.app.a.ui.activity.StockReviewActivity;
import cn.jalvorix.app.a.ui.activity.ThirdPushPopupActivity;
import cn.jalvorix.app.a.ui.activity.kLine.KLineReviewActivity;
import cn.jalvorix.app.klinechart.model.KLineModel;

/**
 * The record page, the review replay with notes, and the ways in: deep link, push tap, and the
 * in-app banner. Rounds are dealt and uploaded through ApiClient as setup.
 */
public class ReviewJobsTest extends AppTestBase {

    /** A finished round of the logged-in user with trades at the given line bars (buy, sell, ...). */
    private static InningLineDTO finishedRound(int... bars) {
        // Deals a new round to whoever is logged in now; blockingFirst waits for the reply, so the
        // round exists before its trades are built from its bars.
        InningLineDTO round = ApiClient.getInstance().getInning().blockingFirst().getData();
        List<KLineOptionVo> trades = new ArrayList<>();
        // Bars are read two at a time as buy then sell, so finishedRound(2, 5, 8, 12) gives two
        // trades: bought at bar 2 and sold at 5, then bought at 8 and sold at 12.
        for (int i = 0; i < bars.length; i += 2)
            trades.add(new KLineOptionVo(date(round, bars[i]), date(round, bars[i + 1]), "", 0, 0));
        // The trade list goes out as Gson JSON encrypted with AesUtils, and the call blocks, so
        // the round is finished before a caller opens any screen on it.
        ApiClient.getInstance().uploadResult(id(round), AesUtils.encrypt(new Gson().toJson(trades)), null).blockingFirst();
        return round;
    }

    private static String id(InningLineDTO round) {
        return round.getInning_info().getId();
    }

    private static String date(InningLineDTO round, int bar) {
        return round.getLine().get(bar).getDate();
    }

    private static void addNote(InningLineDTO round, int bar, String note) {
        // Checking errno 0 here makes a failed note fail the setup at once, rather than surface
        // later as a missing note in a replay assertion.
        assertEquals(0, ApiClient.getInstance().addNote(id(round), date(round, bar), note).blockingFirst().getErrno());
    }

    private static Intent withHistoryId(String id) {
        Bundle extras = new Bundle();
        extras.putString("HISTORY_ID", id);
        // Both the record page and the review screen are launched with the round id under
        // HISTORY_ID, and the deep-link and push tests expect the same key on the record page they
        // start.
        return new Intent().putExtras(extras);
    }

    private static KLineReviewActivity openReview(InningLineDTO round, boolean self) {
        // The self flag is passed as IS_REVIEW_SELF; the tests pass true for the owner, who may
        // add notes, and false for another user, whose notes must be bought.
        KLineReviewActivity review = launch(KLineReviewActivity.class,
                withHistoryId(id(round)).putExtra("IS_REVIEW_SELF", self));
        // Waiting for the loaded bars means every later bars() count starts at position 0 of a
        // ready replay.
        waitUntil("the round's bars", () -> review.getFillDataSize() > 0);
        return review;
    }

    /** Lets the replay timer run for n bars (1.5 s each). */
    private static void bars(int n) {
        // Each step advances the main looper clock by 1.5 s and runs what falls due in that time,
        // so bars(7) moves the replay 10.5 s.
        for (int i = 0; i < n; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String total(KLineReviewActivity review) {
        return text(review, R.id.totalRateTv);
    }

    private static boolean shown(Activity activity, int id) {
        // isShown is true only when the view and all its ancestors are visible, so a view hidden
        // through its parent counts as not shown.
        return activity.findViewById(id).isShown();
    }

    @Test
    public void recordPageShowsTheOwnRoundAndStartsItsReview() {
        // With nobody logged in the record page closes at once and sends the user to login; the id
        // is never looked up.
        StockReviewActivity loggedOut = launch(StockReviewActivity.class, withHistoryId("1"));
        assertTrue(loggedOut.isFinishing());
        followStarted(LoginActivity.class);

        loginNewUser("13600000001", null);
        InningLineDTO round = finishedRound(2, 5);
        StockReviewActivity page = launch(StockReviewActivity.class, withHistoryId(id(round)));
        waitUntil("the record", () -> shown(page, R.id.start_share));
        assertEquals(round.getStock_info().getName(), text(page, R.id.name));
        // The page shows the first bar's dashed date with slashes in place of the dashes.
        assertEquals(date(round, 0).replace('-', '/'), text(page, R.id.open_date));
        // The one uploaded trade gives a summary that begins with a count of 1.
        assertTrue(text(page, R.id.stock_option_summary).startsWith("本次操盘1次"));
        // On the owner's own record the user header stays hidden and the share button is shown;
        // the other-user test checks the reverse.
        assertFalse(shown(page, R.id.userHeaderView));

        click(page.findViewById(R.id.start_share));
        // No app for sharing is installed under Robolectric, so sharing only raises this toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

        click(page.findViewById(R.id.start_review));
        KLineReviewActivity review = followStarted(KLineReviewActivity.class);
        assertTrue(review.isSelf());
    }

    @Test
    public void recordPageOfAnotherUserOffersToFollowTheOwner() {
        loginNewUser("13600000002", null);
        InningLineDTO round = finishedRound(2, 5);
        // The owner writes the note before the switch to the viewer, who then sees a note count of
        // 1.
        addNote(round, 3, "watch the volume");
        loginNewUser("13600000003", null);
        StockReviewActivity page = launch(StockReviewActivity.class, withHistoryId(id(round)));
        waitUntil("the record", () -> shown(page, R.id.userHeaderView));
        assertFalse(shown(page, R.id.start_share));
        assertEquals("盘面有1条笔记", text(page, R.id.customNote));
        TextView follow = page.findViewById(R.id.followBtn);
        assertEquals("关注", follow.getText().toString());

        click(follow);
        // Waiting for both the re-enabled button and the new label makes sure the follow request
        // has answered.
        waitUntil("the follow", () -> follow.isEnabled() && follow.getText().toString().equals("已关注"));

        click(page.findViewById(R.id.start_review));
        assertFalse(followStarted(KLineReviewActivity.class).isSelf());
    }

    @Test
    public void reviewReplaysTheRoundWithItsNotes() {
        loginNewUser("13600000004", null);
        InningLineDTO round = finishedRound(2, 5);
        addNote(round, 7, "breakout");
        // Gives this round its own moving-average settings on the test server, so the indicator
        // button later has round settings to switch away from.
        server.setIndicators(id(round), Map.of("ma", Map.of("ma1", 7, "ma2", 14, "ma3", 21, "ma4", 28, "ma5", 56)));
        KLineReviewActivity review = openReview(round, true);
        assertTrue(shown(review, R.id.control_view));
        // The progress slider stays disabled while the replay is playing; it is used below only
        // once the replay is paused.
        assertFalse(review.findViewById(R.id.progress_slider).isEnabled());
        // One bar in, the controls panel hides and the play and note buttons are shown.
        bars(1);
        assertTrue(shown(review, R.id.option_play_btn) && shown(review, R.id.note_btn));
        assertFalse(shown(review, R.id.control_view));

        // Playback replays the trade into the total and stops at the noted bar, showing its note.
        bars(7);
        // Position counts bars played, so 1 + 7 bars gives 8, and the note on bar 7 is what pauses
        // playback at that position.
        assertEquals(8, review.getFillDataPosition());
        assertEquals(review.getPauseStatus(), review.getCurrentPlayingStatus());
        assertEquals("breakout", text(review, R.id.note_view_text));
        assertTrue(shown(review, R.id.note_view) && shown(review, R.id.control_view));
        // With one trade, 2 to 5, the running total equals the rate of the sell bar 5.
        assertEquals(review.getFillData().get(5).getRate(), rate(review), 0.001);

        // Paused: step back and forward, the notes button hides and shows notes, the slider seeks.
        click(review.findViewById(R.id.icon_back_1));
        // Stepping back to position 7 leaves bar 7 unplayed, so its note disappears.
        assertEquals(7, review.getFillDataPosition());
        assertFalse(shown(review, R.id.note_view));
        click(review.findViewById(R.id.icon_forward_1));
        click(review.findViewById(R.id.note_btn));
        assertFalse(shown(review, R.id.note_view));
        click(review.findViewById(R.id.note_btn));
        assertTrue(shown(review, R.id.note_view));
        // Seeking to the start resets both the position and the running total to 0.
        slideToStart(review);
        assertEquals(0, review.getFillDataPosition());
        assertEquals(0, rate(review), 0.001);

        // Long-press lists the notes; a note seeks to its bar.
        review.findViewById(R.id.note_btn).performLongClick();
        // Idling lets the long-press open the notes dialog before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.note_list);
        // A row reads the note's bar date, a space and the note text.
        assertEquals(date(round, 7) + " breakout", ((TextView) list.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());
        click(list.getChildAt(0));
        // Tapping the note seeks to position 8, just after its bar 7.
        assertEquals(8, review.getFillDataPosition());

        // The owner adds a note (at most 150 characters) to the current bar.
        click(review.findViewById(R.id.icon_forward_1));
        click(review.findViewById(R.id.option_note_btn));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.note_content)).setText(new String(new char[160]).replace('\0', 'n'));
        assertEquals("150/150", text(sheet, R.id.tip_view));
        // Pointing ApiClient at this local address makes the submit fail, as the awaited
        // network-error toast shows; the base URL is put back right after so the second submit
        // reaches the test server.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
        click(sheet.findViewById(R.id.submitBtn));
        waitUntil("the error", () -> "网络连接异常，请检查您的网络状态，稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.getBaseUrl());
        // After the failure the sheet stays open with its text, so the retry sends the same note.
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.submitBtn));
        waitUntil("the note", () -> !sheet.isShowing());
        // The server keeps exactly 150 characters under bar 8's date, and the review shows the
        // same text.
        assertEquals(150, ApiClient.getInstance().getInningLine(id(round)).blockingFirst().getData()
                .getNotes().get(date(round, 8)).getNote().length());
        assertEquals(new String(new char[150]).replace('\0', 'n'), text(review, R.id.note_view_text));

        // The indicator button switches between the round's settings and the local ones.
        click(review.findViewById(R.id.indicator_btn));
        // The first tap switches to the local indicator settings and the second back to the
        // round's, each with its own toast.
        assertEquals("显示本地指标", ShadowToast.getTextOfLatestToast());
        click(review.findViewById(R.id.indicator_btn));
        assertEquals("显示盘面指标", ShadowToast.getTextOfLatestToast());

        // Leaving asks first; once the replay has finished it does not.
        review.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出复盘吗?", text(confirm, R.id.info_view));
        click(confirm.findViewById(R.id.btn_submit));
        assertFalse(review.isFinishing());
        // Play resumes the replay and hides the controls again.
        click(review.findViewById(R.id.option_play_btn));
        assertFalse(shown(review, R.id.control_view));
        // 100 bars is more than remain, so the replay reaches its end and isFinish becomes true.
        bars(100);
        assertTrue(review.isFinish());
        review.onBackPressed();
        // Once finished, back closes the screen with no dialog.
        assertTrue(review.isFinishing());
    }

    @Test
    public void deepLinkToARoundOpensItsRecordPage() {
        // The manifest resolves this https link to DeepLinkActivity; the id query value becomes
        // the record page's HISTORY_ID.
        Intent shared = new Intent(Intent.ACTION_VIEW, Uri.parse("https://dl.app.example/inning?id=10077"));
        assertEquals(DeepLinkActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(shared, 0).activityInfo.name);
        // A link of another kind closes the deep-link screen without starting anything.
        assertTrue(launch(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("jalvorix://app/user?id=5"))).isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        launch(DeepLinkActivity.class, shared);
        assertEquals("10077", followStarted(StockReviewActivity.class).getIntent().getStringExtra("HISTORY_ID"));
    }

    @Test
    public void pushTapOnARoundOpensItsRecordPage() {
        // A push tap of type inning closes the tap screen and opens the record page with the
        // push's id.
        ThirdPushPopupActivity tap = launch(ThirdPushPopupActivity.class,
                new Intent().putExtra("title", "Round").putExtra("type", "inning").putExtra("id", "10078"));
        assertTrue(tap.isFinishing());
        assertEquals("10078", followStarted(StockReviewActivity.class).getIntent().getStringExtra("HISTORY_ID"));

        // A push of another type goes to the splash screen instead.
        launch(ThirdPushPopupActivity.class, new Intent().putExtra("type", "notice").putExtra("id", "1"));
        followStarted(SplashActivity.class);
    }

    @Test
    public void bannerShowsOnTheResumedScreenForFourSeconds() {
        // setup runs create, start and resume, so the login screen is the resumed screen that can
        // show the banner.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        StockApplication.getInstance().postEvent("New follower", "Someone follows you");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog banner = ShadowDialog.getLatestDialog();
        assertEquals("New follower", text(banner, R.id.notification_title));
        assertEquals("Someone follows you", text(banner, R.id.notification_content));
        // The banner must stay up for more than 3 s of wall time before it dismisses itself.
        long shownAt = System.currentTimeMillis();
        waitUntil("the banner to go", () -> !banner.isShowing());
        assertTrue(System.currentTimeMillis() - shownAt > 3000);

        // Once the screen is paused, a new event shows no banner, so the latest dialog is still
        // the old one.
        screen.pause();
        StockApplication.getInstance().postEvent("Paused", "none");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(banner, ShadowDialog.getLatestDialog());
    }

    @Test
    public void steppingBackGivesEachBarTheTotalItHadWhenPlayed() {
        loginNewUser("13600000007", null);
        // Two trades, 2 to 5 and 8 to 12, with notes on bar 10, while the second trade is open,
        // and bar 12, its sell.
        InningLineDTO round = finishedRound(2, 5, 8, 12);
        addNote(round, 10, "still holding");
        addNote(round, 12, "sold");
        KLineReviewActivity review = openReview(round, true);
        double[] totals = new double[15];
        // totals[k] is the total shown at position k, recorded while playing forward one bar at a
        // time.
        for (int k = 1; k <= 13; k++) {
            bars(1);
            totals[k] = rate(review);
            // Playback stops at the noted bars 10 (a position open) and 12 (its sell).
            assertEquals(k == 11 || k == 13, review.getCurrentPlayingStatus().equals(review.getPauseStatus()));
            // Playback resumes after the pause at position 11 but stays paused at 13, so the
            // forward step below reaches position 14.
            if (k == 11)
                click(review.findViewById(R.id.option_play_btn));
        }
        click(review.findViewById(R.id.icon_forward_1));
        totals[14] = rate(review);
        List<KLineModel> bars = review.getFillData();
        // At position 6, bar 5 has been played, so the first trade is closed and the total equals
        // its sell bar's rate.
        assertEquals(bars.get(5).getRate(), totals[6], 0.001);
        // At position 13 both trades are closed, so the total is the sum of the rates of sell bars
        // 5 and 12.
        assertEquals(bars.get(5).getRate() + bars.get(12).getRate(), totals[13], 0.001);
        // Each back step from 14 must restore the total recorded at that position, including 9 to
        // 12 while the second trade is open.
        for (int k = 13; k >= 0; k--) {
            click(review.findViewById(R.id.icon_back_1));
            assertEquals("total at " + k, totals[k], rate(review), 0.001);
        }
        // Stepping back at position 0 stays at 0.
        click(review.findViewById(R.id.icon_back_1));
        assertEquals(0, review.getFillDataPosition());
    }

    @Test
    public void notesPauseOnlyWhenShownAndTheOwnerNotesUnnotedBars() {
        loginNewUser("13600000008", null);
        InningLineDTO round = finishedRound(2, 5);
        // Notes are added out of bar order, 3, 1 and then 8, to test the list's sort below.
        addNote(round, 3, "first");
        addNote(round, 1, "earlier");
        addNote(round, 8, "later");
        KLineReviewActivity review = openReview(round, true);
        // With notes hidden, playback passes the noted bars 1 and 3 without pausing: 6 bars give
        // position 6.
        click(review.findViewById(R.id.note_btn));
        bars(6);
        assertEquals(6, review.getFillDataPosition());
        assertFalse(shown(review, R.id.note_view));

        // With notes shown again, 3 more bars reach position 9 and pause at bar 8's note.
        click(review.findViewById(R.id.note_btn));
        bars(3);
        assertEquals(9, review.getFillDataPosition());
        assertEquals("later", text(review, R.id.note_view_text));
        // On a bar that already has a note, the owner's add-note button is hidden.
        assertFalse(shown(review, R.id.option_note_btn));
        // Stepping back to position 8 shows bar 7, which has no note, so the add-note button is
        // offered and the sheet is titled with bar 7's date.
        click(review.findViewById(R.id.icon_back_1));
        assertFalse(shown(review, R.id.note_view));
        click(review.findViewById(R.id.option_note_btn));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(date(round, 7), text(sheet, R.id.title_time));
        ((EditText) sheet.findViewById(R.id.note_content)).setText("own");
        click(sheet.findViewById(R.id.submitBtn));
        waitUntil("the note", () -> !sheet.isShowing());
        assertEquals("own", text(review, R.id.note_view_text));
        assertFalse(shown(review, R.id.option_note_btn));

        // The notes list is in date order.
        review.findViewById(R.id.note_btn).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.note_list);
        // Sorted by date the notes run bars 1, 3, 7 and 8.
        String[] expected = {"earlier", "first", "own", "later"};
        for (int i = 0; i < expected.length; i++)
            assertTrue(((TextView) list.getChildAt(i).findViewById(R.id.nameTv)).getText().toString().endsWith(expected[i]));
    }

    @Test
    public void anotherUsersNotesAreShownOnlyOnceBought() throws InterruptedException {
        loginNewUser("13600000009", null);
        // The same owner finishes 11 rounds, each with a note on bar 3.
        InningLineDTO[] rounds = new InningLineDTO[11];
        for (int i = 0; i < rounds.length; i++) {
            rounds[i] = finishedRound(2, 5);
            addNote(rounds[i], 3, "note " + i);
        }
        // A user who bought the notes before sees them at once.
        loginNewUser("13600000010", null);
        // A buy that goes through returns type done.
        assertEquals("done", buy(rounds[0]).getType());
        KLineReviewActivity bought = openReview(rounds[0], false);
        // Four bars reach position 4, just after the noted bar 3, and a buyer sees the note with
        // no add-note button.
        bars(4);
        assertEquals("note 0", text(bought, R.id.note_view_text));
        assertTrue(shown(bought, R.id.note_view));
        assertFalse(shown(bought, R.id.option_note_btn));

        // A user whose gold ran out is offered the notes, told so when buying, and offered again.
        loginNewUser("13600000011", null);
        // This user buys the notes of rounds 1 to 10, ten purchases, leaving a balance of 0, as
        // the refusal dialog later shows.
        for (int i = 1; i < 11; i++)
            assertEquals("done", buy(rounds[i]).getType());
        KLineReviewActivity review = openReview(rounds[0], false);
        bars(4);
        // Playback still pauses at the noted bar, but the note stays hidden until it is bought.
        assertEquals(review.getPauseStatus(), review.getCurrentPlayingStatus());
        assertFalse(shown(review, R.id.note_view));
        Dialog offer = tapNotes(review);
        assertTrue(text(offer, R.id.info_view).startsWith("查看本局笔记需要10金币"));
        // On the offer, btn_cancel is the buy action here, as the refusal that follows shows.
        click(offer.findViewById(R.id.btn_cancel));
        Dialog refused = nextDialog(offer);
        assertEquals("金币不足，当前余额0金币", text(refused, R.id.info_view));
        // The refusal has only btn_submit; its cancel button is hidden.
        assertFalse(refused.findViewById(R.id.btn_cancel).isShown());
        click(refused.findViewById(R.id.btn_submit));
        // Each pass sleeps 200 ms of real time and then plays one bar; three bars take the replay
        // from 4 to 7, so it is playing again and no new dialog appears.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(200);
            bars(1);
        }
        assertEquals(7, review.getFillDataPosition());
        assertEquals(refused, ShadowDialog.getLatestDialog());

        click(review.findViewById(R.id.option_play_btn));
        Dialog again = tapNotes(review);
        // The offer comes back with both buttons shown.
        assertTrue(again.findViewById(R.id.btn_cancel).isShown());
        click(again.findViewById(R.id.btn_submit));
        // Declining with btn_submit leaves notes off and the replay in its playing state.
        assertFalse(review.isShowNoteStatus());
        assertEquals(review.getPlayingStatus(), review.getCurrentPlayingStatus());
    }

    private static BuyNoteDTO buy(InningLineDTO round) {
        return ApiClient.getInstance().getBuyNote(AesUtils.encrypt(new Gson().toJson(
                new BuyNoteRequest("buy", id(round), null, "10")))).blockingFirst().getData();
    }

    private static Dialog tapNotes(KLineReviewActivity review) {
        // The dialog before the tap is kept so nextDialog waits for a different, showing one
        // rather than returning a stale dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(review.findViewById(R.id.note_btn));
        return nextDialog(before);
    }

    private static Dialog nextDialog(Dialog before) {
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static double rate(KLineReviewActivity review) {
        // The total is read from its label: "-3.50%" loses its % sign and parses to -3.5.
        return Double.parseDouble(total(review).replace("%", ""));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Touches the slider at its start, as a finger does. */
    private static void slideToStart(KLineReviewActivity review) {
        View slider = review.findViewById(R.id.progress_slider);
        assertTrue(slider.isShown() && slider.isEnabled());
        // A down and an up at the same instant, at x 0 and half the slider's height, seek as a tap
        // at its start would; idling lets the seek run.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            slider.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, slider.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
