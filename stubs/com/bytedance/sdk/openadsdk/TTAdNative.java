// Stand-in for Pangle's TTAdNative loader: answers on the main looper with plain-view ads, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public interface FeedAdListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * codeId is ignored and loading always succeeds; the real SDK can report failure through an
     * onError callback.
     */
    public void loadFeedAd(String codeId, int count, FeedAdListener listener) {
        main.post(() -> {
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new TTFeedAd(context));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(String codeId, RewardVideoAdListener listener) {
        main.post(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd()));
    }
}
