// Stand-in for GalleryFinal: the image loader that the app gives to CoreConfig, which fills the picker's thumbnails.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    /** 把本地图片 path 显示到 imageView，按 width x height 解码 */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
