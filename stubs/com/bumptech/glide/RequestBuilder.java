// Stand-in for Glide's RequestBuilder: loads an image file into an ImageView, on the calling
// thread, with the framework's BitmapFactory.
package com.bumptech.glide;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

public class RequestBuilder {
    private final String path;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(String path) {
        this.path = path;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    /** Loads the file into the view. */
    public void into(ImageView view) {
        if (options.fitCenter) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        view.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
