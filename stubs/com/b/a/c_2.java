// Stand-in for the image loader (Glide) under its shrunk name com.b.a.c_2: loads an image file into
// an ImageView, on the calling thread, with the framework's BitmapFactory.
package com.b.a;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.b.a.g.e;

public class c_2 {
    private String path;
    private e options = new e();

    /** A loader for the context. */
    public static c_2 b(Context context) {
        return new c_2();
    }

    /** The file to load. */
    public c_2 a(String path) {
        this.path = path;
        return this;
    }

    /** The request options. */
    public c_2 a(e options) {
        this.options = options;
        return this;
    }

    /** Loads the file into the view. */
    public void a(ImageView view) {
        if (options.fitCenter) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        view.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
