// Stand-in for Glide's RequestOptions.
package com.bumptech.glide.request;

public class RequestOptions {
    public boolean fitCenter;

    /** Scales the image to fit the view, keeping its proportions. */
    public RequestOptions fitCenter() {
        fitCenter = true;
        return this;
    }
}
