/*
 * UI helpers for list screens. They choose a news item's style from the rendered width of its
 * title, build item views for two horizontal lists, and decide from a saved timestamp whether a
 * floating ad flag is set. Each view builder inflates one layout for the given index. It gives the
 * first and last items wider outer margins, so the row is padded at both ends. checkIsShowFloatAd
 * reads a millisecond timestamp stored as a string and writes a boolean preference.
 */
package com.seltevik.heyzhima.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elladex.baseframe.utils.SharePreferencesUtil;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.BestSection;
import com.seltevik.heyzhima.data.beans.NewsSection;
import com.seltevik.heyzhima.data.beans.SamilarInfo;

import java.util.List;

public class FindUtil {
    //计算title的显示宽度，若小于可用宽度（单行可显示），该新闻样式改为第五种样式
    public static void checkNewsLineCount(Context context, List<NewsSection> newsSections) {
        // The layout is inflated only to borrow the title TextView's paint, so the measured width
        // uses the same font and size as the real row.
        View view = LayoutInflater.from(context).inflate(R.layout.news_item_two, null);
        Rect rect = null;
        TextPaint paint = null;
        TextView textView = (TextView) view.findViewById(R.id.title_two);
        // The width is 63% of the screen minus 12 dp on each side, plus 0.5 to round. For example,
        // a 1080 px screen at density 3 gives 680.4 − 72 + 0.5 = 608.9, truncated to 608 px.
        int maxwidth = (int) (0.63 * context.getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                12, context.getResources().getDisplayMetrics()) * 2 + 0.5f);
        for (NewsSection newsSection : newsSections) {
            // Items are changed in place. Other styles and empty titles are left as they are.
            if (newsSection.getStyle() == 2) {
                if (!TextUtils.isEmpty(newsSection.getTitle())) {
                    int count = newsSection.getTitle().length();
                    if (rect == null)
                        rect = new Rect();
                    if (paint == null)
                        paint = textView.getPaint();
                    // Measures the whole title in pixels. The Rect and paint are created on first
                    // use and reused for later items.
                    paint.getTextBounds(newsSection.getTitle(), 0, count, rect);
                    if (rect.width() < maxwidth) {
                        newsSection.setStyle(5);
                    }
                }
            }
        }
    }


    public static View creatView(Context context, List<BestSection> bestSections, int index) {
        View view = View.inflate(context, R.layout.find_best_service_item, null);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.iv_logo);
        simpleDraweeView.setImageURI(bestSections.get(index).getIcon());
        LinearLayout.LayoutParams layoutParamsImge = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParamsImge);

        // Margins are raw pixels, not dp. A one-item list takes the index 0 branch, so it gets
        // only the left margin.
        if (index == 0) {
            layoutParamsImge.setMargins(36, 0, 0, 0);
        } else if (index == bestSections.size() - 1) {
            layoutParamsImge.setMargins(20, 0, 36, 0);
        } else {
            layoutParamsImge.setMargins(20, 0, 0, 0);
        }
        return view;
    }


    public static View creatSamilarView(Context context, List<SamilarInfo> samilarInfos, int index) {

        SamilarInfo info = samilarInfos.get(index);
        View view = View.inflate(context, R.layout.samilar_zone_item, null);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.im_cover);
        TextView tv_rz = (TextView) view.findViewById(R.id.tv_rz);
        TextView tv_price = (TextView) view.findViewById(R.id.price);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_layout = (TextView) view.findViewById(R.id.tv_layout);
        tv_price.setText(info.getRent() + "元/月");
        tv_title.setText(info.getTitle());

        List<Integer> layoutList = info.getLayout();
        if (StringUtil.isListNull(layoutList)) {
            // Indexes 0, 1 and 2 are read as rooms, halls and bathrooms, followed by the size. For
            // example, [2,1,1] with size 89 gives 2室1厅1卫—89m².
            tv_layout.setText(layoutList.get(0) + "室"
                    + layoutList.get(1) + "厅"
                    + layoutList.get(2) + "卫" + "—"
                    + info.getSize() + "m²");
        }

        if (!StringUtil.isEmpty(info.getStatus_quality() + "")) {
            //status_quality 为 3 时显示 tv_rz
            if (info.getStatus_quality() == 3) {
                tv_rz.setVisibility(View.VISIBLE);
            }
        }
        simpleDraweeView.setImageURI(info.getCover());
        LinearLayout.LayoutParams layoutParamsImge = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParamsImge);

        // Uses the same first and last rule as creatView, but with 45 px ends and 30 px gaps.
        if (index == 0) {
            layoutParamsImge.setMargins(45, 0, 0, 0);
        } else if (index == samilarInfos.size() - 1) {
            layoutParamsImge.setMargins(30, 0, 45, 0);
        } else {
            layoutParamsImge.setMargins(30, 0, 0, 0);
        }
        return view;
    }


    //检测是否显示浮窗广告
    public static void checkIsShowFloatAd(Context context) {
        long homeTime = System.currentTimeMillis();
        String intoTime = SharePreferencesUtil.getString(context, "exit_or_home_key");

        // When no time is stored, the flag is not written and keeps its earlier value.
        if (!StringUtil.isEmpty(intoTime)) {
            //大于3个小时，显示浮窗广告
            if ((homeTime - Long.parseLong(intoTime)) / (60 * 60 * 1000) >= 3) {
                SharePreferencesUtil.putBoolean(context, "find_float_show_key", true);
            } else {
                SharePreferencesUtil.putBoolean(context, "find_float_show_key", false);

            }
        }
    }
}
