/*
 * Tests the rental photo flow across RentReleaseActivity, PictureSelectorActivity,
 * RentPhotoListActivity, CropImageActivity and RentTakePhotoActivity. RentReleaseTest's helpers
 * lay out lists, open the next started screen and write photo files. Each screen is built from the
 * intent the previous one started, and results are fed back with receiveResult, so the order of
 * calls follows the user's steps. The photos the release screen keeps are read back as a sticky
 * PhotoList on EventBus. The JpegCamera shadow lets the camera path produce real JPEG bytes.
 */
package com.seltevik.heyzhima.ui.renting.activity;

import static com.seltevik.heyzhima.base.TestSupport.await;
import static com.seltevik.heyzhima.ui.renting.activity.RentReleaseTest.idle;
import static com.seltevik.heyzhima.ui.renting.activity.RentReleaseTest.open;
import static com.seltevik.heyzhima.ui.renting.activity.RentReleaseTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.seltevik.heyzhima.R;
import com.seltevik.heyzhima.base.TestSupport;
import com.seltevik.heyzhima.base.ZlpApplication;
import com.seltevik.heyzhima.ui.renting.bean.PhotoList;
import com.seltevik.heyzhima.ui.renting.crop.CropImageActivity;
import com.seltevik.heyzhima.ui.renting.picselector.PictureSelector;
import com.seltevik.heyzhima.ui.renting.picselector.PictureSelectorActivity;
import com.seltevik.heyzhima.ui.renting.picselector.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

/** 出租房源的图片：选图、在图片列表里拖动换位、裁剪、删除，以及拍照后在图库里选它。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp", shadows = RentPhotoTest.JpegCamera.class)
public class RentPhotoTest {

    @Before
    public void login() {
        TestSupport.login(TestSupport.OWNER);
        shadowOf(ZlpApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static String path(Object media) {
        // The photo list holds plain Objects. Here each one is a LocalMedia.
        return ((LocalMedia) media).getPath();
    }

    private static void touch(RecyclerView rv, long down, int action, float x, float y) {
        // Every event of one gesture shares its down time, while the event time is now. Idling
        // after each event lets the grid react step by step.
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
        idle();
    }

    @Test
    public void photoGridReordersByDragCropsAndRemovesThenHandsTheListBack() throws IOException {
        // photo returns the first file written. The second lies in the same folder.
        File first = photo("a.png", "b.png");
        File second = new File(first.getParentFile(), "b.png");
        RentReleaseActivity release = Robolectric.buildActivity(RentReleaseActivity.class, RentReleaseActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        release.findViewById(R.id.rl_photo).performClick();
        ShadowActivity.IntentForResult request = shadowOf(release).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).setup().get();
        // Position 0 of the picker opens the camera (see the next test), so positions 1 and 2 are
        // the two photos, picked in that order.
        RentReleaseTest.laidOut(picker, R.id.rvPicker, 3).findViewHolderForAdapterPosition(1).itemView.performClick();
        RentReleaseTest.laidOut(picker, R.id.rvPicker, 3).findViewHolderForAdapterPosition(2).itemView.performClick();
        RentReleaseTest.done(picker);
        // The picker's result is handed back by hand, and that opens the photo list. Its finish
        // returns to the release screen.
        shadowOf(release).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        open(release, RentPhotoListActivity.class).findViewById(R.id.tv_finish).performClick();
        idle();

        // 再从“编辑”打开图片列表
        release.findViewById(R.id.tv_edit).performClick();
        RentPhotoListActivity photos = open(release, RentPhotoListActivity.class);
        // The count label is the photo number followed by the sheets string.
        assertEquals("2" + photos.getString(R.string.tv_amount_of_sheets), ((TextView) photos.findViewById(R.id.tv_piccount)).getText().toString());

        // 长按第一张拖到第二张的位置
        RecyclerView grid = photos.findViewById(R.id.rv_list);
        // Three children: the two photos and one more cell. Waiting for a non-zero width makes
        // sure the touch points are computed from real positions.
        await(() -> grid.getChildCount() == 3 && grid.getChildAt(1).getWidth() > 0);
        View a = grid.getChildAt(0);
        View b = grid.getChildAt(1);
        float y = a.getTop() + a.getHeight() / 2f;
        float x0 = a.getLeft() + a.getWidth() / 2f;
        float x1 = b.getLeft() + b.getWidth() * 3 / 4f; // 过了第二张的右边才换位
        long down = SystemClock.uptimeMillis();
        touch(grid, down, MotionEvent.ACTION_DOWN, x0, y);
        // Holding past the long-press and tap timeouts, plus 50 ms, starts the drag before any
        // move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50));
        // Ten even steps from a's centre to x1 carry the drag across b gradually.
        for (int i = 1; i <= 10; i++) touch(grid, down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y);
        touch(grid, down, MotionEvent.ACTION_UP, x1, y);

        // 拖动后第一次点图片只是重排，再点才裁剪；裁剪后的图换下原位置的图
        await(() -> grid.findViewHolderForAdapterPosition(0) != null);
        while (shadowOf(photos).getNextStartedActivity() != null) continue;
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
        idle();
        assertNull(shadowOf(photos).peekNextStartedActivity());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // The crop source is b.png, which shows the drag moved it to position 0.
        assertEquals(second.getPath(), ((android.net.Uri) crop.intent.getParcelableExtra("extra_source")).getPath());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.tvCropSure).performClick();
        // Confirming the crop and feeding its result back replaces the photo at position 0.
        shadowOf(photos).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();

        // 删掉第二张（原来的第一张），完成
        await(() -> grid.findViewHolderForAdapterPosition(1) != null);
        // Position 1 now holds a.png. Its close button removes it, leaving one photo.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_close).performClick();
        idle();
        assertEquals("1" + photos.getString(R.string.tv_amount_of_sheets), ((TextView) photos.findViewById(R.id.tv_piccount)).getText().toString());
        photos.findViewById(R.id.tv_finish).performClick();
        idle();

        assertTrue(photos.isFinishing());

        // 出租页收下的图片：再点“编辑”时交给图片列表的那份
        release.findViewById(R.id.tv_edit).performClick();
        // The photos are read back from the sticky PhotoList after the second edit click. The one
        // path left must be a new, non-empty file, not b.png itself.
        PhotoList kept = EventBus.getDefault().getStickyEvent(PhotoList.class);
        assertEquals(1, kept.getPhotoList().size());
        String cropped = path(kept.getPhotoList().get(0));
        assertTrue(cropped, !cropped.equals(second.getPath()) && new File(cropped).length() > 0);
    }

    @Test
    public void aTakenPhotoIsSavedAndThenPickedInTheGallery() {
        // Storage is marked mounted so the taken photo can be written to external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RentReleaseActivity release = Robolectric.buildActivity(RentReleaseActivity.class, RentReleaseActivity.buildIntent(ZlpApplication.getInstance())).setup().get();
        release.findViewById(R.id.rl_photo).performClick();
        ActivityController<PictureSelectorActivity> pickerScreen = Robolectric.buildActivity(PictureSelectorActivity.class,
                shadowOf(release).getNextStartedActivityForResult().intent).setup();
        PictureSelectorActivity picker = pickerScreen.get();
        RecyclerView cells = RentReleaseTest.laidOut(picker, R.id.rvPicker, 1);
        // Position 0 opens the camera screen.
        cells.findViewHolderForAdapterPosition(0).itemView.performClick();
        RentTakePhotoActivity camera = open(picker, RentTakePhotoActivity.class);

        // 预览面建好后相机打开
        View surface = camera.findViewById(R.id.cs_camera);
        SurfaceHolder holder = ((android.view.SurfaceView) surface).getHolder();
        // The shadow surface does not create itself, so every registered callback is told of
        // creation and a 1080×1920 size. The camera opens on that.
        for (SurfaceHolder.Callback c : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            c.surfaceCreated(holder);
            c.surfaceChanged(holder, 0, 1080, 1920);
        }
        camera.findViewById(R.id.bt_take_photo).performClick();
        TextView count = camera.findViewById(R.id.tv_count);
        // The saved photo updates the count asynchronously, so the label is awaited.
        await(() -> "1".equals(count.getText().toString()));
        assertEquals("完成", ((TextView) camera.findViewById(R.id.tv_finish)).getText().toString());

        Intent scan = null;
        // The last media-scan broadcast names the saved file.
        for (Intent i : shadowOf(ZlpApplication.getInstance()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())) scan = i;
        }
        File saved = new File(scan.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "rentingPhoto"), saved.getParentFile());
        assertTrue(saved.length() > 0);
        camera.findViewById(R.id.tv_finish).performClick();
        assertTrue(camera.isFinishing());

        // 媒体扫描收下新照片后，回到选图页时它列在图库里
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new RentReleaseTest.Media(saved.getPath()));
        // With the MediaStore provider now returning the saved path, pausing and resuming makes
        // the picker list the new photo at position 1.
        pickerScreen.pause().resume();
        RentReleaseTest.laidOut(picker, R.id.rvPicker, 2).findViewHolderForAdapterPosition(1).itemView.performClick();
        RentReleaseTest.done(picker);
        assertEquals(saved.getPath(), PictureSelector.obtainMultipleResult(shadowOf(picker).getResultIntent()).get(0).getPath());
    }

    /** 相机替身：拍下一张 40x30 的 JPEG */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Ignores the shutter and raw callbacks. It calls jpeg at once, on the caller's thread,
         * with a null Camera and the bytes of a blank 40×30 bitmap compressed at quality 90, so
         * jpeg must not be null.
         */
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }
}
