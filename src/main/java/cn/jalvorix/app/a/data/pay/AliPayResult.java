/*
 * Picks the resultStatus, result and memo entries out of the map returned by an Alipay payment
 * call and ignores every other key. A null map leaves all three fields null.
 */
package cn.jalvorix.app.a.data.pay;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null)
            return;

        Set<String> keys = rawResult.keySet();
        // A key missing from the map leaves its field null; for example {resultStatus=9000,
        // memo=x} gives a null result.
        for (String key : keys) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
