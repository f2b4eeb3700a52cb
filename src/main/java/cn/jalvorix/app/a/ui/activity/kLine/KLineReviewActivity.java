/*
 * Replays one recorded trading session, named by EXTRA_HISTORY_ID, on the shared K-line screen.
 * loadReview fetches the candles, notes and optional indicator settings, passes them to the base
 * class, and sets up a slider and step buttons that move the replay with goForward and goBack.
 * Notes are kept per date in notesByDate and can be added while paused. For a review of someone
 * else's session, seeing notes depends on a "buy note" state that checkBuyNote and requestBuyNote
 * fetch from the server and cache in buyNote. The indicator button switches between the server's
 * indicator settings and the user's locally saved ones.
 */
package cn.jalvorix.app.a.ui.activity.kLine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.BuyNoteDTO;
import cn.jalvorix.app.a.data.BuyNoteRequest;
import cn.jalvorix.app.a.data.EmptyDTO;
import cn.jalvorix.app.a.data.InningLineDTO;
import cn.jalvorix.app.a.data.NoteObj;
import cn.jalvorix.app.a.ui.view.EditNotePopupView;
import cn.jalvorix.app.a.ui.view.NotesListView;
import cn.jalvorix.app.klinechart.model.KLineModel;

import com.google.android.material.slider.Slider;

import com.google.gson.Gson;

import app.util.AesUtils;
import app.util.LifecycleTransformer;

import b4.ApiCallback;
import b4.ApiResponse;

import manager.SettingMenuManager;

import toast.ToastUtils2;

import api.ApiClient;

import app.dialog2.PromptDialog;

import app.stock.util.DateHelper;
import app.stock.util.StockPriceUtils;
import app.stock.util.MemberHelper;

import indicator.IndicatorConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KLineReviewActivity extends BasicKLineActivity {

    /**
     * Read once in onCreate. Its value is sent in both the replay request and every buy-note
     * request.
     */
    public static final String EXTRA_HISTORY_ID = "HISTORY_ID";

    // 是否是用户点击历史交易复盘进来的
    public static final String EXTRA_IS_REVIEW_SELF = "IS_REVIEW_SELF";

    private PromptDialog closeConfirmDialog;
    private PromptDialog buyNoteDialog;

    private IndicatorConfig indicatorSettings;
    private String historyId;

    // 笔记
    private Map<String, NoteObj> notesByDate = new HashMap<>();
    private EditNotePopupView editNotePopup;
    private View controlView;
    private Slider progressSlider;
    private ImageView playButton;
    private ImageView noteButton;
    private ImageView indicatorButton;
    /**
     * Created on the main thread. showControlView clears every callback queued here, so a pending
     * auto-hide is dropped whenever the controls are shown again.
     */
    private Handler controlsHandler = new Handler();
    /**
     * Null means the buy-note state is not known yet. checkBuyNote and a failed request reset it,
     * and note-permission checks then start a new request.
     */
    private BuyNoteDTO buyNote;

    /**
     * True while the locally saved indicator settings are applied, false while the server's
     * settings are applied. The indicator button reads it to choose which set to show next.
     */
    private boolean showingLocalIndicators = false;


    /**
     * 提交笔记数据
     */
    private void postNote(String historyId, String date, final String note) {

        // The note is kept locally only after the server accepts it; on error the message is shown
        // and the sheet stays open with the note.
        ApiClient.getInstance().addNote(historyId, date, note).compose(LifecycleTransformer.create()).subscribe(
                new ApiCallback<EmptyDTO>(this, true, "正在提交笔记...") {
                    @Override
                    public void onSuccess(ApiResponse<EmptyDTO> response) {
                        // The note is marked on the item under the cursor when the reply arrives,
                        // and the same date goes into notesByDate. initNoteStatus is then
                        // re-applied with the current visibility.
                        if (editNotePopup != null) {
                            editNotePopup.clear();
                            editNotePopup.dismiss();
                        }
                        KLineModel model = getCurrentItem();
                        model.setHasNote(true);
                        model.setNoteInfo(note);
                        NoteObj noteObj = new NoteObj(date, "", "", note, "", "", "", "");
                        notesByDate.put(date, noteObj);
                        refresh();
                        initNoteStatus(isShowNoteStatus());
                    }

                    @Override
                    public void onFailure(String error, String code, boolean isExit) {
                        ToastUtils2.show(error);
                    }
                });
    }

    /**
     * 1.5秒后消失
     */
    private void scheduleHideControls() {

        controlsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideControlView();
            }
        }, 1500);
    }

    private void showBuyNoteDialog(BuyNoteDTO buyNote, boolean hideButton) {

        // Returns early if the dialog is already on screen, so repeated taps or replies do not
        // stack several dialogs.
        if (buyNoteDialog != null && buyNoteDialog.getDialog() != null && buyNoteDialog.getDialog().isShowing()) return;
        buyNoteDialog = new PromptDialog();
        buyNoteDialog.setMessage(buyNote.getMsg());
        // An "undone" type gets a single confirm button. Confirming re-checks the state silently,
        // hides notes and resumes playback.
        if (hideButton) {
            buyNoteDialog.setButtonTexts("", "确定");
            buyNoteDialog.hideCancelButton();
            buyNoteDialog.setChoiceListener(new PromptDialog.ChoiceListener() {
                @Override
                public void onCancel() {}

                @Override
                public void onSubmit() {
                    buyNoteDialog.dismiss();
                    checkBuyNote(true);
                    initNoteStatus(false);
                    optionPlayClick();
                }
            });
        } else {
            buyNoteDialog.setButtonTexts("确定", "取消");
            buyNoteDialog.setChoiceListener(new PromptDialog.ChoiceListener() {
                @Override
                public void onCancel() {
                    // Sends the dialog's own type, timestamp and gold back to the server as a
                    // non-silent request. The reply then either shows a toast and the notes, for
                    // "done", or opens another dialog.
                    buyNoteDialog.dismiss();
                    requestBuyNote(new BuyNoteRequest(buyNote.getType(), historyId, buyNote.getTimestamp(), buyNote.getGold()), false);
                }

                @Override
                public void onSubmit() {
                    optionPlayClick();
                    initNoteStatus(false);
                    buyNoteDialog.dismiss();
                }
            });
        }
        buyNoteDialog.show(getSupportFragmentManager(), "BuyNoteConfirmDialog");
    }

    private void checkBuyNote(boolean silent) {
        // Cleared before the request so that a pending or failed check leaves the state unknown
        // instead of stale.
        buyNote = null;
        requestBuyNote(new BuyNoteRequest("check", historyId), silent);
    }

    public void requestBuyNote(BuyNoteRequest request, final boolean silent) {

        // The request is serialized to JSON and encrypted with AesUtils before sending. The server
        // receives only the encrypted string.
        String json = new Gson().toJson(request);
        ApiClient.getInstance().getBuyNote(AesUtils.encrypt(json)).compose(LifecycleTransformer.create()).subscribe(
                new ApiCallback<BuyNoteDTO>(this, false, "") {
                    @Override
                    public void onSuccess(ApiResponse<BuyNoteDTO> response) {
                        buyNote = response.getData();
                        // A silent call only stores the reply. A non-silent one reacts: "done"
                        // shows the message and turns notes on, and any other type opens the
                        // dialog, with a single button only for "undone".
                        if (buyNote != null && !silent) {
                            if (TextUtils.equals(buyNote.getType(), "done")) {
                                ToastUtils2.show(buyNote.getMsg());
                                initNoteStatus(true);
                            } else {
                                showBuyNoteDialog(buyNote, TextUtils.equals(buyNote.getType(), "undone"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error, String code, boolean isExit) {
                        ToastUtils2.show(error);
                        buyNote = null;
                    }
                });
    }

    @Override
    @NonNull
    public String getStockType() {
        return "norm";
    }

    @Override
    public boolean isCustomStock() {
        return true;
    }

    @Override
    public boolean isReviewModal() {
        return true;
    }

    @Override
    public void onSell(@NonNull KLineModel buyKLine, @NonNull KLineModel sellKLine, int duringCount, double rate) {}

    @Override
    public boolean isHasShowNotePermission() {
        // Order of checks: your own session is always allowed. An unknown state starts a
        // non-silent check and denies for now. "done" allows. Any other state denies and offers
        // the dialog, but only while notes are hidden.
        if (isSelf()) {
            return true;
        }

        if (buyNote == null) {
            checkBuyNote(false);
            return false;
        }

        if (TextUtils.equals(buyNote.getType(), "done")) {
            return true;
        }

        if (!isShowNoteStatus()) {
            showBuyNoteDialog(buyNote, false);
        }

        return false;
    }

    @Override
    public long getDelayTime() {
        return 1500L;
    }

    @Override
    public void showHideNoteButtonClicked() {
        super.showHideNoteButtonClicked();
        // The forward status skips the buy-note gate, the same as your own session.
        if (isSelf()) {
            showNoteAction();
        } else if (isForwardStatus()) {
            showNoteAction();
        } else {
            if (buyNote == null) {
                checkBuyNote(false);
                return;
            }
            if (TextUtils.equals(buyNote.getType(), "done")) {
                showNoteAction();
            } else {
                showBuyNoteDialog(buyNote, false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        historyId = intent.getStringExtra(EXTRA_HISTORY_ID);
        // When the extra is absent the current self flag is kept.
        setSelf(intent.getBooleanExtra(EXTRA_IS_REVIEW_SELF, isSelf()));

        // The request is asynchronous. Its callback later configures the views found below.
        loadReview(historyId);

        // 隐藏原工具栏
        findViewById(R.id.t8app_basic_k_line_fTool).setVisibility(View.GONE);

        controlView = findViewById(R.id.control_view);
        progressSlider = findViewById(R.id.progress_slider);
        playButton = findViewById(R.id.option_play_btn);
        noteButton = findViewById(R.id.option_note_btn);
        indicatorButton = findViewById(R.id.indicator_btn);
        playButton.setVisibility(View.VISIBLE);

        indicatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Going from local to server indicators needs member access. A non-member stays on
                // the local set and only sees a toast.
                if (showingLocalIndicators) {
                    if (hasMemberAccess()) {
                        showCustomIndicators();
                        ToastUtils2.show("显示盘面指标");
                    } else {
                        ToastUtils2.show("盘面所属自定义指标只有会员可以查看");
                    }
                } else {
                    showLocalIndicators();
                    ToastUtils2.show("显示本地指标");
                }
            }
        });
        findViewById(R.id.note_btn).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning false when there are no notes leaves the long press unhandled.
                if (notesByDate == null || notesByDate.isEmpty()) {
                    return false;
                }
                ArrayList<NoteObj> result = new ArrayList<>();
                for (Map.Entry<String, NoteObj> entry : notesByDate.entrySet()) {
                    result.add(entry.getValue());
                }
                // Sorts notes by their parsed dash-pattern date. If a date fails to parse, the
                // pair compares as equal, so that note keeps no defined place.
                Collections.sort(result, (lhs, rhs) -> {
                    try {
                        return DateHelper.parseDate(lhs.getDate(), DateHelper.DATE_PATTERN_DASH)
                                .compareTo(DateHelper.parseDate(rhs.getDate(), DateHelper.DATE_PATTERN_DASH));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    }
                });

                NotesListView menuView = new NotesListView(activity);
                menuView.setDatas(result);
                menuView.setAdapterClick(noteObj -> seekToNote(menuView, noteObj));
                new XPopup.Builder(activity)
                    .isViewMode(true)
                    .hasStatusBar(false)
                    .hasStatusBarShadow(false)
                    .popupPosition(PopupPosition.Right)
                    .hasStatusBarShadow(false)
                    .asCustom(menuView)
                    .show();
                return true;
            }

            private void seekToNote(NotesListView menuView, NoteObj noteObj) {
                List<KLineModel> fillData = getFillData();
                int fillDataSize = fillData.size();
                int targetPosition = -1;
                for (int position = 0; position < fillDataSize; position++) {
                    KLineModel kLineModel = fillData.get(position);
                    if (TextUtils.equals(noteObj.getDate(), kLineModel.getDate())) {
                        // The seek position is one past the matching index. For example, a note on
                        // the candle at index 4 targets position 5. When no candle matches,
                        // nothing moves, but the slider is still re-synced and the list closed.
                        targetPosition = position + 1;
                        break;
                    }
                }
                if (targetPosition != -1) {
                    seekToPosition(targetPosition);
                }
                progressSlider.setValue(getFillDataPosition());
                menuView.dismiss();
            }
        });
        findViewById(R.id.icon_back_1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stepping is ignored while the replay is playing.
                if (TextUtils.equals(getCurrentPlayingStatus(), getPlayingStatus())) {
                    return;
                }
                goBack();
                progressSlider.setValue(getFillDataPosition());
            }
        });
        findViewById(R.id.icon_forward_1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.equals(getCurrentPlayingStatus(), getPlayingStatus())) {
                    return;
                }
                goForward();
                progressSlider.setValue(getFillDataPosition());
            }
        });

        progressSlider.addOnChangeListener(new Slider.OnChangeListener() {

            @Override
            @SuppressLint("RestrictedApi")
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                // Only drags by the user seek. The setValue calls made elsewhere report fromUser
                // false, so they do not start a second seek.
                if (!fromUser) return;

                seekToPosition((int) value);
            }
        });

        noteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Captured when the sheet opens, so the note is posted for that candle's date even
                // if the replay moves before submit.
                final KLineModel currentModel = getCurrentItem();

                editNotePopup = new EditNotePopupView(activity);
                editNotePopup.clear();
                editNotePopup.setCurrentDate(currentModel.getDate());
                editNotePopup.setOnSubmit(new EditNotePopupView.SubmitListener() {

                    @Override
                    public void onSubmit(String note) {
                        // 提交笔记
                        postNote(inningInfo.getId(), currentModel.getDate(), note);
                    }
                });
                new XPopup.Builder(activity)
                        .autoOpenSoftInput(true)
                        .autoFocusEditText(true)
                        .asCustom(editNotePopup)
                        .show();
            }
        });
    }

    private void seekToPosition(int progress) {
        // Moves one candle at a time, so the cost grows with the distance. For example, going from
        // position 10 to 7 gives delta -3 and three goBack calls.
        int delta = progress - getFillDataPosition();

        if (delta > 0) {
            for (int i = 0; i < delta; i++) {
                goForward();
            }
        } else if (delta < 0) {
            while (delta < 0) {
                goBack();
                delta++;
            }
        }
    }

    /**
     * 显示控制 view
     */
    private void showControlView() {
        controlsHandler.removeCallbacksAndMessages(null);
        // The slider is disabled while playing, so it can only be dragged when paused.
        progressSlider.setEnabled(!TextUtils.equals(getCurrentPlayingStatus(), getPlayingStatus()));
        progressSlider.setValue(getFillDataPosition());
        controlView.setVisibility(View.VISIBLE);
    }

    /**
     * 请求复盘数据
     */
    private void loadReview(String id) {
        ApiClient.getInstance().getInningLine(id).compose(LifecycleTransformer.create()).subscribe(
                new ApiCallback<InningLineDTO>(this, true, "数据正在获取...") {
                    @Override
                    public void onSuccess(ApiResponse<InningLineDTO> response) {
                        InningLineDTO data = response.getData();
                        // The data is prepared by StockPriceUtils.fillCreasingTypes before it is
                        // handed to setData.
                        StockPriceUtils.fillCreasingTypes(data, true);
                        notesByDate = data.getNotes();
                        // The note button appears for your own session or when the session already
                        // has notes.
                        if (isSelf() || !notesByDate.isEmpty()) {
                            showNoteBtn();
                        }
                        setData(data);
                        indicatorSettings = data.getIndicators();
                        // With no server indicator settings, the toggle button is hidden and the
                        // base class keeps its own configuration.
                        if (indicatorSettings != null) {
                            indicatorButton.setVisibility(View.VISIBLE);
                            if (hasMemberAccess()) {
                                showCustomIndicators();
                            } else {
                                showLocalIndicators();
                            }
                        } else {
                            indicatorButton.setVisibility(View.GONE);
                        }
                        // The slider range matches the number of candles, so its value lines up
                        // with the fill position that goBack and goForward change.
                        progressSlider.setValueTo(data.getLine().size());

                        showControlView();
                        scheduleHideControls();
                    }

                    @Override
                    public void onFailure(String error, String code, boolean isExit) {
                        ToastUtils2.show(error);
                        // Without the replay data there is nothing to show, so the screen closes.
                        activity.finish();
                    }
                });
        // These run at once, without waiting for the replay reply. For another user's session the
        // buy-note state is fetched silently in parallel.
        if (!isSelf()) {
            checkBuyNote(true);
        }
        initNoteStatus(true);
    }

    private boolean hasMemberAccess() {
        // Your own session always counts as having member access.
        if (isSelf()) {
            return true;
        }
        return MemberHelper.isMember();
    }

    private void showCustomIndicators() {
        showingLocalIndicators = false;
        setIndicatorConfig(indicatorSettings);
        // White tint marks the server's indicators. Gray, set in showLocalIndicators, marks the
        // local ones.
        indicatorButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
    }

    private void showLocalIndicators() {
        showingLocalIndicators = true;
        String json = SettingMenuManager.getInstance().getIndicatorConfig();
        // An empty saved JSON falls back to a default IndicatorConfig.
        IndicatorConfig localIndicatorSettings = TextUtils.isEmpty(json)
            ? new IndicatorConfig()
            : new Gson().fromJson(json, IndicatorConfig.class);
        setIndicatorConfig(localIndicatorSettings);
        indicatorButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray_icon)));
    }

    /**
     * 隐藏控制 view
     */
    private void hideControlView() {
        controlView.setVisibility(View.GONE);
    }

    @Override
    public void onClose() {
        // Once isFinish reports true, the screen closes without asking.
        if (isFinish()) {
            activity.finish();
        } else {
            closeConfirmDialog = new PromptDialog();
            closeConfirmDialog.setMessage("确定要退出复盘吗?");
            closeConfirmDialog.setButtonTexts("确定", "取消");
            // Here onCancel is the path that leaves the screen, while onSubmit only closes the
            // dialog and stays in the replay.
            closeConfirmDialog.setChoiceListener(new PromptDialog.ChoiceListener() {
                @Override
                public void onCancel() {
                    closeConfirmDialog.dismiss();
                    activity.finish();
                }

                @Override
                public void onSubmit() {
                    closeConfirmDialog.dismiss();
                }
            });
            closeConfirmDialog.show(getSupportFragmentManager(), "mConfirmDialog_close");
        }
    }

    @Override
    public void onDataFinish() {
        super.onDataFinish();
        onStockPause();
        // Closes a pending exit confirmation.
        if (closeConfirmDialog != null && closeConfirmDialog.getDialog() != null && closeConfirmDialog.getDialog().isShowing()) {
            closeConfirmDialog.dismiss();
        }
    }

    @Override
    public void onStockPause() {
        setCurrentPlayingStatus(getPauseStatus());
        playButton.setImageResource(R.drawable.icon_start);
        // Adding notes while paused is offered only on your own session.
        noteButton.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        showControlView();
        // The pause shows the controls without scheduling an auto-hide, so they stay visible until
        // playback starts again.
        cleanDelayMessage();
    }

    @Override
    public void onStockStart() {
        setCurrentPlayingStatus(getPlayingStatus());
        playButton.setImageResource(R.drawable.icon_stop);
        // The note button and controls are hidden before filling starts, and onStockPause shows
        // them again.
        noteButton.setVisibility(View.GONE);
        hideControlView();
        startFillData();
    }
}
