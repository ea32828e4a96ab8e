// Stand-in for Pangle's TTRewardVideoAd: "plays" on the main looper, then reports the reward (earned unless a test says not) and the close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onRewardVerify(boolean rewardVerify);

        void onAdClose();
    }

    private static boolean rewardEarned = true;
    private RewardAdInteractionListener listener;

    // For tests: whether the next plays earn the reward.
    public static void setRewardEarned(boolean earned) {
        rewardEarned = earned;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Nothing is shown, and only these two callbacks fire.
            listener.onRewardVerify(rewardEarned);
            listener.onAdClose();
        });
    }
}
