// Stand-in for GalleryFinal's ThemeConfig: the colours of GalleryFinal's own screens. The system
// picker and camera used here keep their own look, so the values are not kept.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static class Builder {
        public Builder setTitleBarBgColor(int color) {
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            return this;
        }

        public Builder setTitleBarIconColor(int color) {
            return this;
        }

        public Builder setFabNornalColor(int color) {
            return this;
        }

        public Builder setCheckNornalColor(int color) {
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            return this;
        }

        public Builder setIconBack(int iconBack) {
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
