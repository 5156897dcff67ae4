/*
 * Shows a list of image URLs as full-screen pages that swipe left and right, starting at a
 * position passed in the launching Intent. buildIntent packs the list and start index under two
 * extras; onCreate reads them back, builds the pager adapter and wires a page listener that keeps
 * a "current/total" label in step with the visible page. The adapter creates one PhotoView per
 * page and loads its URL through Glide. A tap on any picture, like the return icon, passes the
 * click up through OnPictureClickListener and closes the screen.
 */
package com.seltevik.heyzhima.ui.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.customviews.HackyViewPager;
import com.seltevik.heyzhima.customviews.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 图片浏览页:左右滑动查看图片列表,从传入的位置开始显示
 */

public class FindShowPictureActivity  extends AppCompatActivity {
    private ImageView  mIm_return;

    /**
     * Extra keys shared by buildIntent and onCreate, so both sides must use these same constants
     * for the list and start index to survive the trip.
     */
    private static final String PICTURE_LIST = "pictures";
    private static final String PICTURE_POSITION = "position";

    private ArrayList<String> mPictures;
    private int                  mPosition;//当前图片的位置
    private SamplePagerAdapter   mPagerAdapter;//图片Adapter
    private TextView             mTv_position;//当前图片操作：如1/9

    /**
     * Callers should launch with this Intent, since onCreate expects the list extra and falls back
     * to index 0 when the position extra is absent.
     */
    public static Intent buildIntent(Context context, ArrayList<String> list, int startPosition) {
        Intent intent = new Intent(context, FindShowPictureActivity.class);
        intent.putStringArrayListExtra(PICTURE_LIST, list);
        intent.putExtra(PICTURE_POSITION, startPosition);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_picture);

        // The layout's pager is a HackyViewPager, and it is only used here through the plain
        // ViewPager API.
        ViewPager viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        mIm_return = (ImageView) findViewById(R.id.im_return);
        mTv_position= (TextView) findViewById(R.id.tv_position);

        // The list comes back exactly as stored by buildIntent; the adapter reads it for both page
        // count and URLs.
        mPictures=getIntent().getStringArrayListExtra(PICTURE_LIST);
        mPosition=getIntent().getIntExtra(PICTURE_POSITION,0);

        mPagerAdapter=new SamplePagerAdapter(mPictures,mPosition);
        viewPager.setAdapter(mPagerAdapter);

        viewPager.addOnPageChangeListener(onPagerListener);
        // Called by hand so the label is set at once. For a start at 0 the pager's current item
        // does not change, so no selection event would fire. With 9 pictures and start 0 it shows
        // "1/9".
        onPagerListener.onPageSelected(mPosition);//刚开始进来就调用,显示初始页码

        // Jumps straight to the requested page; for a start of 2 the label reads "3/9".
        viewPager.setCurrentItem(mPosition);//设置当前位置


        mIm_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        // A tap on any picture closes the screen, the same as the return icon.
        mPagerAdapter.setOnPictureClickListener(new SamplePagerAdapter.OnPictureClickListener() {
            @Override
            public void OnPhoto() {
                finish();
            }
        });


    }

    ViewPager.OnPageChangeListener onPagerListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            int total_page = mPagerAdapter.getCount();
            // The index is zero-based, so 1 is added for display: page index 4 of 9 becomes "5/9".
            String result = 1+i + "";
            mTv_position.setText(result + "/" + total_page);

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };










    /**
     * Page views are built on demand by the pager and removed when they scroll out of its kept
     * range, so only a few PhotoViews exist at once.
     */
    static class SamplePagerAdapter extends PagerAdapter {

        private ArrayList<String> pictures;
        private int position;
        private OnPictureClickListener mOnPictureClickListener;
        //定义单击事件接口,透传出去
        public interface OnPictureClickListener{
            void OnPhoto();
        }




        public SamplePagerAdapter(ArrayList<String> pictures, int position) {
            this.pictures = pictures;
            this.position=position;
        }

        @Override
        public int getCount() {
            // Returns the list size, so an empty list gives zero pages.
            if (pictures.size() > 0) {
                return pictures.size();
            }
            return 0;

        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // A fresh PhotoView per page, so each page's zoom state is its own.
            PhotoView photoView = new PhotoView(container.getContext());
            String url = pictures.get(position);

            // The same icon is shown while loading and when loading fails, so a page is never left
            // blank.
            Glide.with(container.getContext())
                    .load(url)
                    .asBitmap()
                    .placeholder(R.mipmap.pic_icon)
                    .error(R.mipmap.pic_icon)
                    .into(photoView);

            // The pager does not add page views itself, so the view must be attached here before
            // it is returned.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            //单击事件透传出去
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is optional; taps are ignored until setOnPictureClickListener
                    // is called.
                    if (mOnPictureClickListener!=null){
                        mOnPictureClickListener.OnPhoto();
                    }
                }
            });

            // The view itself serves as the page key that isViewFromObject and destroyItem
            // receive.
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView from instantiateItem, using the view that was returned as the
            // key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check works because the key returned for each page is its own view.
            return view == object;
        }

        public void setOnPictureClickListener(OnPictureClickListener onPictureClickListener) {
            mOnPictureClickListener = onPictureClickListener;
        }
    }
}
