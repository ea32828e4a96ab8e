/*
 * Loads feed ads through TTAdNative for one activity and passes them to a FeedAdListener. One
 * shared loader is kept, and getInstance replaces it whenever another activity asks.
 */
package ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * 原生信息流广告加载 (one instance, for the activity last asked for)
 */
class NativeAdLoader private constructor(private val activity: Activity) {

    companion object {
        private var instance: NativeAdLoader? = null

        fun getInstance(activity: Activity): NativeAdLoader {
            // Compares by identity; a null instance also passes this test, so the first call
            // builds a loader.
            if (instance?.activity !== activity) {
                instance = NativeAdLoader(activity)
            }
            return instance!!
        }
    }

    fun loadFeedAds(mediaId: String, minSize: Float, count: Int, listener: FeedAdListener<TTFeedAd>) {
        TTAdNative(activity).loadFeedAd(mediaId, count) { ads ->
            listener.onADLoaded(ads)
            // Reports minSize as both width and height, once per ad, after onADLoaded.
            ads.forEach { listener.onRenderSuccess(it, minSize, minSize) }
        }
    }

    fun release() {
        // Clears the slot only while it still holds this loader, so an old loader cannot drop a
        // newer one.
        if (instance === this) {
            instance = null
        }
    }

    fun onDestroy() = release()
}
