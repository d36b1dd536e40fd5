// Stand-in for GalleryFinal's ImageLoader: the app hands one to CoreConfig. The system picker and
// camera that stand in for GalleryFinal's own screens draw their images themselves, so nothing is
// asked of it.
package cn.finalteam.galleryfinal;

public interface ImageLoader {
}
