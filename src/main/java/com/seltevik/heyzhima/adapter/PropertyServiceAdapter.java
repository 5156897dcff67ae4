/*
 * Draws the property-service function grid, choosing each tile's icon from the function id and,
 * for three of the functions, whether the latest PropertyServiceInfo reports unread items. The
 * info object can be given at construction or replaced later through setPropertyServiceInfo, which
 * rebinds every tile so the icons change. With no info, every tile shows its read icon.
 */
package com.seltevik.heyzhima.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.data.beans.PropertyServiceFunctionItem;
import com.seltevik.heyzhima.data.beans.PropertyServiceInfo;

public class PropertyServiceAdapter extends BGARecyclerViewAdapter<PropertyServiceFunctionItem> {

    /**
     * May be null. fillData then treats every counter as zero unread.
     */
    private PropertyServiceInfo mPropertyServiceInfo;

    public PropertyServiceAdapter(RecyclerView recyclerView) {
       this(recyclerView, null);
    }

    public PropertyServiceAdapter(RecyclerView recyclerView, PropertyServiceInfo propertyServiceInfo) {
        super(recyclerView, R.layout.item_property_service_function);
        mPropertyServiceInfo = propertyServiceInfo;
    }

    public void setPropertyServiceInfo(PropertyServiceInfo propertyServiceInfo) {
        mPropertyServiceInfo = propertyServiceInfo;
        // A full rebind is needed because the unread counts change the icon of several tiles at
        // once.
        notifyDataSetChanged();
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PropertyServiceFunctionItem model) {
        // This default also covers any id outside 1 to 4, which shows the indoor read icon.
        int resId = R.mipmap.ic_property_service_indoor_readed;
        // 1 indoor, 2 public, 3 advice, 4 contact
        switch (model.getId()){
            case 1:
                resId = R.mipmap.ic_property_service_indoor_readed;
                // The unread icon is used only for a count above zero. For example, an indoor
                // count of 2 gives the unread icon and 0 keeps the read one.
                if(mPropertyServiceInfo != null && mPropertyServiceInfo.getIndoorUnread() > 0){
                    resId = R.mipmap.ic_property_service_indoor_unread;
                }
                break;
            case 2:
                resId = R.mipmap.ic_property_service_public_readed;
                if(mPropertyServiceInfo != null && mPropertyServiceInfo.getPublicUnread() > 0){
                    resId = R.mipmap.ic_property_service_public_unread;
                }
                break;
            case 3:
                resId = R.mipmap.ic_property_service_advice_readed;
                if(mPropertyServiceInfo != null && mPropertyServiceInfo.getAdviceUnread() > 0){
                    resId = R.mipmap.ic_property_service_advice_unread;
                }
                break;
            case 4:
                // The contact tile has no unread counter and always uses the same icon.
                resId = R.mipmap.ic_property_service_contact;
                break;
        }
        helper.setImageResource(R.id.ivFunction, resId);
    }
}
