/*
 * Loads an image from a URL string into an ImageView through Glide. While loading and on failure
 * it shows the default_img mipmap, caches the image on disk, scales it to fit inside the view and
 * fades it in.
 */
package com.telvafen.youxuntianxiaapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvafen.youxuntianxiaapp.R;

public class GlideUtils {

    public static void setImageBitmap(Context context, String picUrl, ImageView mImageView) {
        Glide.with(context)
                .load(picUrl)
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .crossFade()
                .into(mImageView);
    }

    /**
     * Runs the same request chain as setImageBitmap, so a change to one does not carry over to the
     * other.
     */
    public static void setMovieImage(Context context, String picUlr, ImageView mImageView) {
        Glide.with(context)
                .load(picUlr)
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .crossFade()
                .into(mImageView);
    }


}
