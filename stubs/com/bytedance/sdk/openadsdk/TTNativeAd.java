// Stand-in for Pangle's TTNativeAd: its view is a TextView "AD"; a click on it selects the dislike reason.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A click reports dislike reason 0 directly, with no dislike dialog; the activity argument is
 * ignored.
 */
public class TTNativeAd {
    private final TextView view;
    private TTAdDislike.DislikeInteractionCallback dislike;

    public TTNativeAd(Context context) {
        view = new TextView(context);
        view.setText("AD");
        view.setOnClickListener(v -> {
            if (dislike != null) {
                dislike.onSelected(0, "close", false);
            }
        });
    }

    public View getAdView() {
        return view;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void destroy() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
