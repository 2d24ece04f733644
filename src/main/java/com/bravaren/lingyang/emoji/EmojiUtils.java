/*
 * Turns bracketed emoticon codes such as [撇嘴] in text into inline images. A regex finds bracket
 * tokens, and getResIdForExpression looks each one up by index in two parallel tables.
 * createExpressionSpan loads and sizes the drawable, and applyExpressionSpans attaches the spans
 * to a SpannableString. buildExpressionText is the entry point: it compiles the pattern and
 * swallows any failure. containsExpression only tests the regex, so it also reports tokens that
 * have no image.
 */
package com.bravaren.lingyang.emoji;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import com.bravaren.business.R;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情工具类。核心处理为[aa]的这种eg=[微笑]，处理成SpannableString被text识别成一张static图片
 *
 */

public class EmojiUtils {

    /**
     * 组成为中括号内0-3个非空白字符,eg=[微笑],匹配到后再按表情文字查找对应的图片
     */
    @SuppressWarnings("WeakerAccess") public static String EXPRESSION_REGEX = "\\[\\S{0,3}\\]";

    /** 表情图片对应的文字序列 */
    public static final String[] EXPRESSION_TEXTS = {
            "[撇嘴]", "[色]", "[发呆]", "[流泪]", "[害羞]",
            "[闭嘴]", "[睡]", "[发怒]", "[调皮]", "[呲牙]",
            "[惊讶]", "[难过]", "[抓狂]", "[吐]", "[偷笑]",
            "[愉快]", "[白眼]", "[傲慢]", "[惊恐]", "[流汗]",
            "[憨笑]", "[奋斗]", "[咒骂]", "[疑问]", "[嘘]",
            "[晕]", "[敲打]", "[再见]", "[擦汗]", "[抠鼻]",
            "[鼓掌]", "[坏笑]", "[左哼哼]", "[右哼哼]", "[哈欠]",
            "[鄙视]", "[委屈]", "[快哭了]", "[亲亲]", "[可怜]"
    };
    /** 表情图片ID数组 */
    public static final int[] EXPRESSION_RES_IDS = {
            R.drawable.f_s_002, R.drawable.f_s_003, R.drawable.f_s_004, R.drawable.f_s_006,
            R.drawable.f_s_007, R.drawable.f_s_008, R.drawable.f_s_009, R.drawable.f_s_012,
            R.drawable.f_s_013, R.drawable.f_s_014, R.drawable.f_s_015, R.drawable.f_s_016,
            R.drawable.f_s_019, R.drawable.f_s_020, R.drawable.f_s_021, R.drawable.f_s_022,
            R.drawable.f_s_023, R.drawable.f_s_024, R.drawable.f_s_027, R.drawable.f_s_028,
            R.drawable.f_s_029, R.drawable.f_s_031, R.drawable.f_s_032, R.drawable.f_s_033,
            R.drawable.f_s_034, R.drawable.f_s_035, R.drawable.f_s_039, R.drawable.f_s_040,
            R.drawable.f_s_041, R.drawable.f_s_042, R.drawable.f_s_043, R.drawable.f_s_045,
            R.drawable.f_s_046, R.drawable.f_s_047, R.drawable.f_s_048, R.drawable.f_s_049,
            R.drawable.f_s_050, R.drawable.f_s_051, R.drawable.f_s_053, R.drawable.f_s_055
    };

    public static final int[] EMPTY_IDS = new int[]{};

    /**
     * 根据表情文字返回相应的资源ID
     *
     * @param catalogText 表情文字，含中括号，如[aa]
     * @return 共返回这个表情的资源id
     */
    public static int getResIdForExpression(String catalogText) {
        // Null or empty input, and any text not in the table, yield 0, which createExpressionSpan
        // treats as "no image".
        if (catalogText == null || catalogText.equals("")) {
            return 0;
        }
        // Linear search over the 40 entries; the match index i picks the drawable from
        // EXPRESSION_RES_IDS, so both arrays must keep the same length and order.
        for (int i = 0; i < EXPRESSION_TEXTS.length; ++i) {
            if (catalogText.equals(EXPRESSION_TEXTS[i]))
                return EXPRESSION_RES_IDS[i];
        }
        return 0;
    }

    /**
     * 讲表情的资源id装维imageSpan
     *
     * @param resId  表情图片资源id, drawable_******
     * @param iconDp 图标大小，单位：px，为0时使用30dp
     * @return ImageSpan
     */
    @SuppressWarnings("WeakerAccess")
    public static ImageSpan createExpressionSpan(int resId, int iconDp) {
        // A 0 id returns null with no drawable loaded; applyExpressionSpans skips unknown tokens
        // before calling, so it never passes 0.
        if (resId == 0) {
            return null;
        }

        Drawable d = WApplication.getInstance().getResources().getDrawable(resId);

        //未指定大小时默认30dp
        if (iconDp == 0) {
            // The size is used as pixels in setBounds; only this 0 default is converted, from 30
            // dp.
            iconDp = AppUtils.dpToPx(WApplication.getInstance(), 30);
        }
        // Square bounds of iconDp pixels replace the drawable's intrinsic size.
        d.setBounds(0, 0, iconDp, iconDp);

        return new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
    }

    /**
     * 判断字符串中是否包含表情
     *
     * @param src 字符串内容
     * @return （返回值为boolean类型）
     */
    public static boolean containsExpression(CharSequence src) {
        // Returns true for any bracket holding 0-3 non-space chars, e.g. "[ab]" or "[]", even when
        // no image exists for it.
        Pattern pattern = Pattern.compile(EXPRESSION_REGEX, Pattern.CASE_INSENSITIVE);
        if (TextUtils.isEmpty(src)) {
            return false;
        }
        Matcher matcher = pattern.matcher(src);
        return matcher.find();
    }

    /**
     * 遍历方式匹配
     *
     * @param app    字符串
     * @param p      pattern 解析表情的正则
     * @param curpos 从第几个字符开始解析
     * @param iconDp 图标大小
     */
    public static void applyExpressionSpans(SpannableString app, Pattern p, int curpos, int iconDp) {
        Matcher m = p.matcher(app);//m为p的正则，app为讲现在的内容添加到正则中，获取内容中的匹配的元素
        while (m.find()) {
            String catalogName = m.group();
            if (m.start() < curpos) {//因前面[符合也符合后面正则所以会发现前面的错位与后面的正则相同
                continue;
            }
            int resId = getResIdForExpression(catalogName);
            // Bracket tokens with no image, e.g. "[ab]", stay plain text, and the search goes on.
            if (resId == 0) {
                continue;
            }
            ImageSpan span = createExpressionSpan(resId, iconDp);
            int sp = m.start() + catalogName.length();
            // INCLUSIVE_EXCLUSIVE: text inserted at the start of the range joins the span, text at
            // the end does not.
            app.setSpan(span, m.start(), sp, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (sp < app.length()) {
                // Example "[撇嘴]x[色]" (length 8): the first call spans 0-4 and recurses with curpos
                // 4. The second call rescans from 0, skips the match at 0, and spans 5-8. Since 8
                // is not below 8, it stops; recursion depth grows by one per image.
                applyExpressionSpans(app, p, sp, iconDp);
            }
            // The break ends this level; later images are left to the recursive call.
            break;
        }
    }

    /**
     * 将文本中表情符号字符串转化成表情图片
     *
     * @param str    可能包含表情的字符串
     * @param tvSize 图标大小，单位：px
     * @return 处理后的SpannableString
     */
    @SuppressWarnings("WeakerAccess")
    public static SpannableString buildExpressionText(String str, int tvSize) {
        SpannableString spannableString = new SpannableString(str);//为String添加属性
        Pattern pattern = Pattern.compile(EXPRESSION_REGEX, Pattern.CASE_INSENSITIVE);//匹配正则，不区分大小写
        try {
            // An exception stops span creation, but spans set before it stay on the returned
            // string.
            applyExpressionSpans(spannableString, pattern, 0, tvSize);
        } catch (Exception e) {
            Log.e("dealExpression", e.getMessage());
        }
        return spannableString;
    }
}
