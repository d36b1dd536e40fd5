package com.telvafen.youxuntianxiaapp.ui.view;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * The image loader handed to GalleryFinal's CoreConfig.
 */
public class GlideImageLoader implements ImageLoader {
}
