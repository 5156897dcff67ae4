/*
 * Shows full-screen, zoomable previews of a list of image URIs passed in the launching intent,
 * starting at a given index, and closes when any photo is tapped. buileIntent packs the URI list
 * and index, getIntentData reads them back at the start of doAfterCreateView, and ImageVpAdapter
 * turns each URI into a photo view with its own image controller before the pager shows them.
 */
package com.seltevik.heyzhima.ui.others;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.elladex.baseframe.utils.DensityUtils;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.ZlpBaseActivity;
import com.seltevik.heyzhima.customviews.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * 图片预览页
 */

public class ImagePreviewActivity extends ZlpBaseActivity {
    private static final String INTENT_IMAGE_URI_LIST = "intent_image_uri_list";
    private static final String INTENT_IMAGE_CURRENT_INDEX = "intent_image_current_index";


    @BindView(R.id.vpImage)
    PhotoViewPager mVpImage;

    /**
     * Null when the intent carries no list, in which case the adapter has no pages.
     */
    private ArrayList<Uri> mImageUriList;
    private int mCurrentIndex;

    /**
     * Starts the preview at the first image.
     */
    public static Intent buileIntent(Context context, ArrayList<Uri> imageUriList) {
        return buileIntent(context, imageUriList, 0);
    }

    public static Intent buileIntent(Context context, ArrayList<Uri> imageUriList, int currentIndex) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putParcelableArrayListExtra(INTENT_IMAGE_URI_LIST, imageUriList);
        intent.putExtra(INTENT_IMAGE_CURRENT_INDEX, currentIndex);
        return intent;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) return;
        mImageUriList = intent.getParcelableArrayListExtra(INTENT_IMAGE_URI_LIST);
        // Falls back to index 0 when the extra is absent.
        mCurrentIndex = intent.getIntExtra(INTENT_IMAGE_CURRENT_INDEX, 0);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void doAfterCreateView() {
        getIntentData();

        ImageVpAdapter imageVpAdapter = new ImageVpAdapter(mImageUriList);
        mVpImage.setAdapter(imageVpAdapter);
        // An index at or past the page count is ignored and the pager stays on its first page, so
        // index 5 with three images shows the first image.
        if (mCurrentIndex < imageVpAdapter.getCount()) {
            mVpImage.setCurrentItem(mCurrentIndex);
        }


    }

    @Override
    protected void setListener() {

    }


    /**
     * Builds one view per URI up front and keeps them all, so pages are added to and removed from
     * the container but never recreated.
     */
    class ImageVpAdapter extends PagerAdapter {
        private List<PhotoDraweeView> mImageList = new ArrayList<>();

        public ImageVpAdapter(ArrayList<Uri> imageUriList) {
            // A null list leaves the adapter with zero pages.
            if (imageUriList == null) return;
            for (int i = 0; i < imageUriList.size(); i++) {
                final PhotoDraweeView imagePhoto = new PhotoDraweeView(ImagePreviewActivity.this);

                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                controllerBuilder.setUri(imageUriList.get(i));
                // Resize options cap the decoded image at the device screen's pixel width and
                // height, which bounds memory use for large photos.
                controllerBuilder.setImageRequest(
                        ImageRequestBuilder.newBuilderWithSource(imageUriList.get(i))
                                .setResizeOptions(new ResizeOptions(
                                        DensityUtils.deviceWidthPX(ImagePreviewActivity.this),
                                        DensityUtils.deviceHeightPX(ImagePreviewActivity.this)
                                )).build()
                );
                // Handing over the view's current controller lets the builder reuse it instead of
                // allocating a new one.
                controllerBuilder.setOldController(imagePhoto.getController());

                controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        // Once the image has loaded, its real size is passed to the photo view so
                        // zoom and scale are computed against it.
                        if (imageInfo != null && imagePhoto != null) {
                            imagePhoto.update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    }
                });

                imagePhoto.setController(controllerBuilder.build());
                imagePhoto.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        ImagePreviewActivity.this.finish();
                    }

                });
                mImageList.add(imagePhoto);
            }
        }

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the instance stays in mImageList for a later
            // instantiateItem.
            container.removeView(mImageList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mImageList.get(position));
            // The view itself serves as the page key, which is why isViewFromObject compares by
            // identity.
            return mImageList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
