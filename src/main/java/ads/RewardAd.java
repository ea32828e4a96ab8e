/*
 * A rewarded video ad that reports its outcome to a RewardListener.
 */
package ads;

/**
 * 激励视频广告
 */
public interface RewardAd {
    void show(RewardListener<?> listener);

    void onDestroy();

    interface RewardListener<T> {
        void onRewardVideoGG(T t);
    }
}
