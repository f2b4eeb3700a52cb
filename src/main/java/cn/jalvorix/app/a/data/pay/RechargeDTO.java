/*
 * Holds one membership order's payment details: an Alipay order string, or a WeChat pay request's
 * fields in the nested class. Nothing here sets a field, so each stays null unless filled from
 * outside.
 */
package cn.jalvorix.app.a.data.pay;

import com.google.gson.annotations.SerializedName;

/**
 * A membership order to pay: the Alipay order string, or the WeChat pay request's fields.
 */
public class RechargeDTO {
    private String ali_app_info;
    private WxAppInfoBean wx_app_info;

    public String getAli_app_info() {
        return ali_app_info;
    }

    public WxAppInfoBean getWx_app_info() {
        return wx_app_info;
    }

    public static class WxAppInfoBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and this annotation maps it to
         * the JSON key package.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
