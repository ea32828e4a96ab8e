/*
 * Each show loads a new rewarded video through TTAdNative and plays it in the activity as soon as
 * it arrives. When it closes, the listener held at that moment is told whether the reward was
 * verified. onDestroy clears that listener, so later closes go unreported.
 */
package com.tordatec.gg.csj.rewardVideoGG;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tordatec.gg.R;

import ads.RewardAd;

/**
 * 穿山甲激励视频: loads and plays one video per show, then tells the listener whether the reward was earned
 */
public class RewardVideoGG_csj implements RewardAd {
    private final Activity activity;
    private RewardListener listener;

    public RewardVideoGG_csj(Activity activity, Lifecycle lifecycle) {
        this.activity = activity;
    }

    @Override
    public void show(RewardListener<?> listener) {
        this.listener = listener;
        new TTAdNative(activity).loadRewardVideoAd(activity.getString(R.string.reward_media_id), ad -> {
            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                // One flag per loaded ad, false until onRewardVerify reports otherwise, so closing
                // early reports false.
                boolean earned;

                @Override
                public void onRewardVerify(boolean rewardVerify) {
                    earned = rewardVerify;
                }

                @Override
                @SuppressWarnings("unchecked")
                public void onAdClose() {
                    // Reads the field, not show's argument, so a later show or onDestroy changes
                    // who hears this close. The value arrives as a Boolean whatever T the caller
                    // declared.
                    if (RewardVideoGG_csj.this.listener != null) {
                        RewardVideoGG_csj.this.listener.onRewardVideoGG(earned);
                    }
                }
            });
            ad.showRewardVideoAd(activity);
        });
    }

    // a destroyed reward ad reports nothing more
    @Override
    public void onDestroy() {
        listener = null;
    }
}
