package bean

/**
 * 一条原生广告及其渲染尺寸
 */
class NativeAdBean(val isTemp: Boolean, @JvmField val ad: Any, val width: Float, val height: Float) {

    /**
     * GlobalAd.release keeps beans marked showing; onExitCanceled clears the mark.
     */
    private var showing = false

    /**
     * the ad as a T, or null when it is none
     */
    inline fun <reified T> getAd(): T? = ad as? T

    fun isShowing() = showing

    fun setShowing(showing: Boolean) {
        this.showing = showing
    }
}
