/*
 * Binds menu entries to rows of the item_mine_menu layout for a RecyclerView through the BGA
 * adapter base class, which calls fillData once per visible row. Each row gets an icon loaded by
 * URI through Fresco, a title, an optional tip line, a red-dot indicator and a trailing spacer.
 * All values come from the MineMenu item itself, so a row refreshes whenever the adapter's data
 * changes.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.data.beans.MineMenu;
import com.seltevik.heyzhima.utils.ViewRouteUtil;

public class MineMenuAdapter extends BGARecyclerViewAdapter<MineMenu> {

    public MineMenuAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_mine_menu);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MineMenu model) {
        SimpleDraweeView ivIcon = helper.getView(R.id.ivIcon);
        ivIcon.setImageURI(model.getIcon());
        helper.setText(R.id.tvItemName, model.getTitle());
        TextView tvTip = helper.getTextView(R.id.tvTip);
        String tip = "";
        // The mobile number wins over the tip text. An entry with both a mobile and a tip shows
        // only the mobile, and the tip is used only when the mobile is null or empty.
        if(!TextUtils.isEmpty(model.getMobile())){
            tip = model.getMobile();
        }else if(!TextUtils.isEmpty(model.getTip())){
            tip = model.getTip();
        }
        // When neither value is set, the tip view is removed from the layout with GONE rather than
        // left as empty text, so the title row takes no extra space.
        if(TextUtils.isEmpty(tip)){
            tvTip.setVisibility(View.GONE);
        }else{
            tvTip.setVisibility(View.VISIBLE);
            // menu types 8 and 4 show their tip in red
            if(model.getType() == ViewRouteUtil.ViewType.TYPE_MY_MSG || model.getType() == ViewRouteUtil.ViewType.TYPE_SHARE){
                tvTip.setTextColor(ZlpApplication.getInstance()
                        .getResources().getColor(R.color.tipRed));
            }else{
                tvTip.setTextColor(ZlpApplication.getInstance()
                        .getResources().getColor(R.color.textGray));
            }
            tvTip.setText(tip);
        }

        // Visibility is set in both branches because holders are recycled, and a dot left VISIBLE
        // by a previous item would otherwise carry over.
        ImageView ivRedCircle = helper.getImageView(R.id.ivRedCircle);
        if(model.isNeedShowCircle()){
            ivRedCircle.setVisibility(View.VISIBLE);
        }else{
            ivRedCircle.setVisibility(View.GONE);
        }

        Space space = helper.getView(R.id.space);
        // The spacer appears only under items flagged as the end of a group, which visually
        // separates one block of menu entries from the next.
        if(model.isEnd()){
            space.setVisibility(View.VISIBLE);
        }else{
            space.setVisibility(View.GONE);
        }
    }
}
