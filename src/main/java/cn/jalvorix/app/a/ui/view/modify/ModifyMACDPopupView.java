/*
 * A bottom sheet for editing three MACD integers: the short cycle, the long cycle and m.
 * setMacdDTO provides the hint values before the sheet is created. The save handler parses each
 * field, checks each one on its own against the range 2–200 and passes a new MacdParams to the
 * listener from setOnSubmit. On success the sheet is dismissed.
 */
package cn.jalvorix.app.a.ui.view.modify;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.jalvorix.app.a.R;

import com.lxj.xpopup.core.BottomPopupView;

import app.util.IntParser;
import toast.ToastUtils2;

import androidx.annotation.NonNull;

import input.InputReader;

import indicator.MacdParams;

/**
 * 用于修改MACD参数、设置
 *
 */
public class ModifyMACDPopupView extends BottomPopupView {

    private EditText shortInput;
    private EditText longInput;
    private EditText mInput;
    private MacdSubmitListener submitListener;
    /**
     * Source of the hints only. Set it with setMacdDTO before onCreate runs.
     */
    private MacdParams macdParams;

    public ModifyMACDPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Binds the three fields and the save button. The hints show macdParams as it is when this
     * runs, so later calls to setMacdDTO do not update them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        shortInput = findViewById(R.id.macd_short);
        longInput = findViewById(R.id.macd_long);
        mInput = findViewById(R.id.macd_m);
        if (macdParams != null) {
            shortInput.setHint(String.valueOf(macdParams.getShortCycle()));
            longInput.setHint(String.valueOf(macdParams.getLongCycle()));
            mInput.setHint(String.valueOf(macdParams.getM()));
        }
        findViewById(R.id.saveBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The defaults given to parseOrDefault are 9 for m, 12 for the short cycle and 26
                // for the long cycle. The checks run in the order m, short, long. If both m=1 and
                // short=300 are entered, only the m message is shown, and every failure leaves the
                // sheet open.
                int m = IntParser.parseOrDefault(InputReader.read(mInput), 9);
                int shortCycle = IntParser.parseOrDefault(InputReader.read(shortInput), 12);
                int longCycle = IntParser.parseOrDefault(InputReader.read(longInput), 26);
                if (m < 2 || m > 200) {
                    ToastUtils2.show("移动平均周期的范围在2-200");
                    return;
                }
                if (shortCycle < 2 || shortCycle > 200) {
                    ToastUtils2.show("短周期的范围在2-200");
                    return;
                }
                if (longCycle < 2 || longCycle > 200) {
                    ToastUtils2.show("长周期的范围在2-200");
                    return;
                }
                // Each valid save produces a new MacdParams and never reuses macdParams. Without a
                // listener the values are dropped, but the sheet still closes.
                if (submitListener != null) {
                    MacdParams value = new MacdParams();
                    value.setM(m);
                    value.setShortCycle(shortCycle);
                    value.setLongCycle(longCycle);
                    submitListener.onSubmit(value);
                }
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.modify_macd_layout;
    }


    public void setMacdDTO(MacdParams macdDTO) {
        this.macdParams = macdDTO;
    }

    public void setOnSubmit(MacdSubmitListener onSubmit) {
        this.submitListener = onSubmit;
    }

    public interface MacdSubmitListener {
        void onSubmit(MacdParams value);
    }

}
