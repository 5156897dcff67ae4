/*
 * Renders a member grid in which each item is either a real member or one of two action tiles,
 * chosen by the model's function type. ADD and DELETE items show only the add or remove tile. Any
 * other type shows the member block with name, avatar, admin badge and identity icon. Each branch
 * sets the visibility of all three containers, so a recycled view shows exactly one of them.
 */
package com.seltevik.heyzhima.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.DwellerMember;
import com.seltevik.heyzhima.utils.FrescoHelper;
import com.seltevik.heyzhima.utils.ZlpLog;

/**
 * 入住成员列表
 */
public class DwellerMemberAdapter extends BGARecyclerViewAdapter<DwellerMember> {
    public DwellerMemberAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_dweller_member);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DwellerMember model) {
        LinearLayout llMember = helper.getView(R.id.llMember);
        LinearLayout llAdd = helper.getView(R.id.llAdd);
        LinearLayout llRemove = helper.getView(R.id.llRemove);
        if(model.getFunctionType() == DwellerMember.FunctionType.ADD) {
            llAdd.setVisibility(View.VISIBLE);
            llRemove.setVisibility(View.GONE);
            llMember.setVisibility(View.GONE);
        } else if(model.getFunctionType() == DwellerMember.FunctionType.DELETE) {
            llAdd.setVisibility(View.GONE);
            llRemove.setVisibility(View.VISIBLE);
            llMember.setVisibility(View.GONE);
        } else {
            llAdd.setVisibility(View.GONE);
            llRemove.setVisibility(View.GONE);
            llMember.setVisibility(View.VISIBLE);
            ImageView ivAdminLogo = helper.getImageView(R.id.ivAdminLogo);
            // The badge is hidden explicitly for non-managers so that a recycled view does not
            // keep it.
            if(model.isManager()) {
                ivAdminLogo.setVisibility(View.VISIBLE);
            } else {
                ivAdminLogo.setVisibility(View.GONE);
            }
            SimpleDraweeView ivAvatar = helper.getView(R.id.ivAvatar);
            helper.setText(R.id.tvMemberName, model.getUserName());
            ZlpLog.d("test", "fill data");
            // The avatar is loaded at 100x100 only when a URL is present; otherwise the recycled
            // view keeps its previous image.
            if (! TextUtils.isEmpty(model.getUserAvatar())) {
                FrescoHelper.loadResizeImage(ivAvatar, Uri.parse(model.getUserAvatar()), 100, 100);
            }
            ImageView ivIdentity = helper.getView(R.id.ivIdentity);
            // Dweller type 1 shows the resident icon, 2 the owner icon and 3 the renter icon;
            // other values leave the icon from the previous binding unchanged.
            switch (model.getDwellerType()) {
                case 1:
                    ivIdentity.setImageResource(R.mipmap.ic_identity_resident);
                    break;
                case 2:
                    ivIdentity.setImageResource(R.mipmap.ic_identity_owner);
                    break;
                case 3:
                    ivIdentity.setImageResource(R.mipmap.ic_identity_renter);
                    break;
            }
        }
    }
}
