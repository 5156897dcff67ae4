// Stand-in for GalleryFinal: one picked or taken photo.
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {
    private final String mPhotoPath;

    public PhotoInfo(String photoPath) {
        mPhotoPath = photoPath;
    }

    public String getPhotoPath() {
        return mPhotoPath;
    }
}
