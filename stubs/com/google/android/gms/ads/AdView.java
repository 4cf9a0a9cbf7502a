// Stand-in for the Mobile Ads banner view. No ad network is reached and nothing is served: a load
// keeps its request and, once the main thread runs its queue, reports a blank ad loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /** The request of the last load. */
    public AdRequest getRequest() {
        return request;
    }

    /** A blank ad has nothing to refresh. */
    public void resume() {
    }

    /** A blank ad has nothing to refresh. */
    public void pause() {
    }

    /** No more callbacks. */
    public void destroy() {
        listener = null;
    }
}
