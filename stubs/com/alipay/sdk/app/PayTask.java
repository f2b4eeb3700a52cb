/*
 * Plain stand-in for Alipay's PayTask (billing is not rebuilt): payV2 answers unpaid, resultStatus
 * "6001" (the user cancelled), unless a test set another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

public class PayTask {
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that payV2 answers from now on. */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }

    /**
     * This returns at once, while the real call blocks until the payment ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return Collections.singletonMap("resultStatus", resultStatus);
    }
}
