/*
 * A bottom sheet for editing two volume settings, vol1 and vol2. setVolDTO supplies the hint
 * values before onCreate binds the fields. On save, both fields are parsed and checked against the
 * same inclusive 0–1000 range through isValueOutOfRange. A new VolParams then goes to the listener
 * from setOnSubmit, and the sheet closes.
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

import indicator.VolParams;

/**
 * 用于修改成交量参数、设置
 *
 */
public class ModifyVOLPopupView extends BottomPopupView {

    private EditText vol1Input;
    private EditText vol2Input;
    private VolSubmitListener submitListener;
    /**
     * Hint source only. Set it with setVolDTO before onCreate runs.
     */
    private VolParams volParams;

    public ModifyVOLPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Binds the two volume fields and the save button. Hints come from volParams as it is when
     * onCreate runs.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        vol1Input = findViewById(R.id.vol_vol1);
        vol2Input = findViewById(R.id.vol_vol2);
        if (volParams != null) {
            vol1Input.setHint(String.valueOf(volParams.getVol1()));
            vol2Input.setHint(String.valueOf(volParams.getVol2()));
        }
        findViewById(R.id.saveBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The defaults passed to parseOrDefault are 5 for vol1 and 10 for vol2.
                int vol1 = IntParser.parseOrDefault(InputReader.read(vol1Input), 5);
                int vol2 = IntParser.parseOrDefault(InputReader.read(vol2Input), 10);
                // One message covers both fields. For example, vol2=2000 gives the same toast as
                // vol1=-1, and either case returns with the sheet still open.
                if (isValueOutOfRange(vol1) || isValueOutOfRange(vol2)) {
                    ToastUtils2.show("成交量的值的范围在0-1000");
                    return;
                }
                // A new VolParams is built on each valid save, so volParams is never changed here.
                // If no listener is set, the sheet still dismisses.
                if (submitListener != null) {
                    VolParams value = new VolParams();
                    value.setVol1(vol1);
                    value.setVol2(vol2);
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
        return R.layout.modify_vol_layout;
    }

    public void setOnSubmit(VolSubmitListener onSubmit) {
        this.submitListener = onSubmit;
    }

    public void setVolDTO(VolParams volParams) {
        this.volParams = volParams;
    }

    /**
     * Both ends are inclusive, so 0 and 1000 are accepted.
     */
    private boolean isValueOutOfRange(int vol) {
        return vol < 0 || vol > 1000;
    }

    public interface VolSubmitListener {
        void onSubmit(VolParams value);
    }

}
