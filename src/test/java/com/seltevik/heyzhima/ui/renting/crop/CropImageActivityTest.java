/*
 * Runs CropImageActivity end to end under Robolectric with native graphics, so Bitmap compress and
 * decode work on real pixels. The test writes a 400x200 PNG into the cache, opens the crop screen
 * on it with a chosen output URI, and presses the confirm view. It then checks the result code,
 * the returned URI and the size of the saved JPEG.
 */
package com.seltevik.heyzhima.ui.renting.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.seltevik.heyzhima.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    /** A 400x200 photo cropped 1:1 comes back as a 200x200 JPEG at the asked output file. */
    @Test
    public void returnsTheCroppedFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File source = new File(context.getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // The bitmap is blank; only its size matters, because the assertions check dimensions
            // and never pixel content.
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File output = new File(context.getCacheDir(), "cropped.jpeg");
        CropImageOptions options = new CropImageOptions();
        // Only aspectRatioX is set here. The assertions expect a square whose side equals the
        // shorter source edge, so 400x200 gives 200x200.
        options.aspectRatioX = 1;
        options.outputUri = Uri.fromFile(output);

        ActivityController<CropImageActivity> controller = Robolectric.buildActivity(CropImageActivity.class,
                CropImageActivity.bulidIntent(context, Uri.fromFile(source), options));
        // setTheme has to run on the unstarted activity, before setup() calls onCreate, so the
        // layout inflates with this AppCompat theme.
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        CropImageActivity activity = controller.setup().get();
        // Clicking confirm is expected to crop, write the file and set the result in the same
        // call, since the assertions follow with no waiting.
        activity.findViewById(R.id.tvCropSure).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CropImage.ActivityResult result = CropImage.getActivityResult(shadowOf(activity).getResultIntent());
        assertEquals(output.getPath(), result.getUri().getPath());
        assertTrue(output.length() > 0);
        // inJustDecodeBounds reads only the image header and fills outWidth and outHeight without
        // decoding any pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(output)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals(200, bounds.outWidth);
        assertEquals(200, bounds.outHeight);
    }
}
