/*
 * Tests open the full-size image viewer from two screens and check that it starts on the tapped
 * picture. One source is repair photos the test server serves, the other is files just picked from
 * the gallery on the public repair form. preview checks that an intent targets
 * ImagePreviewActivity and builds the activity, and pager fetches its view pager. touch fakes a
 * horizontal drag on any view, and the test moves the pager's scroll forward by hand. The
 * 2000dp-tall screen gives each list room to lay out all its rows as children, so getChildAt can
 * reach each one.
 */
package com.seltevik.heyzhima.ui.mine;

import static com.seltevik.heyzhima.ui.mine.BuildingManagerTest.next;
import static com.seltevik.heyzhima.ui.mine.PersonalInfoActivityTest.idle;
import static com.seltevik.heyzhima.ui.mine.PersonalInfoActivityTest.waitFor;
import static com.seltevik.heyzhima.ui.renting.activity.RentReleaseTest.collect;
import static com.seltevik.heyzhima.ui.renting.activity.RentReleaseTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.TestZlpApplication;
import com.seltevik.heyzhima.customviews.PhotoViewPager;
import com.seltevik.heyzhima.ui.others.ImagePreviewActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 看大图：报修详情里服务器上的照片、公共报修里刚选的本地照片，都从点的那张起看。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ImagePreviewTest {

    static ImagePreviewActivity preview(Intent intent) {
        assertEquals(ImagePreviewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
    }

    static PhotoViewPager pager(ImagePreviewActivity a) {
        return a.findViewById(R.id.vpImage);
    }

    @Test
    public void aRepairsPhotosOpenAtTheTappedOne() {
        // Changes the first repair in the server table so its detail returns three image URLs.
        JsonObject repair = TestZlpApplication.server.state().table("repairs").get(0);
        JsonArray images = new JsonArray();
        for (String f : new String[]{"seed_r1.png", "seed_r2.png", "seed_r3.png"}) images.add(TestZlpApplication.server.url() + "files/" + f);
        repair.add("cs_image", images);
        TestSupport.login(TestSupport.OWNER);
        RepairHistoryActivity history = Robolectric.buildActivity(RepairHistoryActivity.class,
                RepairHistoryActivity.buildIntent(RuntimeEnvironment.getApplication(), 10, 1)).setup().get();
        RecyclerView list = history.findViewById(R.id.rvData);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        RepairDetailActivity detail = Robolectric.buildActivity(RepairDetailActivity.class, next(history)).setup().get();
        RecyclerView photos = detail.findViewById(R.id.rvPhoto);
        waitFor(() -> photos.getChildCount() == 3);
        // Taps the third photo, index 2.
        photos.getChildAt(2).performClick();
        Intent intent = next(detail);
        List<Uri> uris = intent.getParcelableArrayListExtra("intent_image_uri_list");
        // The list still starts with the first image; the tapped position travels apart from it,
        // as the pager's current item 2 shows.
        assertEquals(Uri.parse(images.get(0).getAsString()), uris.get(0));
        ImagePreviewActivity p = preview(intent);
        assertEquals(3, pager(p).getAdapter().getCount());
        assertEquals(2, pager(p).getCurrentItem());
        // 向右滑一页，再点图片就关掉
        PhotoViewPager pager = pager(p);
        // Dragging from a quarter to three quarters of the width moves right, which pages back
        // from 2 to 1.
        touch(pager, pager.getWidth() / 4f, pager.getWidth() * 3 / 4f);
        assertEquals(1, pager.getCurrentItem());
        for (int i = 0; i < 60; i++) { // 滑动的动画由每帧的绘制推进，测试里没有绘制
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Each 16 ms step runs the pager's scroller once; 60 steps cover about 960 ms, so the
            // settle ends before the next tap.
            pager.computeScroll();
        }
        // A press and release at the centre with no movement is a tap, which closes the preview.
        touch(pager, pager.getWidth() / 2f, pager.getWidth() / 2f);
        assertTrue(p.isFinishing());
    }

    /** 在高度一半处按下、横移到 toX、抬起，再等过双击的时限 */
    static void touch(View v, float fromX, float toX) {
        // Every event shares down time t, so together they form one gesture.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 20 ms apart, the i-th at i/10 of the way. For example, from 90 to 270 they
            // land at 108, 126 and so on up to 270.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, 0));
        }
        // The release comes 20 ms after the last move, at the end point.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aRepairWithoutPhotosShowsNoGrid() {
        TestSupport.login(TestSupport.OWNER);
        RepairDetailActivity detail = Robolectric.buildActivity(RepairDetailActivity.class,
                RepairDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        // Waits for the loaded content, so rvPhoto is checked only after the detail has arrived.
        waitFor(() -> "厨房水龙头漏水".contentEquals(((TextView) detail.findViewById(R.id.tvContent)).getText()));
        assertEquals(View.GONE, detail.findViewById(R.id.rvPhoto).getVisibility());
    }

    @Test
    public void publicRepairPreviewsThePickedFilesFromTheTappedOne() throws IOException {
        // Writes both files and returns the first; the second sits in the same folder, which the
        // last checks rely on.
        File first = photo("a.png", "b.png");
        TestSupport.login(TestSupport.OWNER);
        PropertyServicePublicRepairActivity repair = Robolectric.buildActivity(PropertyServicePublicRepairActivity.class,
                PropertyServicePublicRepairActivity.buildIntent(RuntimeEnvironment.getApplication(), 10)).setup().get();
        RecyclerView photos = repair.findViewById(R.id.rvPhoto);
        // Before picking, the list has one child, the slot that starts a pick.
        waitFor(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).performClick();
        waitFor(() -> BuildingManagerTest.popup() != null && BuildingManagerTest.popup().isShowing());
        BuildingManagerTest.popup().getContentView().findViewById(R.id.btnPickPhoto).performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, next(repair)).setup().get();
        List<GridView> grids = new ArrayList<>();
        collect(gallery.findViewById(android.R.id.content), GridView.class, grids);
        // Selects the first two pictures in the gallery's first grid.
        grids.get(0).performItemClick(null, 0, 0);
        grids.get(0).performItemClick(null, 1, 1);
        ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // Three items: the two picked photos plus the pick slot.
        waitFor(() -> photos.getAdapter().getItemCount() == 3);
        // Lets the new rows lay out before one is tapped.
        idle();
        // Taps the second photo, which is the first picked file.
        photos.getChildAt(1).performClick();
        Intent intent = next(repair);
        List<Uri> uris = intent.getParcelableArrayListExtra("intent_image_uri_list");
        // Only the two photos are passed; the pick slot is left out.
        assertEquals(2, uris.size());
        assertEquals("file", uris.get(0).getScheme());
        // The second URI points into the folder where both files were written.
        assertEquals(first.getParent(), new File(uris.get(1).getPath()).getParent());
        ImagePreviewActivity p = preview(intent);
        assertEquals(1, pager(p).getCurrentItem());
    }
}
