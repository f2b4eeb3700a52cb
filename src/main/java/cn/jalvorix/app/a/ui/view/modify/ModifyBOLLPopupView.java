/*
 * A bottom sheet for editing two integer Bollinger settings, n and m. setBollDTO supplies the
 * current values, and onCreate shows them as hints. The save button reads both fields, checks
 * their ranges and passes a new BollParams to the listener from setOnSubmit. setBollDTO only has
 * an effect if it is called before onCreate, while the listener is looked up only when save is
 * tapped.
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

import indicator.BollParams;

/**
 * 用于修改布林参数、设置
 *
 */
public class ModifyBOLLPopupView extends BottomPopupView {

    private EditText mInput;
    private EditText nInput;

    private BollSubmitListener submitListener;
    /**
     * Current parameters, shown only as hints. Set them with setBollDTO before onCreate runs, or
     * the hints stay empty.
     */
    private BollParams bollParams;

    public ModifyBOLLPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Binds the two fields and the save button each time onCreate runs. Hints come from bollParams
     * as it is at that moment.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        nInput = findViewById(R.id.boll_n);
        mInput = findViewById(R.id.boll_m);
        if (bollParams != null) {
            nInput.setHint(String.valueOf(bollParams.getN()));
            mInput.setHint(String.valueOf(bollParams.getM()));
        }
        findViewById(R.id.saveBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument to parseOrDefault is the value the field takes when it
                // yields none: 2 for m and 20 for n. Because n is tested first, entering n=150 and
                // m=200 shows only the period message. Either failure returns before the listener
                // runs or dismiss is called, so the popup stays open for correction.
                int m = IntParser.parseOrDefault(InputReader.read(mInput), 2);
                int n = IntParser.parseOrDefault(InputReader.read(nInput), 20);
                if (n < 2 || n > 120) {
                    ToastUtils2.show("计算周期的范围在2-120");
                    return;
                }
                if (m < 0 || m > 100) {
                    ToastUtils2.show("股票特性参数的范围在0-100");
                    return;
                }
                // Each valid save builds a fresh BollParams, so the listener never gets the object
                // passed to setBollDTO. With no listener the popup still closes and the entry is
                // dropped.
                if (submitListener != null) {
                    BollParams value = new BollParams();
                    value.setM(m);
                    value.setN(n);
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
        return R.layout.modify_boll_layout;
    }


    /**
     * Finds the field by id on every call instead of using a cached reference, and returns its
     * current text.
     */
    public String getComment() {
        return ((EditText) findViewById(R.id.ma_ma1)).getText().toString();
    }

    public void setBollDTO(BollParams bollParams) {
        this.bollParams = bollParams;
    }

    public void setOnSubmit(BollSubmitListener onSubmit) {
        this.submitListener = onSubmit;
    }

    public interface BollSubmitListener {
        void onSubmit(BollParams value);
    }

}
