/*
 * Receives the result of a WeChat payment. The activity builds an IWXAPI for its app id and hands
 * every incoming intent to it, and the SDK calls back onResp with the outcome. A success posts a
 * PaySuccessEvent on the default EventBus and shows a success toast, and any other code shows a
 * failure toast. In both cases the activity then finishes.
 */
package cn.jalvorix.app.a.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.jalvorix.app.a.event.PaySuccessEvent;
import cn.jalvorix.app.baseui.activity.BaseActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import toast.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(),this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps getIntent in step with the one being handled.
        setIntent(intent);
        api.handleIntent(intent,this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK takes the success branch, so a cancelled payment is reported the same way as
        // an error.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK){
            EventBus.getDefault().post(new PaySuccessEvent());
            ToastUtils2.show("支付成功!");
        }else {
            ToastUtils2.show("支付失败!");
        }
        finish();
    }
}
