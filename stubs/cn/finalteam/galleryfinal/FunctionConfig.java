// Stand-in for GalleryFinal: what one pick may do - how many photos, and the crop of the result.
package cn.finalteam.galleryfinal;

/**
 * Stores the pick limit, which defaults to 9, and the crop settings; GalleryActivity reads them
 * all through package access.
 */
public class FunctionConfig {
    int mutiSelectMaxSize = 9;
    boolean enableCrop, cropSquare;
    int cropWidth, cropHeight;

    public static class Builder {
        private final FunctionConfig mConfig = new FunctionConfig();

        public Builder setMutiSelectMaxSize(int maxSize) {
            mConfig.mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            mConfig.enableCrop = enable;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            mConfig.cropSquare = square;
            return this;
        }

        public Builder setCropWidth(int width) {
            mConfig.cropWidth = width;
            return this;
        }

        public Builder setCropHeight(int height) {
            mConfig.cropHeight = height;
            return this;
        }

        /** 选图页本身就是预览，没有编辑器：这两项不起作用 */
        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public FunctionConfig build() {
            return mConfig;
        }
    }
}
