/*
 * Receives a loaded batch of feed ads, then each ad's rendered size.
 */
package ads;

import java.util.List;

/**
 * 信息流广告加载回调
 */
public interface FeedAdListener<T> {
    void onRenderSuccess(T ad, float width, float height);

    void onADLoaded(List<T> ads);
}
