/*
 * Base activity that subclasses extend to share page handling. It provides a lazily created
 * progress dialog, a PageHelper for loading, error, empty and title-bar states, and top-of-screen
 * notification popups driven by EventBus messages. onCreate sets up screen adaptation, navigation
 * registration, the status bar colour and EventBus registration. onResume and onPause toggle the
 * flag that gates popups, and onDestroy dismisses the dialog and unregisters. setContentView
 * always goes through setContentViewWithPage, so pageHelper exists only after a layout is set, and
 * the page and title-bar methods depend on it.
 */
package cn.jalvorix.app.baseui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;

import progress.ProgressView;

import app.util.LogUtils;

import cn.jalvorix.app.baseui.view.NotificationPopup;

import com.google.android.material.appbar.MaterialToolbar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import navigation.ActivityTracker;
import navigation.Navigator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import statusbar.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.MessageEvent;

import page.PageHelper;
import page.RetryListener;

import cn.jalvorix.app.a.R;

import titlebar.TitleBarIcon;
import titlebar.TitleBarItem;

import display.AdaptUtils;
import display.ScreenUtils;

public class BaseActivity extends RxAppCompatActivity implements ProgressView {
    /**
     * Null until setContentView or setContentViewWithPage runs; resetPage, the show*Page methods
     * and showTitleBarItem dereference it.
     */
    public PageHelper pageHelper;
    /**
     * Set to this in onCreate so the anonymous classes in showNotification can pass the activity
     * to the popup builder.
     */
    public BaseActivity activity;
    /**
     * True between onResume and onPause; showNotification ignores calls while it is false.
     */
    private boolean resumed=false;

    private ProgressDialog progressDialog = null;

    /**
     * Creates the dialog on first use and reuses it afterwards; the back key cancels it, but a
     * touch outside does not.
     */
    private void ensureProgressDialog() {
        if (progressDialog == null) {
            // 创建进度对话框
            progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            // 可通过返回键取消
            progressDialog.setCancelable(true);
            // 禁止点击空白部分不让取消
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 重置页面至初始状态
     */
    public void resetPage(){
        pageHelper.reset();
    }

    /**
     * 初始化视图
     */
    public void initView(){
    }

    /**
     * 页面重试事件
     */
    public void onRetry(){

    }

    /**
     * 显示消息弹出框
     */
    public void showNotification(String title,String content){
        // A notification that arrives while the activity is paused is dropped, not queued for
        // later.
        if(!resumed)
            return;
        // If the status bar height comes back as 0 or less, the popup is offset by 20dp instead.
        int offset=ScreenUtils.getStatusBarHeight(getWindow());
        // 弹出后延迟4秒关闭
        Observable.create(new ObservableOnSubscribe<BasePopupView>() {
            @Override
            public void subscribe(ObservableEmitter<BasePopupView> emitter) throws Exception {
                BasePopupView badgePopupView = new XPopup.Builder(activity)
                        .popupAnimation(PopupAnimation.TranslateFromTop)
                        .popupWidth(getResources().getDisplayMetrics().widthPixels)
                        .offsetY(offset>0?offset:ScreenUtils.dp2px(activity,20))
                        .hasShadowBg(false)
                        .isTouchThrough(true)
                        .dismissOnTouchOutside(true)
                        .asCustom(new NotificationPopup(activity,
                                title,
                                content));
                // The popup is built and shown inside subscribe, which runs on the main thread,
                // before it is emitted.
                badgePopupView.show();
                // The popup is already showing when it is emitted; delay holds the emission for 4
                // seconds, after which onNext closes it.
                emitter.onNext(badgePopupView);
                emitter.onComplete();
            }
        }).delay(4,TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BasePopupView>() {
                    @Override
                    public void onNext(BasePopupView basePopupView) {
                        // The user may already have closed it by tapping outside, so dismiss is
                        // called only if it is still showing.
                        if(basePopupView.isShow()){
                            basePopupView.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtils.logError(throwable);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish on every call to finish, including those from subclasses.
        ActivityTracker.recordClose(this);
    }

    @Override
    public void showProgressMessage(String message) {
        // A null or empty message shows the dialog without touching its text, so any message set
        // earlier stays visible.
        if(TextUtils.isEmpty(message))
            showProgress();
        else
            showProgressWithMessage(message);
    }


    public void showProgress(){
        ensureProgressDialog();
        if(!progressDialog.isShowing())
            progressDialog.show();
    }

    public void showProgressWithMessage(String message){
        ensureProgressDialog();
        progressDialog.setMessage(message);
        if(!progressDialog.isShowing())
            progressDialog.show();
    }


    /**
     * 隐藏进度
     */
    public void dismissProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before subclasses inflate their layouts, provided they call super.onCreate first.
        AdaptUtils.adapt(getResources());
        this.activity=this;
        Navigator.register(this);
        StatusBarHelper.setStatusBarColor(this,getResources().getColor(R.color.status_bar));
        // onDestroy checks this same method, and isRegistered as well, before unregistering, so
        // overriding it keeps registration and unregistration paired.
        if(isEventBusEnabled())
            EventBus.getDefault().register(this);
    }

    /**
     * 是否启用消息总线接收
     */
    public boolean isEventBusEnabled(){
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed whether or not it is showing, so the dialog is not left attached to a
        // destroyed activity.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        if(isEventBusEnabled()){
            if(EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收消息总线的函数调用监听方法的代码，子类如果启用消息总线，直接继承即可
     * @param event 事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Called on the main thread for each MessageEvent; while the activity is paused,
        // showNotification drops it.
        showNotification(event.getTitle(),event.getContent());
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed=true;
    }

    public void setContentViewWithPage(int layoutResID, @IdRes int pageContainerViewId){
        super.setContentView(layoutResID);
        // With id 0 the PageHelper wraps the activity and forwards retries to onRetry. Otherwise
        // it wraps the given container view and gets no retry listener, so onRetry is not called
        // from it.
        if(pageContainerViewId==0)
            pageHelper=new PageHelper(this, new RetryListener() {
                @Override
                public void onRetry() {
                    BaseActivity.this.onRetry();
                }
            });
        else
            pageHelper=new PageHelper(this.findViewById(pageContainerViewId));
    }

    @Override
    public void setContentView(int layoutResID) {
        // A plain setContentView takes the id-0 path, so every subclass gets a PageHelper with
        // retries forwarded.
        setContentViewWithPage(layoutResID,0);
    }

    /**
     * 显示页面加载
     */
    public void showLoadingPage(){
        pageHelper.showLoading();
    }

    /**
     * 显示错误信息
     */
    public void showErrorPage(){
        pageHelper.showError();
    }

    /**
     * 显示空结果
     */
    public void showEmptyPage(){
        pageHelper.showEmpty();
    }


    public void showTitleBarBack(String title){
        showTitleBarItem(title, TitleBarIcon.BACK,0);
    }

    public void showTitleBarItem(String title, TitleBarIcon icon,int id){
        // A click on the item is handled by onOptionsItemSelected; the back and action helpers
        // both pass id 0.
        pageHelper.addTitleBarItem(new TitleBarItem(title, icon, id, this::onOptionsItemSelected));
    }

    public void showTitleBarWithAction(String title, TitleBarIcon icon){
        showTitleBarItem(title,icon,0);
    }

    public void setToolbarTitle(String title){
        // Requires the layout to contain a view with id R.id.toolbar; the navigation icon then
        // acts as the back button.
        MaterialToolbar toolbar=findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setTitle(title);

    }
}
