/*
 * A bottom sheet for editing three KDJ integers: the period n and the two smoothing lengths m1 and
 * m2. setKdjDTO feeds the hints that onCreate sets. On save the three fields are parsed, checked
 * and sent as a new KdjParams to the listener from setOnSubmit, and then the sheet is dismissed.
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

import indicator.KdjParams;

/**
 * 用于修改KDJ参数、设置
 *
 */
public class ModifyKDJPopupView extends BottomPopupView {

    private EditText m1Input;
    private EditText m2Input;
    private EditText nInput;
    private KdjSubmitListener submitListener;
    /**
     * Shown only as hints. Must be set with setKdjDTO before onCreate binds the fields.
     */
    private KdjParams kdjParams;

    public ModifyKDJPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Binds the three fields and the save button. Hints reflect kdjParams when onCreate runs, not
     * later changes.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        m1Input = findViewById(R.id.kdj_m1);
        m2Input = findViewById(R.id.kdj_m2);
        nInput = findViewById(R.id.kdj_n);
        if (kdjParams != null) {
            m1Input.setHint(String.valueOf(kdjParams.getM1()));
            m2Input.setHint(String.valueOf(kdjParams.getM2()));
            nInput.setHint(String.valueOf(kdjParams.getN()));
        }
        findViewById(R.id.saveBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The defaults 9, 3 and 3 are passed to parseOrDefault. All bounds are inclusive,
                // so n=2 and n=90 are both accepted while n=91 is rejected.
                int n = IntParser.parseOrDefault(InputReader.read(nInput), 9);
                int m1 = IntParser.parseOrDefault(InputReader.read(m1Input), 3);
                int m2 = IntParser.parseOrDefault(InputReader.read(m2Input), 3);
                if (n < 2 || n > 90) {
                    ToastUtils2.show("计算周周期的范围在2-90");
                    return;
                }
                // m1 and m2 share a single check and a single message. For example, m1=3 with
                // m2=40 gives the same toast as m1=1, and neither case says which field failed.
                // Returning here keeps the sheet open and skips the listener.
                if (m1 < 2 || m1 > 30 || m2 < 2 || m2 > 30) {
                    ToastUtils2.show("移动平均周期的范围在2-30");
                    return;
                }
                // A new KdjParams is built on every valid save, so kdjParams is never changed by
                // this popup. If no listener is set, the sheet still closes.
                if (submitListener != null) {
                    KdjParams value = new KdjParams();
                    value.setN(n);
                    value.setM1(m1);
                    value.setM2(m2);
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
        return R.layout.modify_kdj_layout;
    }


    /**
     * Finds the field by id on every call instead of caching it, and returns its current text.
     */
    public String getComment() {
        return ((EditText) findViewById(R.id.ma_ma1)).getText().toString();
    }

    public void setKdjDTO(KdjParams kdjParams) {
        this.kdjParams = kdjParams;
    }

    public void setOnSubmit(KdjSubmitListener onSubmit) {
        this.submitListener = onSubmit;
    }

    public interface KdjSubmitListener {
        void onSubmit(KdjParams value);
    }

}
