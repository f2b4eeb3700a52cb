/*
 * Drives a k-line replay round: earlier bars are drawn at once, then the round's bars are appended
 * one at a time on a Handler timer. Meanwhile the user buys and sells at the newest bar, or, in
 * review mode, the trades recorded on each bar are replayed. startFillData queues
 * MESSAGE_FILL_DATA, and each tick runs goForward and re-arms only while currentPlayingStatus is
 * PLAYING_STATUS. onDataFinish runs once fillDataPos reaches the end of the list. Trades sit in
 * order in optionsTempList, closed returns are summed into totalRate, and an open buy adds a
 * floating return to the displayed rate. Subclasses supply the mode, stock type, delay, note
 * permission and callbacks.
 */
package cn.jalvorix.app.a.ui.activity.kLine;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.InningInfo;
import cn.jalvorix.app.a.data.InningLineDTO;
import cn.jalvorix.app.a.data.StockInfo;
import cn.jalvorix.app.baseui.activity.BaseActivity;
import cn.jalvorix.app.klinechart.KLineChartView;
import cn.jalvorix.app.klinechart.model.KLineModel;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import m3.StockTypeConfig;

import manager.SettingMenuManager;

import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import app.stock.util.DateHelper;
import app.stock.util.StockPriceUtils;
import app.stock.util.ChangeRateViewUtils;

import indicator.IndicatorConfig;

/**
 * 这是k线显示界面-抽象类
 */
public abstract class BasicKLineActivity extends BaseActivity {
    /**
     * What value the Handler treats as "append the next bar and, while playing, schedule another";
     * sent by sendDelayMessage and removed by cleanDelayMessage, startFillData and fillAllData.
     */
    public static final int MESSAGE_FILL_DATA = 0x2;
    /**
     * What value that ends the round through onDataFinish; only startDelaySubmit sends it, 600000
     * ms (ten minutes) after the activity pauses, and cancelDelaySubmit removes it on resume.
     */
    public static final int MESSAGE_AUTO_FINISH_DATA = 0x3;

    /**
     * 是否没有激活显示便签权限
     */
    private boolean hasCheckedShowNotePermission;
    /**
     * Set when onPause halted playback; while true startFillData schedules nothing, and autoStart
     * clears it.
     */
    private boolean autoPause;
    /**
     * Set by onDataFinish and cleared by clearHistoryData; once true, canBeAutoPause is false and
     * startDelaySubmit schedules nothing.
     */
    private boolean finished;
    /**
     * Fast-forward toggle: when true getRealDelayTime returns a fixed 1500 ms instead of
     * getDelayTime.
     */
    private boolean forwardStatus;
    /**
     * The user's choice to show notes; goForward and goBack open a note only for a bar that has
     * one and only while this is true.
     */
    private boolean showNoteStatus;
    /**
     * Index of the next bar of fillDataList to append, which equals how many have been appended;
     * it ranges from 0 to fillDataList.size().
     */
    private int fillDataPos;
    /**
     * Read through getStockInfo, which throws while this is null, so setData sets it before
     * initViewByData or any trade check reads the code.
     */
    public StockInfo stockInfo;
    /**
     * Read through getInningInfo, which throws while this is null; only initViewByRealData reads
     * it here.
     */
    public InningInfo inningInfo;

    /**
     * 停牌时待卖出状态
     */
    private final String OPTION_PENDING_SELL_STATUS = "OPTION_PENDING_SELL_STATUS";

    /**
     * 停牌时待买入状态
     */
    private final String OPTION_PENDING_BUY_STATUS = "OPTION_PENDING_BUY_STATUS";

    /**
     * 正常状态
     */
    private final String OPTION_NORMAL_STATUS = "OPTION_NORMAL_STATUS";
    /**
     * Playback state values held in currentPlayingStatus; the Handler keeps scheduling bars only
     * while it equals PLAYING_STATUS.
     */
    private final String PLAYING_STATUS = "PLAYING_STATUS";
    private final String PAUSE_STATUS = "PAUSE_STATUS";
    /**
     * Starts as playing, so the first MESSAGE_FILL_DATA re-arms the loop without a prior start
     * call.
     */
    private String currentPlayingStatus = "PLAYING_STATUS";
    /**
     * Countdown threshold for goForward: with 1 to this many bars left (9 by default), close_num
     * shows the count instead of close_btn.
     */
    private int showNumberCount = 9;
    /**
     * Bars revealed one per tick; replaced wholesale by setData and emptied by clearHistoryData.
     */
    private List<KLineModel> fillDataList = new ArrayList<>();
    /**
     * Earlier bars drawn all at once by setData; they add to the progress maximum and count as
     * chart bars for getCurrentItem.
     */
    private List<KLineModel> preLines = new ArrayList<>();
    /**
     * Order matters: element 0 goes to the chart's first sub slot through setSubVolIndicatorType
     * and element 1 to setSubIndicatorType. It starts as vol and macd to match the buttons
     * highlighted in initView.
     */
    private List<String> subViewTypeList = new ArrayList<>(Arrays.asList("vol", "macd"));
    /**
     * Trades in time order; only the last element is read to decide whether a position is open
     * (buy == 1) and which bar it was bought on.
     */
    private List<KLineModel> optionsTempList = new ArrayList<>();
    /**
     * Bars held since the last buy: buyItem sets it to 1, goForward adds 1 and goBack subtracts 1
     * per bar, and sellItem passes it to onSell.
     */
    private int currentDuringPosition = 1;
    /**
     * Sum of closed-trade returns in percent, rounded HALF_UP to two places after each change; the
     * floating return of an open buy is only added for display, never stored here.
     */
    private BigDecimal totalRate = BigDecimal.valueOf(0L);
    /**
     * OPTION_NORMAL_STATUS unless a trade was refused, then the matching pending value until a
     * later bar accepts it; option_btn clicks are ignored while it is pending.
     */
    private String currentOptionStatus = "OPTION_NORMAL_STATUS";
    /**
     * Read by onHideNote: while paused on a bar without a note, option_note_btn shows only when
     * this is true.
     */
    private boolean self = true;
    /**
     * Handle for the stream started by fillAllData, disposed in onDestroy so no goForward runs
     * after the activity is gone.
     */
    private Disposable fillAllDisposable;

    /**
     * Handler(Callback) binds to the creating thread's Looper; activities are constructed on the
     * main thread, so goForward and onDataFinish run there.
     */
    private final Handler handler = new Handler(message -> {
        int what = message.what;
        if (what != MESSAGE_FILL_DATA) {
            if (what == MESSAGE_AUTO_FINISH_DATA) {
                onDataFinish();
            }
        } else {
            // The bar is appended before re-arming, so sendDelayMessage sees the new fillDataPos
            // and calls onDataFinish once it equals the list size.
            goForward();
            // A pause only has to change currentPlayingStatus: the chain stops after this message
            // because nothing re-arms it.
            if (Objects.equals(currentPlayingStatus, PLAYING_STATUS)) {
                sendDelayMessage();
            }
        }
        // Returning true marks the message as handled.
        return true;
    });
    /**
     * Cache for getViewById, keyed by resource id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final boolean isFinish() {
        return finished;
    }

    public final boolean isAutoPause() {
        return autoPause;
    }

    /**
     * Resets one round so a new setData starts from scratch: stops pending bar ticks, empties bars
     * and trades, and zeroes the rate and counters. preLines is kept, so updateProgress here sets
     * both maximum and progress to its size.
     */
    public final void clearHistoryData() {
        if (!isReviewModal()) {
            getViewById(R.id.option_btn).setVisibility(View.VISIBLE);
            getViewById(R.id.close_view).setVisibility(View.VISIBLE);
            getViewById(R.id.back_tv).setVisibility(View.GONE);
            getViewById(R.id.review_tv).setVisibility(View.GONE);
            currentPlayingStatus = PLAYING_STATUS;
        }
        cleanDelayMessage();
        finished = false;
        fillDataPos = 0;
        fillDataList.clear();
        optionsTempList.clear();
        BigDecimal zero = BigDecimal.valueOf(0L);
        totalRate = zero;
        currentDuringPosition = 1;
        currentOptionStatus = OPTION_NORMAL_STATUS;
        ChangeRateViewUtils.setChangeRateText(zero.toString(), (TextView) getViewById(R.id.totalRateTv));
        ((KLineChartView) getViewById(R.id.k_line_chart)).clearData();
        updateProgress();
    }

    /**
     * Loads a round: the pre-lines go to the chart in one call, then startFillData begins the
     * timed reveal of the line bars. Stock and inning info are set before initViewByData, whose
     * getters throw while they are null; call this after the content view exists.
     */
    public final void setData(InningLineDTO inningLineDTO) {
        // Cleared first so startFillData does not return early after an earlier onPause.
        autoPause = false;
        preLines = inningLineDTO.getPre_line();
        fillDataList = inningLineDTO.getLine();
        setStockInfo(inningLineDTO.getStock_info());
        setInningInfo(inningLineDTO.getInning_info());
        KLineChartView kLineChart = (KLineChartView) getViewById(R.id.k_line_chart);
        kLineChart.addDataList(preLines);
        startFillData();
        initViewByData();
        updateProgress();
    }

    /**
     * True while bars are playing in a round that may be paused (review or a custom round), once
     * its data has loaded and until it finishes.
     */
    public final boolean canBeAutoPause() {
        return (isReviewModal() || isCustomStock()) && !fillDataList.isEmpty() && !finished
                && Objects.equals(currentPlayingStatus, PLAYING_STATUS);
    }

    /**
     * Called from onPause; the flag records that this pause came from the lifecycle rather than
     * the user, so autoStart on resume can undo it.
     */
    public final void autoPause() {
        if (canBeAutoPause()) {
            autoPause = true;
            onStockPause();
        }
    }

    public final void autoStart() {
        // Either condition is enough: a round still playing, or one that autoPause paused.
        if (canBeAutoPause() || autoPause) {
            // Cleared before onStockStart because startFillData returns early while it is set.
            autoPause = false;
            onStockStart();
        }
    }

    /**
     * 去掉最后一笔未卖出的买入记录
     */
    public final void ignoreLastBuy() {
        // Only a trailing buy is removed; a trailing sell or an empty list leaves the list
        // unchanged, and afterwards autoSell and the floating-rate display see no open position.
        KLineModel lastOption = getOrNull(optionsTempList, optionsTempList.size() - 1);
        if (lastOption != null && lastOption.getBuy() == 1) {
            optionsTempList.remove(lastOption);
        }
    }

    public final void refresh() {
        ((KLineChartView) getViewById(R.id.k_line_chart)).refresh();
    }

    /**
     * 以较快的节奏把剩余数据全部填充完
     */
    public final void fillAllData(boolean isNeedSubmit) {
        // Switches to the end-of-round controls first: the trade, close, forward and pause buttons
        // are hidden, and back_tv and review_tv are shown.
        getViewById(R.id.option_btn).setVisibility(View.GONE);
        getViewById(R.id.close_view).setVisibility(View.GONE);
        getViewById(R.id.forward_btn).setVisibility(View.GONE);
        getViewById(R.id.pause_btn).setVisibility(View.GONE);
        getViewById(R.id.back_tv).setVisibility(View.VISIBLE);
        getViewById(R.id.review_tv).setVisibility(View.VISIBLE);
        // Setting PAUSE_STATUS and removing pending ticks stops the Handler loop, so only the
        // stream below appends bars.
        currentPlayingStatus = PAUSE_STATUS;
        handler.removeMessages(MESSAGE_FILL_DATA);
        // Emits one value per remaining bar plus one, each delayed 30 ms in turn by concatMap, and
        // goForward runs on the main thread via observeOn. goForward returns early once
        // fillDataPos passes the last bar. Example: 40 bars at position 10 give 31 values, 30 of
        // which append.
        fillAllDisposable = Observable.range(fillDataPos, fillDataList.size() - fillDataPos + 1)
                .concatMap(item -> Observable.just(item).delay(30L, TimeUnit.MILLISECONDS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> goForward(), throwable -> {
                }, () -> {
                    // onDataFinish runs only when asked, after every value has been handled.
                    if (isNeedSubmit) {
                        onDataFinish();
                    }
                });
    }

    /**
     * Leaves the background as is; sendDelayMessage sets the buy background right after enabling.
     */
    public final void optionBtnEnable() {
        getViewById(R.id.option_btn).setClickable(true);
        getViewById(R.id.option_btn).setEnabled(true);
    }

    /**
     * Also swaps in the icon_control_enable background; sendDelayMessage calls this while no fill
     * bar is on the chart yet.
     */
    public final void optionBtnDisable() {
        getViewById(R.id.option_btn).setClickable(false);
        getViewById(R.id.option_btn).setEnabled(false);
        getViewById(R.id.option_btn).setBackgroundResource(R.drawable.icon_control_enable);
    }

    /**
     * 一段时间后自动结束本局
     */
    public final void startDelaySubmit() {
        // Custom rounds and rounds already finished are not auto-ended; the 600000 ms delay is
        // counted from onPause.
        if (!isCustomStock() && !finished) {
            handler.sendEmptyMessageDelayed(MESSAGE_AUTO_FINISH_DATA, 600000L);
        }
    }

    public final void showNoteBtn() {
        getViewById(R.id.note_btn).setVisibility(View.VISIBLE);
        // The popup appears only when SettingMenuManager asks for it and is marked shown at once,
        // so later calls only reveal note_btn.
        SettingMenuManager manager = SettingMenuManager.getInstance();
        if (manager.needShowNotePopup()) {
            manager.setNotePopupShown();
            getViewById(R.id.note_popup_view).setVisibility(View.VISIBLE);
            // 提示 3 秒后自动隐藏
            Observable.just(Boolean.TRUE).delay(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> getViewById(R.id.note_popup_view).setVisibility(View.GONE),
                            throwable -> {
                            });
        }
    }

    /**
     * Hook wired to note_btn in review mode by initOptionButton; it is empty here and subclasses
     * override it.
     */
    public void showHideNoteButtonClicked() {
    }

    /**
     * Ends a round: sets finished, and outside review mode swaps the countdown for close_btn and
     * closes any open buy at the last bar through autoSell. Reached from sendDelayMessage at the
     * end of the list, from the auto-finish message and from fillAllData; an override that skips
     * this leaves finished false.
     */
    public void onDataFinish() {
        finished = true;
        if (!isReviewModal()) {
            getViewById(R.id.close_num).setVisibility(View.GONE);
            getViewById(R.id.close_btn).setVisibility(View.VISIBLE);
            autoSell();
        }
    }

    /**
     * Sets the playing state and resets the pause and forward button looks; it does not schedule
     * bars itself.
     */
    public final void startPauseStatusBtn() {
        currentPlayingStatus = PLAYING_STATUS;
        ((ImageView) getViewById(R.id.pause_btn))
                .setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray_icon)));
        getViewById(R.id.forward_btn).setClickable(true);
        getViewById(R.id.forward_btn).setEnabled(true);
    }

    /**
     * Only stops bar ticks; a pending auto-finish message stays queued.
     */
    public final void cleanDelayMessage() {
        handler.removeMessages(MESSAGE_FILL_DATA);
    }

    /**
     * Restarting here removes pending ticks first, so at most one is queued and a changed delay
     * applies at once.
     */
    public final void startFillData() {
        if (autoPause) {
            return;
        }
        handler.removeMessages(MESSAGE_FILL_DATA);
        sendDelayMessage();
    }

    /**
     * 结束时若仍持仓则自动卖出
     */
    public final void autoSell() {
        // Sells at the chart's last bar with autoSell set to true, which the StockPriceUtils limit
        // result cannot refuse.
        KLineModel lastOption = getOrNull(optionsTempList, optionsTempList.size() - 1);
        if (lastOption != null && lastOption.getBuy() == 1) {
            List<KLineModel> dataList = ((KLineChartView) getViewById(R.id.k_line_chart)).getDataList();
            sellItem(getOrNull(dataList, dataList.size() - 1), true);
        }
    }

    /**
     * Tints note_btn white even when no note opens; the note itself opens only for a current bar
     * that has one, and only while showNoteStatus is true.
     */
    public final void showNote() {
        ((ImageView) getViewById(R.id.note_btn))
                .setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        KLineModel currentItem = getCurrentItem();
        if (currentItem != null && currentItem.getHasNote() && showNoteStatus) {
            onShowNote(currentItem);
        }
    }

    /**
     * Tints note_btn gray and lets onHideNote set the note buttons for the current bar; on an
     * empty chart only the tint changes.
     */
    public final void hideNote() {
        ((ImageView) getViewById(R.id.note_btn))
                .setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray_icon)));
        KLineModel currentItem = getCurrentItem();
        if (currentItem != null) {
            onHideNote(currentItem);
        }
    }

    /**
     * Always hides note_view. While paused, option_note_btn appears only on a bar without a note
     * and only when self is true; while playing it is hidden.
     */
    public final void onHideNote(KLineModel currentItem) {
        if (Objects.equals(currentPlayingStatus, PAUSE_STATUS)) {
            if (currentItem.getHasNote()) {
                getViewById(R.id.option_note_btn).setVisibility(View.GONE);
            } else if (self) {
                getViewById(R.id.option_note_btn).setVisibility(View.VISIBLE);
            } else {
                getViewById(R.id.option_note_btn).setVisibility(View.GONE);
            }
            getViewById(R.id.note_view).setVisibility(View.GONE);
        } else {
            getViewById(R.id.option_note_btn).setVisibility(View.GONE);
            getViewById(R.id.note_view).setVisibility(View.GONE);
        }
    }

    /**
     * Outside review mode, the trade button stays unusable until the first fill bar is on the
     * chart: it is disabled at position 0 and enabled with the buy background at position 1. Then
     * it either queues the next tick with getRealDelayTime or, when position equals size, ends the
     * round.
     */
    public final void sendDelayMessage() {
        if (!isReviewModal()) {
            int position = this.fillDataPos;
            if (position == 0) {
                optionBtnDisable();
            } else if (position == 1) {
                optionBtnEnable();
                getViewById(R.id.option_btn).setBackgroundResource(R.drawable.btn_buy_selector);
            }
        }
        if (this.fillDataPos < fillDataList.size()) {
            handler.sendEmptyMessageDelayed(MESSAGE_FILL_DATA, getRealDelayTime());
        } else if (this.fillDataPos == fillDataList.size()) {
            onDataFinish();
        }
    }

    /**
     * Removes the auto-finish message queued by startDelaySubmit; custom rounds never queue one,
     * so they return early.
     */
    public final void cancelDelaySubmit() {
        if (isCustomStock()) {
            return;
        }
        handler.removeMessages(MESSAGE_AUTO_FINISH_DATA);
    }

    /**
     * 非自选且非股票模式下隐藏股票信息
     */
    public final void initViewByData() {
        // Outside review mode, every stock type other than "stock" is masked: the name becomes
        // asterisks, the code keeps its first three characters (123456 shows as (123***)), and
        // both dates read 0000/00/00.
        if (!isReviewModal() && !Objects.equals(getStockType(), "stock")) {
            ((TextView) getViewById(R.id.stock_name)).setText("****");
            TextView stockNumber = (TextView) getViewById(R.id.stock_number);
            // The code must have at least three characters, or substring throws.
            String codePrefix = getStockInfo().getCode().substring(0, 3);
            stockNumber.setText("(" + codePrefix + "***)");
            ((TextView) getViewById(R.id.stock_start_time)).setText("0000/00/00");
            ((TextView) getViewById(R.id.stock_end_time)).setText("0000/00/00");
        } else {
            initViewByRealData();
        }
    }

    /**
     * Dates are converted from DateHelper's dash pattern to its slash pattern.
     */
    public final void initViewByRealData() {
        ((TextView) getViewById(R.id.stock_name)).setText(getStockInfo().getName());
        ((TextView) getViewById(R.id.stock_number)).setText("(" + getStockInfo().getCode() + ")");
        ((TextView) getViewById(R.id.stock_start_time)).setText(DateHelper.formatDateString(getInningInfo().getOpen_date(),
                DateHelper.DATE_PATTERN_DASH, DateHelper.DATE_PATTERN_SLASH));
        ((TextView) getViewById(R.id.stock_end_time)).setText(DateHelper.formatDateString(getInningInfo().getClose_date(),
                DateHelper.DATE_PATTERN_DASH, DateHelper.DATE_PATTERN_SLASH));
    }

    public final void initViewReset() {
        ((TextView) getViewById(R.id.stock_name)).setText("");
        ((TextView) getViewById(R.id.stock_number)).setText("");
        ((TextView) getViewById(R.id.stock_start_time)).setText("");
        ((TextView) getViewById(R.id.stock_end_time)).setText("");
    }

    /**
     * Gate for onShowNote; when it is false no note is shown and hasCheckedShowNotePermission is
     * set.
     */
    public abstract boolean isHasShowNotePermission();

    /**
     * True when getStockType is one of StockTypeConfig.CUSTOM_STOCK_TYPES; such rounds get pause
     * and forward buttons outside review mode, can be auto-paused, and are never auto-ended.
     */
    public boolean isCustomStock() {
        String stockType = getStockType();
        return StockTypeConfig.CUSTOM_STOCK_TYPES.contains(stockType);
    }

    /**
     * Each call flips between fast and normal speed; both branches restart the tick, so the new
     * delay applies to the next bar.
     */
    public final void forwardAction() {
        forwardStatus = !forwardStatus;
        if (forwardStatus) {
            forwardFast();
        } else {
            forwardNormal();
        }
    }

    /**
     * Without permission, the flag is recorded and nothing changes on screen; with it,
     * option_note_btn gives way to note_view filled with the bar's note text.
     */
    public final void onShowNote(KLineModel currentItem) {
        if (!isHasShowNotePermission()) {
            hasCheckedShowNotePermission = true;
            return;
        }
        getViewById(R.id.option_note_btn).setVisibility(View.GONE);
        getViewById(R.id.note_view).setVisibility(View.VISIBLE);
        ((TextView) getViewById(R.id.note_view_text)).setText(currentItem.getNoteInfo());
    }

    /**
     * showNoteStatus is flipped before showNote or hideNote is called, because showNote checks the
     * new value.
     */
    public final void showNoteAction() {
        boolean showNoteStatus = this.showNoteStatus;
        if (showNoteStatus) {
            this.showNoteStatus = !showNoteStatus;
            hideNote();
        } else {
            this.showNoteStatus = !showNoteStatus;
            showNote();
        }
    }

    public final void forwardNormal() {
        setForwardNormalColor();
        startFillData();
    }

    /**
     * The white tint marks fast mode; forwardNormal restores the gray one.
     */
    public final void forwardFast() {
        ((ImageView) getViewById(R.id.forward_btn))
                .setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        startFillData();
    }

    /**
     * 向图表追加下一根k线
     */
    public final void goForward() {
        // Returns at once past the end, which lets fillAllData send more values than there are
        // bars left.
        int position = this.fillDataPos;
        int size = fillDataList.size();
        if (position > size - 1) {
            return;
        }
        KLineModel item = fillDataList.get(this.fillDataPos);
        KLineChartView kLineChart = (KLineChartView) getViewById(R.id.k_line_chart);
        // The bar is drawn and counted before any trade logic, so getCurrentItem and the chart's
        // data list already end with it.
        kLineChart.addData(item);
        this.fillDataPos++;
        updateProgress();
        currentDuringPosition++;
        // Review mode replays the trades recorded on each bar instead of taking clicks.
        if (isReviewModal()) {
            if (item.getSell() == 1 || item.getBuy() == 1) {
                optionsTempList.add(item);
            }
            if (item.getSell() == 1) {
                // Example: a totalRate of 2.14 and a recorded sell rate of -1.2 give 0.94.
                BigDecimal rate = totalRate.add(BigDecimal.valueOf(item.getRate())).setScale(2, BigDecimal.ROUND_HALF_UP);
                totalRate = rate;
                ChangeRateViewUtils.setChangeRateText(rate.toString(), (TextView) getViewById(R.id.totalRateTv));
            }
            if (item.getHasNote() && showNoteStatus) {
                // A noted bar pauses playback; the floating rate below still counts this bar.
                if (Objects.equals(currentPlayingStatus, PLAYING_STATUS)) {
                    onStockPause();
                }
                onShowNote(item);
            } else {
                onHideNote(item);
            }
        }
        // Example: with totalRate 2.14, a buy at close 12.00 and this bar at 12.40, the display
        // shows 2.14 + 3.34 = 5.48, while totalRate itself stays 2.14.
        KLineModel lastOption = getOrNull(optionsTempList, optionsTempList.size() - 1);
        if (lastOption != null && lastOption.getBuy() == 1) {
            // 持仓中，显示含浮动收益的总收益率
            double rate = calculateRate(item, lastOption);
            ChangeRateViewUtils.setChangeRateText(totalRate.add(BigDecimal.valueOf(rate)).setScale(2, BigDecimal.ROUND_HALF_UP).toString(),
                    (TextView) getViewById(R.id.totalRateTv));
        }
        // A trade refused on the previous bar is tried again on each new bar until StockPriceUtils
        // accepts it.
        if (Objects.equals(currentOptionStatus, OPTION_PENDING_SELL_STATUS)) {
            // Passing false keeps the limit check, but under the pending rule, in which any result
            // other than "2" now goes through.
            sellItem(item, false);
        } else if (Objects.equals(currentOptionStatus, OPTION_PENDING_BUY_STATUS)) {
            buyItem(item);
        }
        // Example: with 40 bars and fillDataPos now 33, 7 are left, so close_num shows 7; with 0
        // left, close_btn shows again.
        if (!isReviewModal()) {
            int remaining = fillDataList.size() - this.fillDataPos;
            if (1 <= remaining && remaining <= showNumberCount) {
                getViewById(R.id.close_num).setVisibility(View.VISIBLE);
                getViewById(R.id.close_btn).setVisibility(View.GONE);
                ((TextView) getViewById(R.id.close_num)).setText(String.valueOf(remaining));
            } else {
                getViewById(R.id.close_num).setVisibility(View.GONE);
                getViewById(R.id.close_btn).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 从图表移除最后一根k线
     */
    public final void goBack() {
        // Mirrors goForward in reverse: the last appended bar is taken off the chart and, in
        // review mode, its recorded trade and realized rate are undone.
        int position = this.fillDataPos;
        if (position <= 0) {
            return;
        }
        position--;
        this.fillDataPos = position;
        updateProgress();
        currentDuringPosition--;
        KLineModel item = fillDataList.get(this.fillDataPos);
        KLineChartView kLineChart = (KLineChartView) getViewById(R.id.k_line_chart);
        kLineChart.removeData(item);
        if (isReviewModal()) {
            // After the removal, the chart's last bar is the current one, so its note decides the
            // note view.
            KLineModel currentItem = getCurrentItem();
            if (currentItem != null) {
                if (currentItem.getHasNote() && showNoteStatus) {
                    onShowNote(currentItem);
                } else {
                    onHideNote(currentItem);
                }
            }
            if (item.getSell() == 1 || item.getBuy() == 1) {
                // remove(Object) takes out the first element equal to item.
                this.optionsTempList.remove(item);
            }
            if (item.getSell() == 1) {
                // Uses the rate stored on the bar, so subtracting restores the total that stood
                // before that sell.
                BigDecimal rate = totalRate.subtract(BigDecimal.valueOf(item.getRate())).setScale(2, BigDecimal.ROUND_HALF_UP);
                totalRate = rate;
                ChangeRateViewUtils.setChangeRateText(rate.toString(), (TextView) getViewById(R.id.totalRateTv));
            }
        }
        KLineModel lastOption = getOrNull(optionsTempList, optionsTempList.size() - 1);
        if (lastOption != null && lastOption.getBuy() == 1) {
            // Recomputed against the new last bar, so stepping back also steps the floating return
            // back.
            double rate = calculateRate(getCurrentItem(), lastOption);
            ChangeRateViewUtils.setChangeRateText(totalRate.add(BigDecimal.valueOf(rate)).setScale(2, BigDecimal.ROUND_HALF_UP).toString(),
                    (TextView) getViewById(R.id.totalRateTv));
        }
    }

    /**
     * Last bar on the chart, pre-lines included, or null when the chart is empty.
     */
    public final KLineModel getCurrentItem() {
        if (((KLineChartView) getViewById(R.id.k_line_chart)).getDataList().isEmpty()) {
            return null;
        }
        List<KLineModel> dataList = ((KLineChartView) getViewById(R.id.k_line_chart)).getDataList();
        return dataList.get(dataList.size() - 1);
    }

    public final boolean isForwardStatus() {
        return forwardStatus;
    }

    /**
     * Sets the note preference directly instead of toggling it, then applies it to the current
     * bar.
     */
    public final void initNoteStatus(boolean isShowNoteStatus) {
        this.showNoteStatus = isShowNoteStatus;
        if (isShowNoteStatus) {
            showNote();
        } else {
            hideNote();
        }
    }

    /**
     * 相对上一笔买入的收益率（百分比，保留两位小数）
     */
    private double calculateRate(KLineModel optionItem, KLineModel buyOptionItem) {
        // Locale.ROOT keeps '.' as the decimal separator so that Double.parseDouble can read the
        // text back; CEILING rounds toward positive infinity.
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        df.setRoundingMode(RoundingMode.CEILING);
        // Example: a buy at 12.00 and a bar at 12.40 give 3.333… → 3.34; a bar at 11.60 gives
        // -3.333… → -3.33.
        String rateText = df.format((optionItem.getClosePrice() - buyOptionItem.getClosePrice())
                / buyOptionItem.getClosePrice() * 100);
        return Double.parseDouble(rateText);
    }

    private void sellItem(KLineModel optionItem, boolean autoSell) {
        // The sell is checked with StockPriceUtils.downLimitType on the stock code. It goes
        // through when the status is normal and the result is "0", when a sell is pending and the
        // result is not "2", or when autoSell is set. Otherwise the sell becomes pending and
        // option_btn is disabled until goForward retries it.
        List<KLineModel> dataList = ((KLineChartView) getViewById(R.id.k_line_chart)).getDataList();
        // StockPriceUtils receives the bar before the last one on the chart as the previous bar; it
        // is null when fewer than two bars are shown.
        KLineModel preItem = getOrNull(dataList, dataList.size() - 2);
        String checkResult = StockPriceUtils.downLimitType(getStockInfo().getCode(), optionItem, preItem);
        if (Objects.equals(currentOptionStatus, OPTION_NORMAL_STATUS) && Objects.equals(checkResult, "0")
                || Objects.equals(currentOptionStatus, OPTION_PENDING_SELL_STATUS) && !Objects.equals(checkResult, "2")
                || autoSell) {
            if (optionItem != null) {
                optionItem.setSell(1);
                // The sell is appended first, so the matching buy is the element before it (size -
                // 2).
                getOptionsTempList().add(optionItem);
                KLineModel buyOptionItem = getOrNull(getOptionsTempList(), getOptionsTempList().size() - 2);
                if (buyOptionItem != null) {
                    // The rate is stored on the sell bar, so goBack and review replay can add or
                    // remove it later.
                    double rate = calculateRate(optionItem, buyOptionItem);
                    optionItem.setRate(rate);
                    BigDecimal newTotalRate = getTotalRate().add(BigDecimal.valueOf(rate)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    setTotalRate(newTotalRate);
                    // onSell receives the bars held since the buy and the percent return.
                    onSell(buyOptionItem, optionItem, getCurrentDuringPosition(), rate);
                }
                ((TextView) getViewById(R.id.option_btn)).setText("\u4e70");
                getViewById(R.id.option_btn).setBackgroundResource(R.drawable.btn_buy_selector);
                // In review mode the rate text is left to goForward and goBack.
                if (!isReviewModal()) {
                    ChangeRateViewUtils.setChangeRateText(getTotalRate().toString(), (TextView) getViewById(R.id.totalRateTv));
                }
            }
            // Reset on success, which lets option_btn clicks through again.
            currentOptionStatus = OPTION_NORMAL_STATUS;
            getViewById(R.id.option_btn).setClickable(true);
            getViewById(R.id.option_btn).setEnabled(true);
        } else {
            // 暂时不能卖出，等待下一根k线再卖
            currentOptionStatus = OPTION_PENDING_SELL_STATUS;
            getViewById(R.id.option_btn).setClickable(false);
            getViewById(R.id.option_btn).setEnabled(false);
        }
    }

    /**
     * Buys under the same rules as sellItem, but uses StockPriceUtils.upLimitType and has no
     * forced path: normal status needs result "0", and a pending buy needs anything but "2".
     * Success appends the bar, flips option_btn to its sell look and restarts the held-bar count
     * at 1. Refusal sets OPTION_PENDING_BUY_STATUS and disables the button.
     */
    private void buyItem(KLineModel optionItem) {
        List<KLineModel> dataList = ((KLineChartView) getViewById(R.id.k_line_chart)).getDataList();
        // Same previous-bar choice as sellItem: null with fewer than two chart bars.
        KLineModel preItem = getOrNull(dataList, dataList.size() - 2);
        String checkResult = StockPriceUtils.upLimitType(getStockInfo().getCode(), optionItem, preItem);
        if (Objects.equals(currentOptionStatus, OPTION_NORMAL_STATUS) && Objects.equals(checkResult, "0")
                || Objects.equals(currentOptionStatus, OPTION_PENDING_BUY_STATUS) && !Objects.equals(checkResult, "2")) {
            if (optionItem != null) {
                optionItem.setBuy(1);
                getOptionsTempList().add(optionItem);
                ((TextView) getViewById(R.id.option_btn)).setText("\u5356");
                getViewById(R.id.option_btn).setBackgroundResource(R.drawable.btn_sell_selector);
                setCurrentDuringPosition(1);
            }
            currentOptionStatus = OPTION_NORMAL_STATUS;
            getViewById(R.id.option_btn).setClickable(true);
            getViewById(R.id.option_btn).setEnabled(true);
        } else {
            // 暂时不能买入，等待下一根k线再买
            currentOptionStatus = OPTION_PENDING_BUY_STATUS;
            getViewById(R.id.option_btn).setClickable(false);
            getViewById(R.id.option_btn).setEnabled(false);
        }
    }

    /**
     * Hides the pause, forward and note buttons, then shows pause and forward only for custom
     * types outside review mode. Those rounds start playing, at normal speed, with no pending
     * trade and the buy look. Review mode instead wires note_btn and option_play_btn.
     */
    public final void initOptionButton() {
        getViewById(R.id.pause_btn).setVisibility(View.GONE);
        getViewById(R.id.forward_btn).setVisibility(View.GONE);
        getViewById(R.id.note_btn).setVisibility(View.GONE);
        if (!isReviewModal() && StockTypeConfig.CUSTOM_STOCK_TYPES.contains(getStockType())) {
            startPauseStatusBtn();
            getViewById(R.id.pause_btn).setVisibility(View.VISIBLE);
            getViewById(R.id.pause_btn).setOnClickListener(view -> pauseAction());
            forwardStatus = false;
            setForwardNormalColor();
            getViewById(R.id.forward_btn).setVisibility(View.VISIBLE);
            getViewById(R.id.forward_btn).setOnClickListener(view -> forwardAction());
            currentOptionStatus = OPTION_NORMAL_STATUS;
            ((TextView) getViewById(R.id.option_btn)).setText("\u4e70");
            getViewById(R.id.option_btn).setBackgroundResource(R.drawable.btn_buy_selector);
        }
        if (isReviewModal()) {
            getViewById(R.id.note_btn).setOnClickListener(view -> showHideNoteButtonClicked());
            getViewById(R.id.option_play_btn).setOnClickListener(view -> optionPlayClick());
        }
    }

    /**
     * Same toggle as pauseAction, used by option_play_btn in review mode.
     */
    public final void optionPlayClick() {
        if (TextUtils.equals(currentPlayingStatus, PLAYING_STATUS)) {
            onStockPause();
        } else if (TextUtils.equals(currentPlayingStatus, PAUSE_STATUS)) {
            onStockStart();
        }
    }

    /**
     * Must run after setContentView, since every view comes from getViewById; this wires the trade
     * button, the indicator buttons and the close actions.
     */
    public final void initView() {
        ((KLineChartView) getViewById(R.id.k_line_chart)).getChartTooltip().setDrawGeneralDataListener(new TooltipDrawListener());
        // Click handler: does nothing while a trade is pending.
        getViewById(R.id.option_btn).setOnClickListener(view -> {
            if (!Objects.equals(currentOptionStatus, OPTION_NORMAL_STATUS)) {
                return;
            }
            // With an empty chart and no trades both dates are null, which counts as equal below,
            // so the click returns without trading.
            List<KLineModel> dataList = ((KLineChartView) getViewById(R.id.k_line_chart)).getDataList();
            KLineModel optionItem = getOrNull(dataList, dataList.size() - 1);
            KLineModel lastOption = getOrNull(optionsTempList, optionsTempList.size() - 1);
            // 同一根k线上不重复操作
            if (Objects.equals(lastOption == null ? null : lastOption.getDate(),
                    optionItem != null ? optionItem.getDate() : null)) {
                return;
            }
            // An open buy (last trade buy == 1) is sold; with no trade yet, or with the last trade
            // sold, a buy is placed.
            if (lastOption != null && lastOption.getSell() != 1) {
                if (lastOption.getBuy() == 1) {
                    sellItem(optionItem, false);
                }
            } else {
                buyItem(optionItem);
            }
            ((KLineChartView) getViewById(R.id.k_line_chart)).refresh();
        });
        // Initial highlight: ma for the main chart, and vol and macd for the sub charts, matching
        // the starting contents of subViewTypeList.
        updateSelectColor((TextView) getViewById(R.id.ma_btn), true);
        updateSelectColor((TextView) getViewById(R.id.vol_btn), true);
        updateSelectColor((TextView) getViewById(R.id.macd_btn), true);
        updateSelectColor((TextView) getViewById(R.id.boll_btn), false);
        updateSelectColor((TextView) getViewById(R.id.kdj_btn), false);
        getViewById(R.id.ma_btn).setOnClickListener(view -> updateMainIndicatorType("ma"));
        getViewById(R.id.boll_btn).setOnClickListener(view -> updateMainIndicatorType("boll"));
        getViewById(R.id.vol_btn).setOnClickListener(view -> updateSubIndicatorType("vol"));
        getViewById(R.id.macd_btn).setOnClickListener(view -> updateSubIndicatorType("macd"));
        getViewById(R.id.kdj_btn).setOnClickListener(view -> updateSubIndicatorType("kdj"));
        if (!isReviewModal() && !TextUtils.equals(getStockType(), "stock")) {
            // 隐藏x轴，不暴露日期
            ((KLineChartView) getViewById(R.id.k_line_chart)).getXAxis().setShowLine(false);
            ((KLineChartView) getViewById(R.id.k_line_chart)).getXAxis().setShowGridLine(false);
            ((KLineChartView) getViewById(R.id.k_line_chart)).getXAxis().setShowLabel(false);
            ((KLineChartView) getViewById(R.id.k_line_chart)).invalidate();
        }
        // The close button and back_tv both end through the subclass's onClose, as the back key
        // does.
        getViewById(R.id.close_btn).setOnClickListener(view -> onClose());
        getViewById(R.id.back_tv).setOnClickListener(view -> onClose());
    }

    /**
     * Clicking the active main indicator turns it off ("no"), and any other click makes that
     * indicator active. The buttons are then recolored from the chart's current type, so neither
     * lights up while it is "no".
     */
    private void updateMainIndicatorType(String indicatorType) {
        if (Objects.equals(((KLineChartView) getViewById(R.id.k_line_chart)).getMainIndicatorType(), indicatorType)) {
            ((KLineChartView) getViewById(R.id.k_line_chart)).setMainIndicatorType("no");
        } else {
            ((KLineChartView) getViewById(R.id.k_line_chart)).setMainIndicatorType(indicatorType);
        }
        updateSelectColor((TextView) getViewById(R.id.ma_btn), false);
        updateSelectColor((TextView) getViewById(R.id.boll_btn), false);
        if (((KLineChartView) getViewById(R.id.k_line_chart)).getMainIndicatorType() == "ma") {
            updateSelectColor((TextView) getViewById(R.id.ma_btn), true);
        } else if (((KLineChartView) getViewById(R.id.k_line_chart)).getMainIndicatorType() == "boll") {
            updateSelectColor((TextView) getViewById(R.id.boll_btn), true);
        }
    }

    /**
     * 副图最多同时显示两个指标，超出时移除最早选中的
     */
    private void updateSubIndicatorType(String indicatorType) {
        // Example: [vol, macd] plus kdj drops vol, giving [macd, kdj]; clicking macd then gives
        // [kdj].
        if (subViewTypeList.contains(indicatorType)) {
            subViewTypeList.remove(indicatorType);
        } else if (subViewTypeList.size() == 2) {
            subViewTypeList.remove(0);
            subViewTypeList.add(indicatorType);
        } else {
            subViewTypeList.add(indicatorType);
        }
        TextView volView = (TextView) getViewById(R.id.vol_btn);
        int index = 0;
        updateSelectColor(volView, false);
        updateSelectColor((TextView) getViewById(R.id.macd_btn), false);
        updateSelectColor((TextView) getViewById(R.id.kdj_btn), false);
        Iterator<String> iterator = subViewTypeList.iterator();
        while (iterator.hasNext()) {
            int nextIndex = index + 1;
            String type = iterator.next();
            // The position in the list picks the slot: the first element goes to
            // setSubVolIndicatorType and the second to setSubIndicatorType.
            if (index == 0) {
                ((KLineChartView) getViewById(R.id.k_line_chart)).setSubVolIndicatorType(type);
            }
            if (index == 1) {
                ((KLineChartView) getViewById(R.id.k_line_chart)).setSubIndicatorType(type);
            }
            if (type == "vol") {
                updateSelectColor((TextView) getViewById(R.id.vol_btn), true);
            } else if (type == "macd") {
                updateSelectColor((TextView) getViewById(R.id.macd_btn), true);
            } else if (type == "kdj") {
                updateSelectColor((TextView) getViewById(R.id.kdj_btn), true);
            }
            index = nextIndex;
        }
        // Slots the loop did not fill are set to "no"; with [kdj], kdj takes the first slot and
        // the second is cleared.
        if (subViewTypeList.size() == 0) {
            ((KLineChartView) getViewById(R.id.k_line_chart)).setSubVolIndicatorType("no");
            ((KLineChartView) getViewById(R.id.k_line_chart)).setSubIndicatorType("no");
        } else if (subViewTypeList.size() == 1) {
            ((KLineChartView) getViewById(R.id.k_line_chart)).setSubIndicatorType("no");
        }
    }

    /**
     * White for selected, gray_70 otherwise.
     */
    private void updateSelectColor(TextView view, boolean isSelected) {
        if (isSelected) {
            view.setTextColor(getResources().getColor(R.color.white));
        } else {
            view.setTextColor(getResources().getColor(R.color.gray_70));
        }
    }

    /**
     * Progress counts pre-lines plus appended bars out of all bars. Example: 60 pre-lines, 40 fill
     * bars and a fillDataPos of 10 give 70 of 100.
     */
    private void updateProgress() {
        int preSize = preLines.size();
        int fillSize = fillDataList.size();
        ((LinearProgressIndicator) getViewById(R.id.progress_top)).setMax(fillSize + preSize);
        if (fillDataPos <= 0) {
            ((LinearProgressIndicator) getViewById(R.id.progress_top)).setProgress(preSize);
        } else {
            ((LinearProgressIndicator) getViewById(R.id.progress_top)).setProgress(preSize + fillDataPos);
        }
    }

    /**
     * Passes the configuration straight to the chart.
     */
    public final void setIndicatorConfig(IndicatorConfig indicatorConfig) {
        ((KLineChartView) getViewById(R.id.k_line_chart)).setIndicatorConfig(indicatorConfig);
    }

    /**
     * 快进时使用固定间隔
     */
    public final long getRealDelayTime() {
        // Example: in fast mode each bar comes 1500 ms after the previous one, whatever
        // getDelayTime returns.
        if (forwardStatus) {
            return 1500L;
        }
        return getDelayTime();
    }

    /**
     * Switches between replaying recorded trades (true) and live trading with the countdown and
     * name masking (false).
     */
    public abstract boolean isReviewModal();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while bars play and hides the status bar; onDestroy clears only the
        // keep-screen-on flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come before any getViewById call: a lookup made earlier returns null, and null is
        // not cached.
        setContentView(R.layout.activity_kline);
        // Shows the starting zero total before any data arrives.
        ChangeRateViewUtils.setChangeRateText(totalRate.toString(), (TextView) getViewById(R.id.totalRateTv));
        // initView runs before initOptionButton, which may overwrite option_btn's label and
        // background for custom types.
        initView();
        initOptionButton();
    }

    @Override
    public void onBackPressed() {
        // The back key does not finish the activity directly; the subclass decides in onClose.
        onClose();
    }

    @Override
    public void onDestroy() {
        // Stops the fill-all stream, then every queued message including the auto-finish one, so
        // no callback touches views after destruction.
        if (fillAllDisposable != null) {
            fillAllDisposable.dispose();
        }
        cleanDelayMessage();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and, for rounds that are neither custom nor finished,
        // queues the auto-finish.
        autoPause();
        startDelaySubmit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reverses onPause: it restarts what autoPause stopped and cancels the
        // auto-finish.
        autoStart();
        cancelDelaySubmit();
    }

    /**
     * Called for each sell that has a buy before it, with the buy bar, the sell bar, the bars held
     * and the percent return; autoSell also goes through here.
     */
    public abstract void onSell(KLineModel buyKLine, KLineModel sellKLine, int duringCount, double rate);

    /**
     * Toggle for pause_btn; whether onStockPause or onStockStart runs depends only on
     * currentPlayingStatus.
     */
    public final void pauseAction() {
        if (Objects.equals(currentPlayingStatus, PAUSE_STATUS)) {
            onStockStart();
        } else if (Objects.equals(currentPlayingStatus, PLAYING_STATUS)) {
            onStockPause();
        }
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException naming inning_info while the field is
     * unset, so the final return is never reached.
     */
    public final InningInfo getInningInfo() {
        InningInfo inningInfo = this.inningInfo;
        if (inningInfo != null) {
            return inningInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("inning_info");
        return null;
    }

    public final void setInningInfo(InningInfo inningInfo) {
        this.inningInfo = inningInfo;
    }

    /**
     * Same pattern as getInningInfo, naming stock_info.
     */
    public final StockInfo getStockInfo() {
        StockInfo stockInfo = this.stockInfo;
        if (stockInfo != null) {
            return stockInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("stock_info");
        return null;
    }

    public final void setStockInfo(StockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    /**
     * Called by close_btn, back_tv and the back key.
     */
    public abstract void onClose();

    /**
     * Milliseconds between bars at normal speed, passed to Handler.sendEmptyMessageDelayed.
     */
    public abstract long getDelayTime();

    /**
     * Called by the pause toggles, autoPause and noted bars in review mode; the tick keeps
     * re-arming unless currentPlayingStatus leaves PLAYING_STATUS.
     */
    public abstract void onStockPause();

    /**
     * Counterpart of onStockPause; bars only resume through startFillData, which does nothing
     * while autoPause is set.
     */
    public abstract void onStockStart();

    public final void setForwardNormalColor() {
        ((ImageView) getViewById(R.id.forward_btn))
                .setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray_icon)));
    }

    /**
     * Compared with "stock" for masking and with StockTypeConfig.CUSTOM_STOCK_TYPES for custom
     * rounds.
     */
    public abstract String getStockType();

    /**
     * These accessors expose the private status strings, so subclasses can compare
     * getCurrentOptionStatus and getCurrentPlayingStatus against them.
     */
    public final String getOptionNormalStatus() {
        return OPTION_NORMAL_STATUS;
    }

    public final String getOptionPendingBuyStatus() {
        return OPTION_PENDING_BUY_STATUS;
    }

    public final String getOptionPendingSellStatus() {
        return OPTION_PENDING_SELL_STATUS;
    }

    public final String getPlayingStatus() {
        return PLAYING_STATUS;
    }

    public final String getPauseStatus() {
        return PAUSE_STATUS;
    }

    public final String getCurrentOptionStatus() {
        return currentOptionStatus;
    }

    /**
     * Setting a pending value blocks option_btn clicks and makes goForward retry that trade on
     * each bar.
     */
    public final void setCurrentOptionStatus(String currentOptionStatus) {
        this.currentOptionStatus = currentOptionStatus;
    }

    public final String getCurrentPlayingStatus() {
        return currentPlayingStatus;
    }

    /**
     * Only this value decides whether the Handler re-arms after each bar.
     */
    public final void setCurrentPlayingStatus(String currentPlayingStatus) {
        this.currentPlayingStatus = currentPlayingStatus;
    }

    public final List<KLineModel> getFillData() {
        return fillDataList;
    }

    /**
     * Equals the number of fill bars on the chart.
     */
    public final int getFillDataPosition() {
        return fillDataPos;
    }

    public final int getFillDataSize() {
        return fillDataList.size();
    }

    public final boolean isSelf() {
        return self;
    }

    /**
     * Changes the delay without recoloring or restarting; the next scheduled tick uses it.
     */
    public final void setForwardStatus(boolean forwardStatus) {
        this.forwardStatus = forwardStatus;
    }

    /**
     * True makes startFillData a no-op until the flag is cleared.
     */
    public final void setAutoPause(boolean autoPause) {
        this.autoPause = autoPause;
    }

    public final void setSelf(boolean self) {
        this.self = self;
    }

    /**
     * Setting true without onDataFinish skips autoSell and the close-button swap.
     */
    public final void setFinish(boolean finished) {
        this.finished = finished;
    }

    public final List<String> getSubViewTypeList() {
        return subViewTypeList;
    }

    /**
     * Replacing the list does not update the chart or the buttons; the next sub-indicator click
     * does.
     */
    public final void setSubViewTypeList(List<String> subViewTypeList) {
        this.subViewTypeList = subViewTypeList;
    }

    public final int getShowNumberCount() {
        return showNumberCount;
    }

    /**
     * Changes the countdown window used by goForward.
     */
    public final void setShowNumberCount(int showNumberCount) {
        this.showNumberCount = showNumberCount;
    }

    public final boolean isShowNoteStatus() {
        return showNoteStatus;
    }

    public final void setShowNoteStatus(boolean showNoteStatus) {
        this.showNoteStatus = showNoteStatus;
    }

    public final BigDecimal getTotalRate() {
        return totalRate;
    }

    /**
     * The value is not rounded here; sellItem and goForward round their own sums.
     */
    public final void setTotalRate(BigDecimal totalRate) {
        this.totalRate = totalRate;
    }

    public final List<KLineModel> getOptionsTempList() {
        return optionsTempList;
    }

    /**
     * The list is used as given: later trades are appended to it, and its last element decides the
     * open position.
     */
    public final void setOptionsTempList(List<KLineModel> optionsTempList) {
        this.optionsTempList = optionsTempList;
    }

    public final int getCurrentDuringPosition() {
        return currentDuringPosition;
    }

    public final void setCurrentDuringPosition(int currentDuringPosition) {
        this.currentDuringPosition = currentDuringPosition;
    }

    /**
     * True once onShowNote found isHasShowNotePermission false; this class resets it only through
     * the setter.
     */
    public final boolean getHasCheckedShowNotePermission() {
        return hasCheckedShowNotePermission;
    }

    public final void setHasCheckedShowNotePermission(boolean hasCheckedShowNotePermission) {
        this.hasCheckedShowNotePermission = hasCheckedShowNotePermission;
    }

    /**
     * 下标越界时返回 null
     */
    private static KLineModel getOrNull(List<KLineModel> list, int index) {
        // Example: an empty list with size() - 1 asks for index -1 and gets null.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * Needed whenever the view tree is replaced, since cached views are returned without any
     * check.
     */
    public void clearViewCache() {
        viewCache.clear();
    }

    public View getViewById(int id) {
        // A miss falls back to findViewById; null results are not stored, so a missing id is
        // looked up again on each call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
