/*
 * Shows one feed ad as a banner inside the given container at the given size. show reveals the
 * container and loads only when no ad is held, so showing again after hide reuses the loaded ad.
 * hide only changes visibility, while destroy frees the ad and detaches the container from its
 * parent. A dislike frees the ad and clears the field, so the next show loads a new one.
 */
package com.tordatec.gg.csj.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.tordatec.gg.R;

import ads.BannerAd;

/**
 * 穿山甲 Banner: the ad fills the container; closing it (dislike) removes it and tells the listener
 */
public class Banner_csj implements BannerAd {
    private final Activity activity;
    private final ViewGroup container;
    private final int width;
    private final int height;
    private TTFeedAd ad;
    /**
     * Replaced on each show; the dislike callback reports to whichever listener was set last.
     */
    private BannerListener listener;

    public Banner_csj(Activity activity, Lifecycle lifecycle, ViewGroup container, int width, int height) {
        this.activity = activity;
        this.container = container;
        this.width = width;
        this.height = height;
    }

    @Override
    public void show(BannerListener listener) {
        this.listener = listener;
        container.setVisibility(View.VISIBLE);
        if (ad == null) {
            // Asks for one ad and takes element 0 of the returned list, then attaches it through
            // addAd.
            new TTAdNative(activity).loadFeedAd(activity.getString(R.string.banner_media_id), 1, ads -> addAd(ads.get(0)));
        }
    }

    private void addAd(TTFeedAd feedAd) {
        ad = feedAd;
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Destroys and forgets the ad before telling the listener, so a show called from
                // onBannerClose starts a fresh load.
                ad.destroy();
                ad = null;
                if (listener != null) {
                    listener.onBannerClose();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
        // width and height become the ad view's layout size inside the container, in pixels or as
        // MATCH_PARENT/WRAP_CONTENT.
        container.addView(ad.getAdView(), new FrameLayout.LayoutParams(width, height));
    }

    @Override
    public void hide() {
        container.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
        ((ViewGroup) container.getParent()).removeView(container);
    }
}
