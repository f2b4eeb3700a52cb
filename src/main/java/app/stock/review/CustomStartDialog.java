/*
 * A dialog for choosing a stock by its six-character code and a date range to start a custom
 * session, or a random range for members. Typing a code starts a lookup whose result, customStart,
 * resets both dates to the stock's scope through updateStockInfo. Date pickers are bounded by that
 * scope, and after each date change updateViews recomputes startError and endError. On submit,
 * isInputValid checks those errors, and then the SubmitListener receives the stock id, both dates
 * and a "1"/"0" random flag. The views exist only after onCreateDialog has called createView, so
 * every handler here assumes that has happened.
 */
package app.stock.review;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.CustomStartDTO;
import cn.jalvorix.app.a.data.ScopeDTO;
import cn.jalvorix.app.a.ui.view.AttachTextPopupView;

import com.luck.picture.lib.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;

import androidx.annotation.Nullable;

import toast.ToastUtils2;

import api.ApiClient;

import b4.ApiCallback;
import b4.ApiResponse;

import base.BaseDialogFragment;

import app.stock.util.DateHelper;
import app.stock.util.KeyboardHelper;
import app.stock.util.MemberHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;

public class CustomStartDialog extends BaseDialogFragment {

    /**
     * A non-member may pick a start date at most this many days before today; it is checked both
     * when the picker confirms and in getStartDateError.
     */
    private static final int MAX_START_DAYS = 365;
    /**
     * The range must be strictly longer than this: a 90-day gap is reported as too short, while 91
     * days passes.
     */
    private static final int MIN_RANGE_DAYS = 90;
    /**
     * Tags passed to showTimePickerDialog so the confirm handler knows which date the picked value
     * replaces.
     */
    private static final String START_TIME_TYPE = "START_TIME_TYPE";
    private static final String END_TIME_TYPE = "END_TIME_TYPE";

    private View rootView;

    private EditText numberInput;
    private TextView stockNameView;
    private View loadingView;
    private TextView startTimeView;
    private TextView endTimeView;
    private CheckBox randomCheckBox;
    private View startErrorView;
    private View endErrorView;

    private Date startDate; //开始时间
    private Date endDate; //结束时间
    private String endError; //结束时间错误提示

    private String startError; //开始日期错误提示
    private SubmitListener listener;
    /**
     * The result of the last lookup that still matches the typed code; it is null when no code has
     * been looked up or right after an edit, and most actions check it first.
     */
    private CustomStartDTO customStart;

    /**
     * Changed only from the checkbox, and only for members; while true the date texts read as
     * random and isInputValid ignores both date errors.
     */
    private boolean isRandom;

    /**
     * Inflates the layout, caches the views and registers the one shared clickListener on the
     * buttons, date texts and error icons.
     */
    public View createView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.start_custom_confirm, null);
        numberInput = rootView.findViewById(R.id.stockNumber);
        stockNameView = rootView.findViewById(R.id.stockName);
        loadingView = rootView.findViewById(R.id.stockNumberLoading);
        startTimeView = rootView.findViewById(R.id.stockStartTime);
        endTimeView = rootView.findViewById(R.id.stockEndTime);
        randomCheckBox = rootView.findViewById(R.id.randomTime);

        numberInput.addTextChangedListener(textWatcher);
        rootView.findViewById(R.id.btn_submit).setOnClickListener(clickListener);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
        startErrorView = rootView.findViewById(R.id.stockStartTimeError);
        endErrorView = rootView.findViewById(R.id.stockEndTimeError);

        startErrorView.setOnClickListener(clickListener);
        endErrorView.setOnClickListener(clickListener);

        startTimeView.setOnClickListener(clickListener);
        endTimeView.setOnClickListener(clickListener);

        randomCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For non-members the box is unchecked again and isRandom keeps its value.
                if (!MemberHelper.isMember()) {
                    ToastUtils.showToast(rootView.getContext(), "会员功能");
                    buttonView.setChecked(false);
                    return;
                }
                isRandom = isChecked;
                // Only the texts change here; the stored errors stay as they were, because
                // isInputValid skips them while random is on.
                updateTimeTexts(isRandom);
            }
        });

        return rootView;
    }

    /**
     * Runs after each lookup and each edit of the code. It shows the stock name and resets both
     * dates to the full scope, discarding earlier picker choices.
     */
    private void updateStockInfo() {
        // With no lookup result the dates keep their earlier values, but submit and the pickers
        // are still blocked because customStart is null.
        if (customStart == null) {
            stockNameView.setText("");
            stockNameView.setVisibility(View.GONE);
            return;

        } else {
            stockNameView.setVisibility(View.VISIBLE);
            stockNameView.setText(customStart.getStock_info().getName());
        }
        ScopeDTO scope = customStart.getScope();
        startTimeView.setClickable(true);
        endTimeView.setClickable(true);

        // The default range is the whole scope, so getRangeError judges it against MIN_RANGE_DAYS
        // like any picked range.
        startDate = DateHelper.parseDate(scope.getStart_date(), DateHelper.DATE_PATTERN_DASH);
        endDate = DateHelper.parseDate(scope.getEnd_date(), DateHelper.DATE_PATTERN_DASH);
        updateViews();
    }

    /**
     * Builds a picker limited to the scope's start and end dates and opens it at defaultDate; the
     * confirm handler validates the pick and returns false to reject it without storing it.
     */
    private void showTimePickerDialog(final String timeType, Calendar defaultDate) {
        if (customStart == null || customStart.getScope() == null) {
            ToastUtils2.show("请先输入股票代码获取股票相关信息!");
            return;
        }

        ScopeDTO scope = customStart.getScope();
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(DateHelper.parseDate(scope.getStart_date(), DateHelper.DATE_PATTERN_DASH));

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(DateHelper.parseDate(scope.getEnd_date(), DateHelper.DATE_PATTERN_DASH));

        final TimePickerPopup popup = new TimePickerPopup(getActivity())
                .setTitle(TextUtils.equals(timeType, START_TIME_TYPE) ? "选择开始日期" : "选择结束日期")
                .setDateRange(calendarStart, calendarEnd)
                .setDefaultDate(defaultDate)
                .setTimePickerListener(new TimePickerListener() {
                    @Override
                    public boolean onTimeConfirm(Date date, View v) {
                        if (TextUtils.equals(timeType, START_TIME_TYPE)) {
                            // These are the days from the picked date back to today: a date 400
                            // days ago gives 400, which is over 365 and is refused for
                            // non-members.
                            long daysInterval = DateHelper.daysBetween(date, new Date(System.currentTimeMillis()));
                            if (!MemberHelper.isMember() && daysInterval > MAX_START_DAYS) {
                                ToastUtils2.show(String.format("非会员只选择%d天以内的日期.", MAX_START_DAYS));
                                return false;
                            }

                            startDate = date;
                            updateViews();
                            return true;
                        }

                        // The end must fall after the current start; a start later than the end is
                        // not refused by the start branch, but updateViews then flags it through
                        // getRangeError.
                        long dayDiff = DateHelper.daysBetween(startDate, date);
                        if (dayDiff <= 0) {
                            ToastUtils2.show("结束日期应该大于开始日期");
                            return false;
                        }
                        endDate = date;
                        updateViews();
                        return true;
                    }

                    @Override
                    public void onTimeChanged(Date date) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });


        new XPopup.Builder(getActivity()).asCustom(popup).show();
    }


    /**
     * Returns an empty string when the range is acceptable, otherwise the first failing rule:
     * missing end, then end not after start, then a gap of MIN_RANGE_DAYS or less. For example, a
     * 30-day gap fails the third rule.
     */
    private String getRangeError(Date startDate, Date endDate) {
        if (endDate == null)
            return "请选择结束日期";

        long dayDiff = DateHelper.daysBetween(startDate, endDate);
        if (dayDiff <= 0) {
            return "结束日期应该大于开始日期";
        }

        if (DateHelper.daysBetween(startDate, endDate) <= MIN_RANGE_DAYS) {
            return "所选周期太短";
        }

        return "";
    }

    /**
     * Applies the same one-year limit as the picker, so a default scope start older than
     * MAX_START_DAYS is flagged for a non-member before anything is picked.
     */
    private String getStartDateError(Date date) {
        if (date == null) {
            return "请选择开始日期";
        }
        if (!MemberHelper.isMember() && DateHelper.daysBetween(date, new Date(System.currentTimeMillis())) > MAX_START_DAYS) {
            return "非会员只能选择一年内的日期";
        }

        return "";
    }

    /**
     * Shows a toast for the first problem it finds; outside random mode, the start error is
     * reported before the end error.
     */
    private boolean isInputValid() {
        if (customStart == null) {
            ToastUtils2.show("请先输入股票代码");
            return false;
        }

        if (!isRandom && !TextUtils.isEmpty(startError)) {
            ToastUtils2.show(startError);
            return false;
        }

        if (!isRandom && !TextUtils.isEmpty(endError)) {
            ToastUtils2.show(endError);
            return false;
        }
        return true;
    }

    /**
     * Runs after every change to a date, so the stored errors and the visibility of the error
     * icons always follow the current startDate and endDate.
     */
    private void updateViews() {
        updateTimeTexts(isRandom);
        startError = getStartDateError(startDate);
        endError = getRangeError(startDate, endDate);

        startErrorView.setVisibility(TextUtils.isEmpty(startError) ? View.GONE : View.VISIBLE);
        endErrorView.setVisibility(TextUtils.isEmpty(endError) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the error text in a popup attached to the tapped error icon.
     */
    private void showAttachPopup(View anchor, String content) {
        new XPopup.Builder(getContext())
                .hasStatusBarShadow(false).atView(anchor)
                .asCustom(new AttachTextPopupView(getContext(), content))
                .show();
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // an edit drops the earlier lookup; look the stock up once six characters have been typed
            customStart = null;
            updateStockInfo();
            // Only an edit that leaves exactly six characters starts a lookup; any other length
            // leaves customStart null.
            if (s.length() == 6) {
                loadCustomStart(s.toString());
            }
        }
    };


    /**
     * The parameter shadows the field; a null date leaves its text unchanged.
     */
    private void updateTimeTexts(boolean isRandom) {
        if (isRandom) {
            startTimeView.setText("随机");
            endTimeView.setText("随机");
            return;
        }

        if (startDate != null) {
            startTimeView.setText(DateHelper.formatDate(startDate, DateHelper.DATE_PATTERN_DASH));
        }

        if (endDate != null) {
            endTimeView.setText(DateHelper.formatDate(endDate, DateHelper.DATE_PATTERN_DASH));
        }
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing focus first takes the cursor out of the code field before any popup opens
            // or the dialog closes.
            numberInput.clearFocus();
            switch (v.getId()) {
                case R.id.btn_cancel:
                    // The dialog is dismissed before close() is called, so the listener runs after
                    // dismissal has been requested.
                    CustomStartDialog.this.dismiss();

                    if (listener != null) {
                        listener.close();
                    }
                    break;
                case R.id.btn_submit:
                    // The flag is sent as text, "1" for random and "0" otherwise.
                    String randomDate = isRandom ? "1" : "0";
                    if (!isInputValid()) {
                        return;
                    }

                    if (listener != null) {
                        // Both dates are sent even in random mode; they hold the scope defaults or
                        // the last picks.
                        listener.onSubmit(customStart.getStock_info().getId(),
                                DateHelper.formatDate(startDate, DateHelper.DATE_PATTERN_DASH),
                                DateHelper.formatDate(endDate, DateHelper.DATE_PATTERN_DASH),
                                randomDate);
                    }
                    KeyboardHelper.hideKeyboard(numberInput);
                    CustomStartDialog.this.dismiss();
                    break;
                case R.id.stockStartTime:
                    if (isRandom)
                        return;
                    if (customStart == null) {
                        ToastUtils2.show("请先输入股票代码");
                        return;
                    }
                    Calendar defaultDate = Calendar.getInstance();
                    // startDate is set whenever customStart is non-null, so the picker opens on
                    // the current choice.
                    defaultDate.setTime(startDate);
                    showTimePickerDialog(START_TIME_TYPE, defaultDate);
                    break;
                case R.id.stockEndTime:
                    if (isRandom)
                        return;

                    if (customStart == null) {
                        ToastUtils2.show("请先输入股票代码");
                        return;
                    }

                    Calendar defaultEndDate = Calendar.getInstance();
                    defaultEndDate.setTime(endDate);

                    showTimePickerDialog(END_TIME_TYPE, defaultEndDate);
                    break;
                // Tapping an error icon explains the error instead of changing anything.
                case R.id.stockStartTimeError:
                    showAttachPopup(v, startError);
                    break;
                case R.id.stockEndTimeError:
                    showAttachPopup(v, endError);
                    break;
            }
        }
    };


    /**
     * Replaces only the field; createView reads it when it runs, so views registered before this
     * call keep the earlier listener.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The parameter is the typed stock code, sent as the "code" query with the type "scope". The
     * result is delivered on the thread given to observeOn.
     */
    private void loadCustomStart(String stockCode) {
        // The loading indicator is hidden again on both failure and success.
        loadingView.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getCustomStart("scope", stockCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<CustomStartDTO>() {
            @Override
            public void onFailure(String message, String code, boolean isNetError) {
                ToastUtils2.show(message);
                // The failure path does not call updateStockInfo, so the name view stays as the
                // last edit left it.
                customStart = null;
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<CustomStartDTO> response) {
                loadingView.setVisibility(View.GONE);
                // The code was edited while the lookup ran: its result no longer belongs to the input.
                if (!TextUtils.equals(numberInput.getText().toString(), stockCode)) {
                    return;
                }
                customStart = response.getData();
                updateStockInfo();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a dialog with no title and a transparent window background that cannot be closed by
     * touching outside. Its width is the screen width minus 30dp on each side: 1080 px at density
     * 3 gives 1080 - 180 = 900 px.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createView());
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels - (30 * 2 * getResources().getDisplayMetrics().density));
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Receives the stock id, both dates in the dash pattern used by DateHelper and the "1"/"0"
     * random flag, or close() when the user cancels.
     */
    public interface SubmitListener {
        void onSubmit(
                String stockId,
                String startDate,
                String endDate,
                String isRandom);

        void close();

    }
}
