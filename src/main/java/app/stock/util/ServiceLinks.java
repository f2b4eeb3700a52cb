/*
 * Builds the clickable agreement texts, opens the agreement pages in the H5 screen, and stores
 * whether the user has agreed. Clicks on the spans call the open methods. Those methods prefer
 * URLs from SettingMenuManager and fall back to fixed paths under the API base URL; the membership
 * page always uses its fixed path. Agreement state lives in the service_links preferences, written
 * by setAgreed and read by isAgreed.
 */
package app.stock.util;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.ui.activity.H5Activity;

import api.ApiClient;
import core.AppContextProvider;
import l4.UserSession;
import manager.SettingMenuManager;

/**
 * 协议与服务入口工具。
 */
public class ServiceLinks {

    public static SpannableStringBuilder buildUserAgreementText(Activity activity, String sysTips) {
        // Empty or null tips fall back to a default text, whose two titles the spans below rely
        // on.
        if (TextUtils.isEmpty(sysTips)) {
            sysTips = "请您务必审慎阅读。充分理解《 服务协议 》和《 隐私政策 》的各项条款,如果你同意，点击「同意」按钮开始接受我们的服务。";
        }

        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(sysTips);

        // Each span covers 8 characters starting at a 《, which is exactly 《 服务协议 》 or 《 隐私政策 》 in
        // the default text. Custom tips therefore need titles of that same length.
        int startIndex = sysTips.indexOf("《");
        style.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View tv) {
                openUserAgreement(activity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.red));
                // Drops the default ClickableSpan underline and keeps only the red color.
                ds.setUnderlineText(false);
            }
        }, startIndex, startIndex + 8, 0);

        // 找到最后一个"《"的位置
        startIndex = sysTips.lastIndexOf("《");
        // The last 《 marks the second title. With only one title in the text, both spans would
        // cover the same characters.
        style.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View tv) {
                openPrivacyPolicy(activity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.red));
                ds.setUnderlineText(false);
            }
        }, startIndex, startIndex + 8, 0);

        return style;
    }

    public static SpannableStringBuilder buildMembershipText(Activity activity) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("会员为虚拟服务，购买后不支持退款。支付前请先阅读《会员服务协议》。");
        // Characters 25 to 30, the 会员服务协议 between the brackets, become the link. The brackets stay
        // plain, and the default underline is kept here.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View tv) {
                openMembershipAgreement(activity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.red));
            }
        }, 25, 31, 0);
        return style;
    }

    /**
     * Whether the user has agreed to the service agreement and privacy policy; kept across restarts.
     */
    public static boolean isAgreed() {
        return AppContextProvider.getContext().getSharedPreferences("service_links", Context.MODE_PRIVATE).getBoolean("agreed", false);
    }

    public static void setAgreed() {
        // apply writes to disk in the background, while isAgreed sees the new value at once
        // through the in-memory preferences.
        AppContextProvider.getContext().getSharedPreferences("service_links", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).apply();
    }

    public static boolean hasLoginToken() {
        return !TextUtils.isEmpty(UserSession.getInstance().getToken());
    }

    public static void openPrivacyPolicy(Activity activity) {
        String url = SettingMenuManager.getInstance().getPrivacyUrl();
        // An empty configured URL falls back to the fixed page, appended to the API base URL with
        // no separator added.
        if (TextUtils.isEmpty(url)) {
            url = ApiClient.Client.get().baseUrl() + "static/html/privacy.html";
        }
        H5Activity.startH5(activity, url, "隐私政策");
    }

    public static void openUserAgreement(Activity activity) {
        String url = SettingMenuManager.getInstance().getAgreementUrl();
        if (TextUtils.isEmpty(url)) {
            url = ApiClient.Client.get().baseUrl() + "static/html/agreement.html";
        }
        H5Activity.startH5(activity, url, "用户协议");
    }

    public static void openMembershipAgreement(Activity activity) {
        H5Activity.startH5(activity, ApiClient.Client.get().baseUrl() + "static/html/member_agreement.html", "会员服务协议");
    }
}
