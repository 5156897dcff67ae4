// Stand-in for GalleryFinal: the global setup that GalleryFinal.init takes.
package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * The Builder drops the ThemeConfig here, while GalleryFinal styles its picker screens with it.
 */
public class CoreConfig {
    final Context context;
    final ImageLoader imageLoader;
    FunctionConfig functionConfig;

    private CoreConfig(Context context, ImageLoader imageLoader) {
        this.context = context.getApplicationContext();
        this.imageLoader = imageLoader;
    }

    public static class Builder {
        private final CoreConfig mConfig;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
            mConfig = new CoreConfig(context, imageLoader);
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            mConfig.functionConfig = functionConfig;
            return this;
        }

        public CoreConfig build() {
            return mConfig;
        }
    }
}
