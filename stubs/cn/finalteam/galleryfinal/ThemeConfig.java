// Stand-in for GalleryFinal: the picker's theme; the stand-in picker has the default look only.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
