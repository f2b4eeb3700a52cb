/*
 * Lets the user pick one of three membership plans and pay for it through Alipay or WeChat. Plan
 * buttons store an id in selectedPlan and redraw the highlight. The buy button offers a
 * payment-method list (only when WeChat is installed), requests an order for that plan and method
 * from the server, and passes the order to the matching SDK. After a 9000 Alipay status, or when a
 * PaySuccessEvent arrives, the config is reloaded, the user is saved to UserManager, the
 * membership text is redrawn and a UserInfoEvent is posted.
 */
package cn.jalvorix.app.a.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.pay.AliPayResult;
import cn.jalvorix.app.a.data.pay.RechargeDTO;
import cn.jalvorix.app.a.event.PaySuccessEvent;
import cn.jalvorix.app.a.event.UserInfoEvent;
import cn.jalvorix.app.basekit.dto.ConfigDTO;
import cn.jalvorix.app.baseui.activity.BaseActivity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.LifecycleTransformer;

import manager.UserManager;

import toast.ToastUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import b4.ApiCallback;
import b4.ApiResponse;

import app.stock.util.MemberHelper;
import app.stock.util.ServiceLinks;

import com.lxj.xpopup.util.XPopupUtils;

public class BuyVipActivity extends BaseActivity {

    /**
     * Plan ids are passed unchanged to recharge and matched by value in updateSelect, so each one
     * must match one of the branches there.
     */
    private static final String PLAN_WEEK = "base_member_week_15";
    private static final String PLAN_MONTH = "base_member_month_25";
    private static final String PLAN_YEAR = "base_member_year_248";

    /**
     * Labels shown in the payment chooser; onSelect compares the tapped text against them, while
     * the PAY_TYPE values are what recharge receives.
     */
    private static final String PAY_LABEL_WX = "微信";
    private static final String PAY_LABEL_ALI = "支付宝";
    private static final String PAY_TYPE_WX = "wx";
    private static final String PAY_TYPE_ALI = "ali";

    /**
     * Defaults to the year plan, which refreshVipInfo highlights on first display; only the three
     * plan buttons change it.
     */
    private String selectedPlan = PLAN_YEAR;// 选择的类型

    private TextView vipInfoText;// 会员信息

    /**
     * Created in onCreate, before any click can reach payPlan, which calls it without a null
     * check.
     */
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        setContentView(R.layout.activity_buy_vip);

        // Must be bound before refreshVipInfo runs at the end of onCreate, because that method
        // writes into it.
        vipInfoText = (TextView) findViewById(R.id.vip_info_text);
        findViewById(R.id.ic_back).setOnClickListener(clickListener);
        findViewById(R.id.buy_week).setOnClickListener(clickListener);
        findViewById(R.id.buy_month).setOnClickListener(clickListener);
        findViewById(R.id.buy_year).setOnClickListener(clickListener);
        findViewById(R.id.btn_buy).setOnClickListener(clickListener);

        TextView tipText = (TextView) findViewById(R.id.vip_tip_text);
        tipText.setText(ServiceLinks.buildMembershipText(this));
        // LinkMovementMethod makes any clickable spans in the built text respond to taps; without
        // it they would show but do nothing.
        tipText.setMovementMethod(LinkMovementMethod.getInstance());

        refreshVipInfo();
    }

    /**
     * Always true; the PaySuccessEvent subscriber below is only reached if this activity is
     * registered with EventBus.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which the view updates in
     * refreshVipInfo need. wxPay does not refresh membership itself, so this handler is the
     * refresh for that path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySuccessEvent event) {
        getUserInfo();
    }

    /**
     * Dispatches on the clicked view id: plan buttons store the plan and redraw, back closes the
     * screen, and buy pays for whichever plan is stored at that moment.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.buy_month) {
                selectedPlan = PLAN_MONTH;
                updateSelect(selectedPlan);
            } else if (i == R.id.buy_week) {
                selectedPlan = PLAN_WEEK;
                updateSelect(selectedPlan);
            } else if (i == R.id.buy_year) {
                selectedPlan = PLAN_YEAR;
                updateSelect(selectedPlan);
            } else if (i == R.id.ic_back) {
                finish();
            } else if (i == R.id.btn_buy) {
                payPlan(selectedPlan);
            }
        }
    };

    /**
     * Clears all three check marks and selected states first, then marks only the plan matching
     * planId and copies that plan's price label into buy_price. An id that matches none of the
     * three leaves everything cleared and buy_price unchanged.
     */
    private void updateSelect(String planId) {
        ImageView buyWeekCheck = (ImageView) findViewById(R.id.buy_week_check);
        ImageView buyMonthCheck = (ImageView) findViewById(R.id.buy_month_check);
        ImageView buyYearCheck = (ImageView) findViewById(R.id.buy_year_check);
        Button buyWeek = (Button) findViewById(R.id.buy_week);
        Button buyMonth = (Button) findViewById(R.id.buy_month);
        Button buyYear = (Button) findViewById(R.id.buy_year);

        buyWeekCheck.setVisibility(View.GONE);
        buyMonthCheck.setVisibility(View.GONE);
        buyYearCheck.setVisibility(View.GONE);

        buyWeek.setSelected(false);
        buyMonth.setSelected(false);
        buyYear.setSelected(false);

        TextView buyPrice = (TextView) findViewById(R.id.buy_price);
        if (TextUtils.equals(planId, PLAN_WEEK)) {
            buyWeek.setSelected(true);
            buyWeekCheck.setVisibility(View.VISIBLE);
            buyPrice.setText(((TextView) findViewById(R.id.buy_week_price)).getText());
        } else if (TextUtils.equals(planId, PLAN_MONTH)) {
            buyMonth.setSelected(true);
            buyMonthCheck.setVisibility(View.VISIBLE);
            buyPrice.setText(((TextView) findViewById(R.id.buy_month_price)).getText());
        } else if (TextUtils.equals(planId, PLAN_YEAR)) {
            buyYear.setSelected(true);
            buyYearCheck.setVisibility(View.VISIBLE);
            buyPrice.setText(((TextView) findViewById(R.id.buy_year_price)).getText());
        }
    }


    /**
     * Reads the remaining days from UserManager. When MemberHelper accepts them, 0 shows the
     * expires-today text and 3, for example, is formatted as a countdown of 3 days; otherwise the
     * not-a-member prompt appears. It ends by reapplying selectedPlan so the highlight matches the
     * stored choice.
     */
    private void refreshVipInfo() {
        UserManager um = UserManager.getInstance();

        int vipDays = um.getVipDays();
        if (MemberHelper.isValidDays(vipDays)) {
            vipInfoText.setText(vipDays == 0 ? "会员今天到期" : String.format("会员到期:%d天后", vipDays));
        } else {
            vipInfoText.setText("您还不是会员,快购买一个吧!");
        }

        updateSelect(selectedPlan);
    }

    /**
     * Fetches the config, delaying its emission by 800 ms and binding it to this activity's
     * lifecycle. On success it saves the returned user_info, redraws the membership text and posts
     * UserInfoEvent for other subscribers; on failure it shows the first error string.
     */
    private void getUserInfo() {
        api.ConfigApi.getConfig()
                .delay(800, TimeUnit.MILLISECONDS)
                .compose(LifecycleTransformer.bind(this))
                .subscribe(new ApiCallback<ConfigDTO>(this, true, "请稍后...") {
                    @Override
                    public void onFailure(String s, String s1, boolean cancel) {
                        ToastUtils2.show(s);
                    }

                    @Override
                    public void onSuccess(ApiResponse<ConfigDTO> result) {
                        UserManager.getInstance().saveUser(result.getData().getUser_info());
                        refreshVipInfo();
                        EventBus.getDefault().post(new UserInfoEvent());
                    }
                });
    }

    /**
     * planId is captured when buy is clicked, so changing the plan while the chooser is open does
     * not change what is bought. The list shows Alipay first and WeChat second.
     */
    private void payPlan(String planId) {

        // 未安装微信时直接使用支付宝
        if (wxApi.isWXAppInstalled()) {
            new XPopup.Builder(this)
                    .isDarkTheme(false)
                    .customHostLifecycle(getLifecycle())
                    .moveUpToKeyboard(Boolean.FALSE)
                    .isDestroyOnDismiss(false)
                    .borderRadius(XPopupUtils.dp2px(this, 15f))
                    .asCenterList("请选择支付方式", new String[]{PAY_LABEL_ALI, PAY_LABEL_WX}, new OnSelectListener() {
                        @Override
                        public void onSelect(int index, String text) {

                            // Matches on the label text rather than the index, so reordering the
                            // array does not change which method is used.
                            if (TextUtils.equals(PAY_LABEL_ALI, text)) {
                                payVip(PAY_TYPE_ALI, planId);
                            } else if (TextUtils.equals(PAY_LABEL_WX, text)) {
                                payVip(PAY_TYPE_WX, planId);
                            }

                        }
                    }).show();
        } else {
            payVip(PAY_TYPE_ALI, planId);
        }

    }


    /**
     * 付费服务
     */
    private void payVip(String payType, String planId) {
        // Asks the server for an order for this pay type and plan. On success only the part of
        // RechargeDTO that matches payType is used: the Alipay order string or the WeChat
        // parameters.
        api.ApiClient.getInstance().recharge(payType, planId)
                .compose(LifecycleTransformer.bind(this))
                .subscribe(new ApiCallback<RechargeDTO>(this, true, "请稍后...") {
                    @Override
                    public void onFailure(String s, String s1, boolean cancel) {
                        ToastUtils2.show(s);
                    }

                    @Override
                    public void onSuccess(ApiResponse<RechargeDTO> result) {
                        if (TextUtils.equals(payType, PAY_TYPE_ALI)) {
                            aliPay(result.getData().getAli_app_info());
                        } else if (TextUtils.equals(payType, PAY_TYPE_WX)) {
                            wxPay(result.getData().getWx_app_info());
                        }
                    }
                });
    }

    /**
     * 微信充值
     */
    private void wxPay(RechargeDTO.WxAppInfoBean wxAppInfoBean) {
        // Copies each server-provided field into the PayReq unchanged; any wrong value surfaces
        // only when WeChat handles the request.
        PayReq req = new PayReq();
        req.appId = wxAppInfoBean.getAppid();
        req.partnerId = wxAppInfoBean.getPartnerid();
        req.prepayId = wxAppInfoBean.getPrepayid();
        req.packageValue = wxAppInfoBean.getPackageX();
        req.nonceStr = wxAppInfoBean.getNoncestr();
        req.timeStamp = wxAppInfoBean.getTimestamp();
        req.sign = wxAppInfoBean.getSign();
        // With no WeChat app installed it only shows a toast. registerApp is called before every
        // sendReq, and a null wxApi skips the request silently.
        if (wxApi != null) {
            if (wxApi.isWXAppInstalled()) {
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                wxApi.sendReq(req);
            } else {
                ToastUtils2.show("请安装微信");
            }
        }
    }

    /**
     * 阿里充值
     */
    private void aliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
        // returns through payHandler because toasts and views must be touched on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result map travels in msg.obj, and payHandler casts it back to Map<String,
                // String>.
                Message msg = new Message();
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it binds to the main looper and handleMessage runs there.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResultStatus();
            String resultStatus = resultInfo;
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils2.show("支付成功!");
                // A null status, like any status other than 9000, shows the failure toast and
                // skips the reload.
                getUserInfo();
            } else {
                ToastUtils2.show("支付失败!");
            }
        }
    };

}
