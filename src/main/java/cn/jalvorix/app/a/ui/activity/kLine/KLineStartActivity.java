/*
 * Runs a timed K-line trading round and decides how its result is saved. onCreate reads the round
 * kind from the extras before super.onCreate, so getStockType already returns it if the base class
 * asks for it during setup. loadData then picks a request by that kind, and applyLine hands the
 * result to setData. While bars play, onSell adds each finished buy/sell pair to options. onClose,
 * onDataFinish and the stop dialogs choose between uploading the encrypted options, caching only
 * an encrypted count, or just leaving. The shared fields inningId, options, savedInning,
 * awardResult and stopped are reset or filled along this path.
 */
package cn.jalvorix.app.a.ui.activity.kLine;

import org.greenrobot.eventbus.EventBus;

import android.app.Application;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.StockApplication;
import cn.jalvorix.app.a.data.InningHistoryDTO;
import cn.jalvorix.app.a.data.InningLineDTO;
import cn.jalvorix.app.a.data.StockDownDTO;
import cn.jalvorix.app.a.data.option.KLineOptionVo;
import cn.jalvorix.app.a.event.RefreshMainEvent;
import cn.jalvorix.app.a.ui.view.StockSubmittedReviewPopup;
import cn.jalvorix.app.a.ui.view.ToastPopup;
import cn.jalvorix.app.klinechart.model.KLineModel;

import com.luck.picture.lib.utils.DateUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.AesUtils;
import app.util.LifecycleTransformer;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.dialog2.PromptDialog;

import app.stock.util.StockPriceUtils;

import com.lxj.xpopup.util.XPopupUtils;

import com.google.gson.Gson;

import b4.ApiCallback;
import b4.ApiResponse;

import navigation.Navigator;

import cache.ReviewResultCache;
import manager.SettingMenuManager;
import cache.StockResultCache;

import toast.ToastUtils2;

import api.ApiClient;

import db.InningResultEntity;

import m3.StockTypeConfig;

public class KLineStartActivity extends BasicKLineActivity {
    /**
     * Holds the most recent stop or interrupt dialog, so onDataFinish can dismiss it if play ends
     * while it is still showing.
     */
    private PromptDialog confirmDialog;
    /**
     * Compared against "niubi", "soar" and "stock" in loadData. Any other value, including the
     * default, uses the plain getInning request.
     */
    private  String klineType="norm";
    /**
     * Sent with endInning, uploads and the history request, and used as the cache key when results
     * are stored locally.
     */
    private String inningId = "";
    /**
     * One record per completed sell. It is cleared in loadData and serialized to JSON in
     * onDataFinish.
     */
    private List<KLineOptionVo>  options = new ArrayList<>();
    /**
     * Raw JSON from SettingMenuManager. When it is non-empty it is also encrypted and sent as the
     * extra argument of the upload.
     */
    private String savedInning;
    private ImageView pauseButton,finishButton;
    private TextView btnBuySell;
    /**
     * Set from the upload response and shown in the review popup. It is reset to empty before each
     * upload in onDataFinish.
     */
    private   String awardResult="";
    public static final String KEY_TYPE_ARG = "KEY_TYPE";
    /**
     * Once true, onClose finishes the activity without asking again.
     */
    private boolean stopped=false;
    /**
     * These extras are read only when the round kind is "stock"; they are passed unchanged to
     * getStockInning.
     */
    public static final  String STOCK_ID_ARG= "STOCK_ID";
    public static final String START_DATE_ARG= "START_DATE";
    public static final String END_DATE_ARG= "END_DATE";
    public static final String RANDOM_STATUS_ARG= "RANDOM_STATUS";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle extras = this.getIntent().getExtras();
        if(extras != null){
            klineType = extras.getString(KEY_TYPE_ARG,"norm");
        }

        super.onCreate(savedInstanceState);
        pauseButton = findViewById(R.id.pause_btn);
        finishButton= findViewById(R.id.btnFinish);
        btnBuySell= findViewById(R.id.option_btn);


        findViewById(R.id.flFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    confirmFinish();
            }
        });

        loadData();
    }

    @NonNull
    @Override
    public String getStockType() {
        return klineType;
    }
    @Override
     public void onSell(@NonNull KLineModel buyKLine, @NonNull KLineModel sellKLine, int duringCount, double rate) {
        // The running total rate is stored in each record next to this trade's own rate.
        double totalRate = getTotalRate().doubleValue();
        options.add(new KLineOptionVo(buyKLine.getDate(),sellKLine.getDate(),String.valueOf(duringCount),rate,totalRate));

        // In "soar" rounds the first completed sell ends play: pending delayed messages are
        // cleared, trading is disabled and all remaining bars are filled at once.
        if (TextUtils.equals(klineType, "soar") && !isFinish()){
        ToastUtils2.show("\u64cd\u76d8\u5b8c\u6210,\u5c06\u663e\u793a\u5168\u90e8K\u7ebf");
        cleanDelayMessage();
        optionBtnDisable();
        fillAllData(true);
    }}

    @Override
    public boolean isHasShowNotePermission(){
        return false;
    }
    @Override
    public boolean isReviewModal() {
        return false;
    }


    // Stores the negated operation count for the current inning, only when operations exist
    private void saveProgress(){
        // negateExact of a list size is never positive. An empty list gives 0 and returns early.
        // Three records give -3, which is then encrypted.
        int negatedCount = Math.negateExact(options.size());
        if(negatedCount>=0) return;
        String encryptedCount = AesUtils.encrypt(String.valueOf(negatedCount));
        // Custom rounds cache in ReviewResultCache, others in StockResultCache, both keyed by
        // inningId.
        boolean isReview = isCustomStock();
        if(isReview){
            ReviewResultCache.getInstance().save(inningId,encryptedCount);
        }else{
            StockResultCache.getInstance().save(inningId,encryptedCount);
        }
       Application application= getApplication();
       // The cached results are submitted only when the application object is a StockApplication;
       // otherwise they just stay cached.
       if(application instanceof StockApplication) {
           StockApplication stockApplication = (StockApplication) application;
           if (isReview) {
               stockApplication.submitCachedResults();
           } else {
               stockApplication.submitCachedStockResults();
           }
       }
    }

    private void loadData(){
        // The stopped flag is cleared so that onClose asks for confirmation again for the new
        // inning.
        stopped=false;
        initOptionButton();
        initViewReset();
        // A previously saved inning restores its id before the new request runs. applyLine later
        // overwrites it with the new round's id.
        savedInning = SettingMenuManager.getInstance().getSavedInning();
        InningResultEntity inningResultDbEntity = TextUtils.isEmpty(savedInning)?null:new Gson().fromJson(savedInning,InningResultEntity.class);
        if(inningResultDbEntity != null) {
            restoreInningResult(inningResultDbEntity);
        }
        // Clearing here keeps records from an earlier round out of the next upload.
        options.clear();
        Observable observable = ApiClient.getInstance().getInning();
        if(TextUtils.equals(klineType,"niubi")){
            observable = ApiClient.getInstance().getInningByType("niubi");
        }else if(TextUtils.equals(klineType,"soar")){
            observable = ApiClient.getInstance().getInningByType("soar");
        }else if(TextUtils.equals(klineType,"stock")){
            // If a "stock" round has no extras, the default getInning request is kept.
            Bundle stockTypeKLineBundle = getIntent().getExtras();
            if(stockTypeKLineBundle != null) {
                String stockId = stockTypeKLineBundle.getString(STOCK_ID_ARG);
                String startDate = stockTypeKLineBundle.getString(START_DATE_ARG);
                String endDate = stockTypeKLineBundle.getString(END_DATE_ARG);
                String randomStatus = stockTypeKLineBundle.getString(RANDOM_STATUS_ARG);
                observable = ApiClient.getInstance().getStockInning("stock", stockId, startDate, endDate, randomStatus);
            }
        }

        // The callback is given this activity, true and a loading message; the response is
        // expected to carry an InningLineDTO.
        observable.compose(LifecycleTransformer.create()).subscribe(new ApiCallback<InningLineDTO>(this,true,"\u6570\u636e\u6b63\u5728\u521d\u59cb\u5316...") {
            @Override
            public void onFailure(String message, String errorCode,boolean isNetworkError) {
                // Network errors get a fixed message; other errors show the server message.
                // Confirming the error dialog finishes the activity.
                showErrorDialog(isNetworkError?"\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5!":message);
            }

            @Override
            public void onSuccess(ApiResponse<InningLineDTO> apiResponse) {
                InningLineDTO inningLineDTO = apiResponse.getData();
                String awardMsg = inningLineDTO.getAward_tips();
                // The award text is read before fillCreasingTypes runs on the DTO. When it is present, the
                // line is applied only after the user confirms the dialog.
                StockPriceUtils.fillCreasingTypes(inningLineDTO,false);
                if(TextUtils.isEmpty(awardMsg)){
                    applyLine(inningLineDTO);
                }else{
                    showInfoDialog(awardMsg,new PromptDialog.SubmitListener() {
                        @Override
                        public void onSubmit() {
                            applyLine(inningLineDTO);
                        }
                    });
                }

            }
        });
    }

    private void applyLine(InningLineDTO inningLineDTO){
        // The estimate uses the full line size before setData, so it covers the whole round.
        String fmtMinute = estimateMinutes(inningLineDTO.getLine().size());
        // inningId stays empty until setData has run. A finish or upload before this point
        // sends an empty id.
        showToast(String.format("\u672c\u6b21\u5f00\u76d8\u9700\u65f6\u7ea6%s\u5206\u949f",fmtMinute));
        setData(inningLineDTO);
        inningId = inningLineDTO.getInning_info().getId();
    }

    // Shows a toast popup from the bottom and dismisses it after the delay time
    private void showToast(String msg){
        // The popup is emitted right after show, held back by getDelayTime (4500 ms here), then
        // dismissed on the main thread if it is still showing.
        Observable.create(new ObservableOnSubscribe<BasePopupView>() {
            @Override
            public void subscribe(ObservableEmitter<BasePopupView> emitter) throws Exception {
                BasePopupView popupView = new XPopup.Builder(activity).popupAnimation(PopupAnimation.TranslateFromBottom)
                        .hasShadowBg(false).isTouchThrough(true).dismissOnTouchOutside(false).isViewMode(true)
                        .offsetY(XPopupUtils.getAppHeight(activity) - XPopupUtils.dp2px(activity, 110f)).isCenterHorizontal(true)
                        .asCustom(new ToastPopup(activity, msg));
                popupView.show();
                emitter.onNext(popupView);
                emitter.onComplete();
            }
        }).delay(getDelayTime(), TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BasePopupView>() {
            @Override
            public void onNext(BasePopupView popupView) {
                if (popupView.isShow()) {
                    popupView.dismiss();
                }
            }

            @Override
            public void onComplete() {
            }

            // Errors are ignored, so a failed toast never affects the round.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    private void confirmFinish(){
        // An empty result string with cacheOnFailure false means a failed end request caches
        // nothing. It only shows the error dialog, which closes the activity.
        ApiCallback<InningHistoryDTO> apiCallback = createSaveCallback("", false);
        // The end request carries the encrypted current time in seconds instead of any trade
        // data.
        String encryptedTime = AesUtils.encrypt(String.valueOf(DateUtils.getCurrentTimeMillis()));
        // A successful end goes through createSaveCallback, which posts the refresh event and
        // opens the review popup.
        ApiClient.getInstance().endInning(inningId,encryptedTime).compose(LifecycleTransformer.create()).subscribe(apiCallback);
    }

    private void showStopConfirm(String msg,PromptDialog.DismissListener dismissListener){
        confirmDialog = new PromptDialog();
        // The remaining-bars description passed in is placed in front of a fixed warning.
        confirmDialog.setMessage(String.format("%s\n\u5f3a\u5236\u505c\u76d8\u540e\uff0c\u672c\u6b21\u64cd\u76d8\u7ed3\u675f\u3002\u6240\u6709\u64cd\u76d8\u6570\u636e\u4e22\u5931\u4e14\u65e0\u6cd5\u590d\u76d8\u3002\u786e\u5b9a\u8981\u505c\u76d8\u5417\uff1f",msg));
        confirmDialog.setButtonTexts("\u7ee7\u7eed\u64cd\u76d8","\u505c\u76d8");
        confirmDialog.setDismissListener(dismissListener);
        confirmDialog.setSubmitListener(new PromptDialog.SubmitListener() {
            @Override
            public void onSubmit() {
                // saveProgress runs before play stops, so the operation count is stored even
                // though the user gives up this inning. Setting stopped makes the next back
                // press close the screen directly.
                confirmDialog.dismiss();
                saveProgress();
                cleanDelayMessage();
                // fillAllData(false) shows the remaining bars, whereas the soar path in onSell
                // passes true.
                fillAllData(false);
                ToastUtils2.show("\u64cd\u76d8\u7ed3\u675f,\u5c06\u663e\u793a\u6240\u6709K\u7ebf");
                stopped=true;
            }
        });
        confirmDialog.show(getSupportFragmentManager(),"mConfirmDialog_close");
    }

    private void showErrorDialog(String msg){
        final PromptDialog errDialog = new PromptDialog();
        errDialog.setMessage(msg);
        errDialog.hideCancelButton();
        errDialog.setButtonTexts("","\u786e\u5b9a");
        errDialog.setChoiceListener(new PromptDialog.ChoiceListener() {
            @Override
            public void onSubmit() {
                errDialog.dismiss();
                // The only button finishes the activity, so any load or save failure ends the
                // screen.
                KLineStartActivity.this.activity.finish();
            }

            @Override
            public void onCancel() {

            }
        });
        errDialog.show(getSupportFragmentManager(),"showErrorDialog");
    }

    private void showInfoDialog(String msg,PromptDialog.SubmitListener onConfirm){
        final PromptDialog infoDialog = new PromptDialog();
        infoDialog.setIconRes(R.drawable.icon_gift);
        infoDialog.setMessage(msg);
        infoDialog.hideCancelButton();
        infoDialog.setButtonTexts("","\u786e\u5b9a");
        infoDialog.setSubmitListener(new PromptDialog.SubmitListener() {
            @Override
            public void onSubmit() {
                // The caller's action runs before the dialog is dismissed; in loadData that action
                // applies the line.
                onConfirm.onSubmit();
                infoDialog.dismiss();
            }
        });
        infoDialog.show(getSupportFragmentManager(),"showInfoDialog");
    }

    private void showInterruptDialog(String desc, PromptDialog.DismissListener dismissListener){
        confirmDialog = new PromptDialog();
        confirmDialog.setMessage(String.format("%s\n\u4f60\u786e\u5b9a\u8981\u4e2d\u65ad\u672c\u6b21\u64cd\u76d8\u5417?",desc));
        confirmDialog.setButtonTexts("\u4fdd\u5b58\u8bb0\u5f55\u4e14\u505c\u76d8","\u4e0d\u4fdd\u5b58\u8bb0\u5f55\u4e14\u505c\u76d8");
        confirmDialog.setDismissText("\u7ee7\u7eed\u64cd\u76d8");
        confirmDialog.setDismissListener(dismissListener);
        confirmDialog.setChoiceListener(new PromptDialog.ChoiceListener() {
            @Override
            public void onCancel() {
                // The left button ends trading and uploads through onDataFinish. The right button
                // only caches the operation count and leaves.
                finishTrading();
                KLineStartActivity.this.onDataFinish();
            }
            @Override
            public void onSubmit() {
                // Only the negated operation count is cached, not the trade records themselves.
                saveProgress();
                KLineStartActivity.this.activity.finish();
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show(getSupportFragmentManager(),"mConfirmDialog_InterruptDialog");
    }
    private String estimateMinutes(int size){
        float delayTime = getRealDelayTime();
        // Example: 100 bars with a real delay of 4500 ms give 100 × 4500 / 1000 / 60 = 7.5
        // minutes. ROUND_UP turns this into "8". Zero bars give "0".
        float minute =(float) size * delayTime / 1000f / 60f;
        BigDecimal m = BigDecimal.valueOf(minute);
        return m.setScale(0,BigDecimal.ROUND_UP).toString();
    }

    @Override
    public void onClose() {
        // If the round was already stopped or has finished, the activity closes without a dialog.
        if(stopped)this.finish();
        else if(isFinish()){
            this.activity.finish();
        }else{
            // Remaining bars are the total minus the played position; 200 bars with 50 played
            // leave 150.
            int size = getFillDataSize() - getFillDataPosition();
            String desc = String.format("\u5269\u4f59%d\u6839K\u7ebf\uff0c\u7ea6%s\u5206\u949f\u3002",size,estimateMinutes(size));
            if(isCustomStock()){
                // In custom rounds the click state is saved here and restored by whichever dialog is
                // dismissed.
                autoPause();
                PromptDialog.DismissListener resumeOnDismiss = new PromptDialog.DismissListener() {
                    @Override
                    public void onDismiss() {
                        KLineStartActivity.this.autoStart();
                    }
                };
                // In custom rounds, an empty chart or fewer than 60 played bars only offers a full
                // stop. Saving a partial record needs at least 60 bars.
                if (getFillData().isEmpty() || getFillDataPosition() < 60) {
                    showStopConfirm(desc, resumeOnDismiss);
                } else {
                    showInterruptDialog(desc, resumeOnDismiss);
                }
            } else {
                // Standard rounds get no dismiss listener, so closing this dialog does not restart
                // play.
                showStopConfirm(desc,null);
            }
        }
    }

    @Override
    public void onDataFinish() {
        super.onDataFinish();

        // A stop or interrupt dialog still on screen is closed, so it cannot act after the data
        // has finished.
        if (confirmDialog != null) {
            if (confirmDialog.getDialog() != null && confirmDialog.getDialog().isShowing()) {
                confirmDialog.dismiss();
            }
        }
        // With no trades nothing is uploaded; the restart dialog decides whether to reload or
        // leave.
        if(options.isEmpty()){
            showRestartDialog("\u672c\u6b21\u5f00\u76d8\u65e0\u64cd\u76d8\u8bb0\u5f55\uff0c\u65e0\u6570\u636e\u4fdd\u5b58\u4e14\u65e0\u6cd5\u590d\u76d8\u3002");
            return;
        }
        String optionsJson = new Gson().toJson(options);
        String encryptStr = AesUtils.encrypt(optionsJson);
        // The history request is only built here. It is subscribed to through flatMap after the
        // upload succeeds.
        Observable historyRequest = ApiClient.getInstance().getInningHistory(inningId);
        awardResult="";

        // Delayed messages are cleared before the upload starts, so play does not continue during
        // saving.
        cleanDelayMessage();
        // cacheOnFailure is true, so a failed upload or history fetch caches the encrypted options
        // under inningId.
        ApiCallback<InningHistoryDTO> observer = createSaveCallback(encryptStr, true);
                // The chain is: upload, then record the award and show progress, then wait 2500
                // ms, then fetch the history, then the callback's success or failure.
                requestUpload(inningId,encryptStr,TextUtils.isEmpty(savedInning)?null:AesUtils.encrypt(String.valueOf(savedInning)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ApiResponse<StockDownDTO>>() {
                    @Override
                    public void accept(ApiResponse<StockDownDTO> response) throws Exception {
                        StockDownDTO stockDownDTO =response.getData();
                        awardResult=stockDownDTO.getAward_result();
                        showProgressMessage("\u6b63\u5728\u4fdd\u5b58\u6570\u636e");
                    }
                }).delay(2500,TimeUnit.MILLISECONDS).flatMap(new Function<ApiResponse<StockDownDTO>, ObservableSource<ApiResponse<InningHistoryDTO>>>() {
            @Override
            public ObservableSource<ApiResponse<InningHistoryDTO>> apply(ApiResponse<StockDownDTO> response) throws Exception {
                return historyRequest;
            }
        }).compose(LifecycleTransformer.create()).subscribe(observer);


    }

    private void showReviewPopup(InningHistoryDTO inningHistoryDTO,boolean reviewMode){
        // awardResult comes from the last upload. On the confirmFinish path it keeps whatever
        // value it already holds, starting out empty.
        StockSubmittedReviewPopup stockSubmittedReviewPopup= new StockSubmittedReviewPopup(this,inningHistoryDTO,awardResult,reviewMode);

        stockSubmittedReviewPopup.setOnConfirmClick(new StockSubmittedReviewPopup.ConfirmListener() {
            @Override
            public void onResult(boolean isCustom) {
                // The popup's choice is passed to handleSubmitResult: either open the review
                // screen or start a new round.
                KLineStartActivity.this.handleSubmitResult(isCustom,inningHistoryDTO);
            }

            @Override
            public void onCancel() {
                KLineStartActivity.this.finish();
            }
        });
        new XPopup.Builder(this)
                .hasStatusBar(false).hasStatusBarShadow(false).isLightStatusBar(true)
                .autoOpenSoftInput(false)
                .hasBlurBg(true).isDestroyOnDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(stockSubmittedReviewPopup)
                .show();
    }
    private ApiCallback<InningHistoryDTO> createSaveCallback(String encryptedOptions, boolean cacheOnFailure){
        return new ApiCallback<InningHistoryDTO>(this,true,"\u6b63\u5728\u7edf\u8ba1\u64cd\u76d8\u6570\u636e"){

            @Override
            public void onFailure(String msg, String errorCode,boolean isNetworkError) {
                showErrorDialog(isNetworkError?"\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u91cd\u8bd5!":msg);
                // Failure always shows the error dialog first. Caching happens only for uploads of
                // real trade data.
                if(cacheOnFailure) {
                    if (KLineStartActivity.this.isCustomStock()) {
                        ReviewResultCache.getInstance().save(inningId, encryptedOptions);
                    } else {
                        StockResultCache.getInstance().save(inningId, encryptedOptions);
                    }
                }

            }

            @Override
            public void onSuccess(ApiResponse<InningHistoryDTO> apiResponse) {
                // Rounds whose kind is in CUSTOM_STOCK_TYPES send a "custom" refresh event; all
                // others send "norm".
                RefreshMainEvent refreshMainEvent =  new RefreshMainEvent(StockTypeConfig.CUSTOM_STOCK_TYPES.contains(klineType)?"custom":"norm");

                EventBus.getDefault().post(refreshMainEvent);
             showReviewPopup(apiResponse.getData(),true);
            }
        };
    }
private   Observable<ApiResponse<StockDownDTO>> requestUpload(String inningId, String encryptedOptions, String extra){
        // Custom rounds upload as review results; other rounds use uploadResult. Both return a
        // StockDownDTO response.
        return  isCustomStock()?ApiClient.getInstance().uploadReviewResult(inningId,encryptedOptions, extra)
        :ApiClient.getInstance().uploadResult(inningId,encryptedOptions,extra);
    }
    private void handleSubmitResult(boolean openReview, InningHistoryDTO inningHistoryDTO){
        if(openReview){
            final Bundle bundle = new Bundle();
            // Only the history id is passed to KLineReviewActivity, and this activity finishes
            // after starting it.
            bundle.putString(KLineReviewActivity.EXTRA_HISTORY_ID, inningHistoryDTO.getInning_info().getId());
            Navigator.start(KLineStartActivity.this, KLineReviewActivity.class,bundle);
            finish();
        }else{
            // The chart is cleared before loadData, so the new round starts from an empty chart in
            // this same activity.
            clearHistoryData();
            loadData();
        }
    }

    @Override
    public long getDelayTime() {
        // This fixed 4500 ms delay is what showToast waits before dismissing its popup.
        return 4500;
    }

    private void showRestartDialog( String msg){
        final PromptDialog restartDialog = new PromptDialog();
        restartDialog.setMessage(msg);
        // "stock" rounds get only the leave button; other rounds can also reload a fresh round
        // through clearHistoryData and loadData.
        if(TextUtils.equals(klineType,"stock")) {
            restartDialog.hideCancelButton();
            restartDialog.setButtonTexts("", "\u4f11\u5e02");
            restartDialog.setSubmitListener(new PromptDialog.SubmitListener() {
                @Override
                public void onSubmit() {
                    restartDialog.dismiss();
                    activity.finish();
                }
            });
        }else {
            restartDialog.setButtonTexts("\u91cd\u65b0\u5f00\u76d8", "\u4f11\u5e02");
            restartDialog.setChoiceListener(new PromptDialog.ChoiceListener() {
                @Override
                public void onCancel() {
                    restartDialog.dismiss();
                    KLineStartActivity.this.clearHistoryData();
                    KLineStartActivity.this.loadData();
                }
                @Override
                public void onSubmit(){
                    restartDialog.dismiss();
                    activity.finish();
                }
            });
        }
        restartDialog.show(getSupportFragmentManager(),"mConfirmDialog_close");
    }

    @Override
    public void onStockPause() {
       setCurrentPlayingStatus(getPauseStatus());
        cleanDelayMessage();
        // The pause status and cleared messages apply even after the round has finished; only the
        // button setup below is skipped.
        if (isFinish()) return;
        optionBtnEnable();
        // Being at the last bar is reported only when the pause happens on that bar.
        if (getFillDataPosition() ==  getFillDataSize()) {
            showEndTip();
        }
        // The button's label is compared with a fixed text. A match selects btn_buy_selector and
        // any other text selects the sell selector.
        if (TextUtils.equals(btnBuySell.getText().toString(),"\u4e70")){
         btnBuySell.setBackgroundResource(R.drawable.btn_buy_selector);
        }else{
         btnBuySell.setBackgroundResource(R.drawable.btn_sell_selector);
    } enableFinishButton();
    }

    @Override
public void onStockStart(){
        setCurrentPlayingStatus(getPlayingStatus());
        // The pause icon is tinted white while playing, and the finish button stays disabled until
        // the next pause.
        pauseButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        startFillData();
        optionBtnDisable();
        finishButton.setClickable(false);
        finishButton.setEnabled(false);

}

    // While paused the round can be ended with the finish button
    private void enableFinishButton() {
        finishButton.setClickable(true);
        finishButton.setEnabled(true);
    }

    private void showEndTip() {
        ToastUtils2.show("\u5df2\u662f\u6700\u540e\u4e00\u6839K\u7ebf");
    }

    // Stops playback and trading before the played bars are submitted
    private void finishTrading() {
        cleanDelayMessage();
        optionBtnDisable();
    }

    // Continues the inning that was saved while it was played
    private void restoreInningResult(InningResultEntity inningResult) {
        // Only the inning id is taken from the saved entity.
        inningId = inningResult.getInning_id();
    }

}
