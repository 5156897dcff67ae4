/*
 * Configures the GalleryFinal image picker for the app: cropping enabled, the default theme, and a
 * FrescoImageLoader bound to the given context. All of these go into one CoreConfig that is handed
 * to GalleryFinal.init. On API 18 and above, init first replaces the process-wide StrictMode VM
 * policy.
 */
package com.elladex.baseframe.utils.galleryfinal;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

public class GalleryFinalUtil {

    private GalleryFinalUtil() {
    }

    private static class SingletonHolder {
        private static final GalleryFinalUtil INSTANCE = new GalleryFinalUtil();
    }

    public static GalleryFinalUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void init(Context context) {
        if (Build.VERSION.SDK_INT >= 18) {
            // A builder with no detect calls yields an empty VM policy, and setting it replaces
            // any VM policy set earlier for the whole process.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        FunctionConfig functionConfig = new FunctionConfig.Builder().setEnableCrop(true).build();

        //配置imageloader
        FrescoImageLoader imageLoader = new FrescoImageLoader(context);

        ThemeConfig theme = new ThemeConfig.Builder().build();
        CoreConfig coreConfig = new CoreConfig.Builder(context, imageLoader, theme).setFunctionConfig(functionConfig).build();
        GalleryFinal.init(coreConfig);
    }
}
