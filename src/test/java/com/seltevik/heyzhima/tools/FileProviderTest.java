/*
 * Checks that the app's FileProvider authorities hand out content URIs that open to the right file
 * bytes. One test goes through SystemProgramUtils.InstallApk and inspects the install intent it
 * starts; the other builds a URI directly with FileProvider.getUriForFile for a file in the cache
 * directory. Both read the URI back through the ContentResolver with the read helper.
 */
package com.seltevik.heyzhima.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.seltevik.heyzhima.utils.SystemProgramUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 应用自己的文件经 MyFileProvider（包名.fileprovider）给出 content uri，打开即读到文件。 */
@RunWith(RobolectricTestRunner.class)
public class FileProviderTest {

    /**
     * Opens the URI through the ContentResolver, so it resolves through the provider rather than
     * the file path, and reads every byte with Okio. The stream is closed by try-with-resources.
     */
    private static byte[] read(Uri uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return Okio.buffer(Okio.source(in)).readByteArray();
        }
    }

    @Test
    public void theDownloadedApkIsHandedToTheInstallerAsAContentUriThatOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The APK is placed under external storage in a folder named after the package, and its
        // parent folders are created first so the write succeeds.
        File apk = new File(Environment.getExternalStorageDirectory(), app.getPackageName() + "/heyzhima.apk");
        apk.getParentFile().mkdirs();
        byte[] bytes = {0x50, 0x4b, 3, 4, 42};
        Files.write(apk.toPath(), bytes);
        SystemProgramUtils.InstallApk(app, apk);
        // InstallApk starts the installer from the application context, so the intent is taken
        // from the application's shadow.
        Intent install = shadowOf(app).getNextStartedActivity();
        Uri uri = install.getData();
        // The URI must be a content URI under the package's fileprovider authority rather than a
        // file URI.
        assertEquals("content://com.seltevik.heyzhima.fileprovider", uri.getScheme() + "://" + uri.getAuthority());
        // Without the read-grant flag, the installer could not open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(bytes, read(uri));
    }

    /** 没有调用方要它的 uri：只看清单里它的 authority 和路径能给出缓存里的文件。 */
    @Test
    public void theAdProviderOpensAFileInTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File ad = new File(app.getCacheDir(), "ad.jpg");
        Files.write(ad.toPath(), new byte[]{7, 7});
        // getUriForFile throws IllegalArgumentException if no path configured for this authority
        // covers the cache file, so this line alone checks the provider's path setup.
        Uri uri = FileProvider.getUriForFile(app, "com.seltevik.heyzhima.adfileprovider", ad);
        assertArrayEquals(new byte[]{7, 7}, read(uri));
    }
}
