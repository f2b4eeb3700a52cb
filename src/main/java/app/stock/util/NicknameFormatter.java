/*
 * Appends a VIP icon to a text by adding the placeholder text [icon] and covering it with an
 * ImageSpan, so those six characters display as one square drawable. Without vip the source text
 * is returned unchanged.
 */
package app.stock.util;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import cn.jalvorix.app.a.R;

import display.ScreenUtils;
import core.AppContextProvider;

public class NicknameFormatter {

    public static SpannableStringBuilder buildTextWithVipIcon(String source, int iconSizeDp, boolean vip){
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(source);
        if (vip) {
            String tag_text = "[icon]";

            SpannableStringBuilder tag_builder = new SpannableStringBuilder(tag_text);

            //创建一个 ImageSpan 对象，distDrawable 是一个 Drawable 对象
            Drawable distDrawable = AppContextProvider.getContext().getResources().getDrawable(R.drawable.icon_vip);
            // dp is turned into pixels here, so the default 22 dp icon scales with screen density.
            int size = ScreenUtils.dp2px(AppContextProvider.getContext(), iconSizeDp);

            distDrawable.setBounds(0, 0, size,  size);
            ImageSpan span = new ImageSpan(distDrawable, DynamicDrawableSpan.ALIGN_CENTER);

            //将图标追加到文本末尾
            int start = 0;
            // The span is set on its own builder and carried along by append. For Tom it covers
            // the last six characters of Tom[icon].
            tag_builder.setSpan(span, start, start + tag_text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(tag_builder);
        }
        return stringBuilder;
    }
    public static SpannableStringBuilder buildNameWithVipIcon(String source, boolean vip){
        return buildTextWithVipIcon(source,22,vip);
    }
}
