/*
 * Supplies a plain list of strings to a list-style widget, one text row per array element, with
 * row views recycled through a holder stored in each view's tag.
 */
package com.seltevik.heyzhima.ui.renting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltevik.heyzhima.R;

public class PopupWindowListViewAdapter extends BaseAdapter {

    /**
     * Read directly by getCount, getItem and getView. The one-argument constructor leaves it null,
     * so it must be assigned before the list asks for its count.
     */
    public String[] data;
    Context context;

    public PopupWindowListViewAdapter(Context context) {
        this.context = context;
    }

    public PopupWindowListViewAdapter(Context context, String[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int i) {
        return data[i];
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the array index.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A fresh view is inflated and its TextView looked up once. A recycled view carries the
        // holder in its tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_popupwindow_common_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_popupwindow_common_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(data[i]);
        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
