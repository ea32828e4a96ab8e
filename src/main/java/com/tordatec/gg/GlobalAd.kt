package com.tordatec.gg

import bean.NativeAdBean
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * 全局原生广告池: the exit dialog and the popup show ads from it
 */
class GlobalAd private constructor() {

    companion object {
        private val instance = GlobalAd()

        fun getInstance(): GlobalAd = instance
    }

    private val adList = mutableListOf<NativeAdBean>()

    fun getAdList(): MutableList<NativeAdBean> = adList

    fun createAdBean(isTemp: Boolean, ad: TTFeedAd, width: Float, height: Float): NativeAdBean =
        NativeAdBean(isTemp, ad, width, height).also { adList.add(it) }

    /**
     * Returns the first pooled ad whether or not it is showing, or null when the pool is empty.
     */
    fun getNativeAdBean(): NativeAdBean? = adList.firstOrNull()

    fun destroyListAd() {
        // Unlike release, this also destroys ads that are showing.
        adList.forEach { it.getAd<TTFeedAd>()?.destroy() }
        adList.clear()
    }

    /**
     * 释放不在展示中的广告
     */
    fun release() {
        // filter makes a copy, so removing from adList inside forEach doesn't disturb the
        // iteration.
        adList.filter { !it.isShowing() }.forEach {
            it.getAd<TTFeedAd>()?.destroy()
            adList.remove(it)
        }
    }

    fun onExitClick() = onExitCanceled()

    /**
     * 退出被取消: the pooled ads are free for the next dialog
     */
    fun onExitCanceled() = adList.forEach { it.setShowing(false) }
}
