// Stand-in for Pangle's TTFeedAd: a feed ad, the plain TTNativeAd stand-in.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    public TTFeedAd(Context context) {
        super(context);
    }
}
