/*
 * A bottom sheet for editing five moving-average lengths, ma1 to ma5. setMaDTO supplies the hint
 * values for onCreate. On save, each field is parsed with its own default and all five are checked
 * against the same inclusive range using isValueOutOfRange. A new MaParams is then handed to the
 * listener from setOnSubmit before the sheet closes. The order of the five values is kept from the
 * fields through to the setters.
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

import indicator.MaParams;

/**
 * 用于修改均线参数、设置
 *
 */
public class ModifyMAPopupView extends BottomPopupView {

    private EditText ma1Input;
    private EditText ma2Input;
    private EditText ma3Input;
    private EditText ma4Input;
    private EditText ma5Input;
    private MaSubmitListener submitListener;
    /**
     * Used only for hints. Set it with setMaDTO before onCreate runs, or the fields show no current
     * values.
     */
    private MaParams maParams;

    public ModifyMAPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Binds the five fields and the save button. The hints reflect maParams only at the moment
     * this runs.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ma1Input = findViewById(R.id.ma_ma1);
        ma2Input = findViewById(R.id.ma_ma2);
        ma3Input = findViewById(R.id.ma_ma3);
        ma4Input = findViewById(R.id.ma_ma4);
        ma5Input = findViewById(R.id.ma_ma5);
        if (maParams != null) {
            ma1Input.setHint(String.valueOf(maParams.getMa1()));
            ma2Input.setHint(String.valueOf(maParams.getMa2()));
            ma3Input.setHint(String.valueOf(maParams.getMa3()));
            ma4Input.setHint(String.valueOf(maParams.getMa4()));
            ma5Input.setHint(String.valueOf(maParams.getMa5()));
        }
        findViewById(R.id.saveBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The defaults passed to parseOrDefault are 5, 10, 20, 30 and 60, one for each
                // field in order.
                int ma1 = IntParser.parseOrDefault(InputReader.read(ma1Input), 5);
                int ma2 = IntParser.parseOrDefault(InputReader.read(ma2Input), 10);
                int ma3 = IntParser.parseOrDefault(InputReader.read(ma3Input), 20);
                int ma4 = IntParser.parseOrDefault(InputReader.read(ma4Input), 30);
                int ma5 = IntParser.parseOrDefault(InputReader.read(ma5Input), 60);
                // A single toast covers all five fields. For example, ma3=1500 with the other four
                // valid still shows the generic message, does not say which field failed, calls no
                // listener and keeps the sheet open.
                if (isValueOutOfRange(ma1) || isValueOutOfRange(ma2) || isValueOutOfRange(ma3)
                        || isValueOutOfRange(ma4) || isValueOutOfRange(ma5)) {
                    ToastUtils2.show("均线的值的范围在0-1000");
                    return;
                }
                // Every valid save builds a fresh MaParams. Without a listener the sheet closes
                // and the entry is lost.
                if (submitListener != null) {
                    MaParams value = new MaParams();
                    value.setMa1(ma1);
                    value.setMa2(ma2);
                    value.setMa3(ma3);
                    value.setMa4(ma4);
                    value.setMa5(ma5);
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
        return R.layout.modify_ma_layout;
    }

    public void setMaDTO(MaParams maParams) {
        this.maParams = maParams;
    }

    public void setOnSubmit(MaSubmitListener onSubmit) {
        this.submitListener = onSubmit;
    }

    /**
     * Both bounds are inclusive: 0 and 1000 pass, while -1 and 1001 fail.
     */
    private boolean isValueOutOfRange(int ma) {
        return ma < 0 || ma > 1000;
    }

    public interface MaSubmitListener {
        void onSubmit(MaParams value);
    }

}
