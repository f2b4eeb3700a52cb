/*
 * Runs the 60-second countdown shown on a send-SMS button. startCountdown schedules a
 * CountdownTask on a background Timer, and the task passes each tick to a main-thread Handler as a
 * Message, because only that thread may touch the button. Subclasses must assign smsButton before
 * calling startCountdown, since the handler writes to it without a null check.
 */
package cn.jalvorix.app.a.ui.activity.base;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.baseui.activity.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 发送短信时,公用的button倒计时处理代码
 */
public abstract class BaseSmsActivity extends BaseActivity {

    /**
     * Created lazily in startCountdown and cancelled in onDestroy; each call schedules one more
     * task on the same timer thread.
     */
    private Timer timer;
    public Button smsButton;

    private static final int MSG_COUNTDOWN = 1;
    private static final int MSG_ENABLE = 2;
    /**
     * Created while the activity is being built, so it is bound to that thread's looper. Every
     * text or enabled change to smsButton goes through it, not through the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    smsButton.setText((String) msg.obj);
                    smsButton.setEnabled(false);
                    break;
                case MSG_ENABLE:
                    smsButton.setText((String) msg.obj);
                    smsButton.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };

    private void showSendSmsLabel() {
        Message message = new Message();
        message.what = MSG_ENABLE;
        message.obj = getString(R.string.request_sms);
        handler.sendMessage(message);
    }

    private void showCountdownText(int countdown) {
        Message message = new Message();
        message.what = MSG_COUNTDOWN;
        message.obj = countdown + "s后获取";
        handler.sendMessage(message);
    }

    /**
     * 计数器TimerTask
     */
    public class CountdownTask extends TimerTask {
        /**
         * Runs at 0 ms and then every 1000 ms, showing 60 down to 0 over 61 ticks. On the 62nd run
         * the value is -1, so the button is enabled again and the task cancels itself.
         */
        private int countdown = 60;

        private CountdownTask() {}

        @Override
        public void run() {
            if (countdown < 0) {
                showSendSmsLabel();
                cancel();
            } else {
                showCountdownText(countdown);
                countdown--;
            }
        }
    }

    /**
     * 开始计时
     */
    public void startCountdown() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new CountdownTask(), 0, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every task still scheduled so none can post to the handler after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
