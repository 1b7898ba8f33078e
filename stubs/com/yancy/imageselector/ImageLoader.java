// Replacement for ImageSelector's ImageLoader: how the picker shows a thumbnail (the app hands its GlideLoader).
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
