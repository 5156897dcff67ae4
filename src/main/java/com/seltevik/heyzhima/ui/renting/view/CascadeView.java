/*
 * Three side-by-side RecyclerView columns forming a cascading picker: the first shows the given
 * list, the second shows the district or metro entries from a RentBasicDict, and the third is
 * filled later through setThirdList. Clicks from the three adapters are passed to listeners the
 * caller sets, and the caller answers them by pushing new data into the next column.
 * invalidateView shows or hides each column and splits the screen width by which lists hold items.
 * setList must run first, since it creates the adapters the other setters use.
 */
package com.seltevik.heyzhima.ui.renting.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.ui.renting.adapter.BasePopWindowAdapter;
import com.seltevik.heyzhima.ui.renting.adapter.BaseSecondPopWindowAdapter;
import com.seltevik.heyzhima.ui.renting.adapter.ThirdPopWindowAdapter;
import com.seltevik.heyzhima.ui.renting.bean.RentBasicDict;
import com.seltevik.heyzhima.utils.OtherTool;

import java.util.ArrayList;
import java.util.List;

public class CascadeView extends LinearLayout implements BasePopWindowAdapter.OnFristItemListener, BaseSecondPopWindowAdapter.OnSecondItemClickListener, ThirdPopWindowAdapter.OnThirdItemListener {
    private static final String TAG = "PopupWindowView";
    private Context context;

    /**
     * Package-private so CascadeView_ViewBinding can fill them during the ButterKnife.bind call in
     * the constructor.
     */
    RecyclerView first_recycleview;
    RecyclerView second_recycleview;
    RecyclerView third_recycleview;
    LinearLayout background;

    private BasePopWindowAdapter firstAdapter;
    private BaseSecondPopWindowAdapter secondAdapter;
    private ThirdPopWindowAdapter thirdAdapter;

    private List firstList = new ArrayList();
    private List secondList = new ArrayList();
    private List thirdList = new ArrayList();

    /**
     * Only stored and returned; setting it changes nothing on screen.
     */
    private boolean isShowing = false;
    private int mWidth = 0;
    private OnFirstItemListener firstItemListener;
    private OnSecondItemListener secondItemListener;
    private OnThirdItemListener thirdItemListener;

    public CascadeView(Context context) {
        this(context, null);
    }

    public CascadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates the layout into this view and binds the columns before OtherTool configures
        // them, so the binding must find all three lists.
        ButterKnife.bind(inflate(context, R.layout.view_customspopupwindow, this));

        OtherTool.setRecyclerView(first_recycleview, context);
        OtherTool.setRecyclerView(second_recycleview, context);
        OtherTool.setRecyclerView(third_recycleview, context);


        WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Full display width in pixels, which invalidateView splits into thirds.
        mWidth = wManager.getDefaultDisplay().getWidth();

    }

    /**
     * Removes at most one first-level entry: index 0 when there are no districts, otherwise index
     * 1 when there is no metro, e.g. empty districts drop entry 0. The caller's list is changed in
     * place.
     */
    public void setList(ArrayList list, RentBasicDict basicDict, int type) {
        firstList = list;
        if (basicDict != null && basicDict.getDistrict().size() == 0) {
            firstList.remove(0);
        } else if (basicDict != null && basicDict.getMetro().size() == 0) {
            firstList.remove(1);
        }
        // Type 0 shows districts and any other value shows metro; basicDict must be non-null here
        // because this branch reads it either way.
        if (type == 0) {
            secondList = basicDict.getDistrict();
        } else {
            secondList = basicDict.getMetro();
        }
        firstAdapter = new BasePopWindowAdapter(context, firstList);
        firstAdapter.setOnItemClickListener(this);
        secondAdapter = new BaseSecondPopWindowAdapter(context, secondList, type);
        secondAdapter.setSecondItemClickListener(this);
        // The third adapter starts with the current thirdList, which is empty until setThirdList
        // runs.
        thirdAdapter = new ThirdPopWindowAdapter(context, thirdList, type, this);
        thirdAdapter.setOnThirdItemListener(this);
        first_recycleview.setAdapter(firstAdapter);
        second_recycleview.setAdapter(secondAdapter);
        third_recycleview.setAdapter(thirdAdapter);
        invalidateView();
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public boolean getShowing() {
        return isShowing;
    }


    public void setThirdItemListener(OnThirdItemListener thirdItemListener) {
        this.thirdItemListener = thirdItemListener;
    }

    public void setFirstItemListener(OnFirstItemListener firstItemListener) {
        this.firstItemListener = firstItemListener;
    }

    public void setSecondItemListener(OnSecondItemListener secondItemListener) {
        this.secondItemListener = secondItemListener;
    }

    public void setFirstList(List list) {
        firstList = list;
        // Depends on setList having created firstAdapter.
        firstAdapter.setListData(list);
        firstAdapter.notifyDataSetChanged();
    }

    public void setSecondList(List list, int type) {
        secondList = list;
        secondAdapter.setListData(list, type);
        // Shows the second column without calling invalidateView, so its width stays as it was
        // last set.
        if (second_recycleview.getVisibility() != VISIBLE) {
            second_recycleview.setVisibility(VISIBLE);
        }
        secondAdapter.notifyDataSetChanged();
    }

    public void setThirdList(List list, int type) {
        thirdList = list;
        thirdAdapter.setListData(thirdList, type);
        // Layout is recomputed before notifying, so the second column narrows to one third once
        // the third list has items.
        invalidateView();
        thirdAdapter.notifyDataSetChanged();
    }

    /**
     * The first column goes INVISIBLE rather than GONE, so its space stays. With mWidth 1080, the
     * second column is 720 px wide when there is no third list and 360 px otherwise, and the third
     * column is 360 px.
     */
    public void invalidateView() {
        if (!OtherTool.isListNull(firstList)) {
            first_recycleview.setVisibility(VISIBLE);
        } else first_recycleview.setVisibility(INVISIBLE);
        if (!OtherTool.isListNull(secondList)) {
            if (OtherTool.isListNull(thirdList)) {
                second_recycleview.setLayoutParams(new LayoutParams(mWidth * 2 / 3, LayoutParams.WRAP_CONTENT));
            } else {
                second_recycleview.setLayoutParams(new LayoutParams(mWidth * 1 / 3, LayoutParams.WRAP_CONTENT));
            }
            second_recycleview.setVisibility(VISIBLE);
        } else second_recycleview.setVisibility(GONE);
        if (!OtherTool.isListNull(thirdList)) {
            third_recycleview.setLayoutParams(new LayoutParams(mWidth * 1 / 3, LayoutParams.WRAP_CONTENT));
            third_recycleview.setVisibility(VISIBLE);
        } else third_recycleview.setVisibility(GONE);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (firstItemListener != null)
            firstItemListener.onFirstRecyclerClick(view, position);
    }

    @Override
    public void onSecondItemClick(View view, int position) {
        if (secondItemListener != null)
            secondItemListener.onSecondRecyclerClick(view, position);
    }

    @Override
    public void onThirdItemClick(View view, int position) {
        if (thirdItemListener != null)
            thirdItemListener.onThirdRecyclerClick(view, position);
    }

    public interface OnFirstItemListener {
        void onFirstRecyclerClick(View view, int position);
    }

    public interface OnSecondItemListener {
        void onSecondRecyclerClick(View view, int position);
    }

    public interface OnThirdItemListener {
        void onThirdRecyclerClick(View view, int position);
    }
}
