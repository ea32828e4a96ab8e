/*
 * Keeps one process-wide AdManager that holds at most one banner instance, one reward instance and
 * one native loader reference, and releases them on request. The show calls create their instance
 * on first use and reuse it afterwards. The destroy calls release the instance and clear the
 * field, so the next show call builds a fresh one. CalroNiaHelper builds the exit overlay; this
 * class only remembers the view that was added, so closeCalroNia can remove it later.
 */
package app.calronia

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import ads.BannerAd
import ads.NativeAdLoader
import ads.RewardAd
import com.tordatec.gg.GlobalAd
import com.tordatec.gg.csj.banner.Banner_csj
import com.tordatec.gg.csj.nativeExpressGGList.GetNativeCSJ
import com.tordatec.gg.csj.rewardVideoGG.RewardVideoGG_csj
import container.BannerContainerBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import stack.ActivityStack

/**
 * 广告管理器
 */
class AdManager private constructor() {

    companion object {
        /**
         * 获取单例实例
         */
        @JvmStatic
        fun getInstance(): AdManager {
            // The holder object is initialised the first time it is accessed, so JVM class
            // initialisation creates the single AdManager once and guards it across threads.
            return InstanceHolder.instance
        }
    }

    /**
     * 单例持有类
     */
    private object InstanceHolder {
        val instance = AdManager()
    }

    /**
     * 广告实例管理 - 确保同一时间只有一个广告实例
     */
    private var bannerAd: BannerAd? = null
    private var rewardAd: RewardAd? = null
    private var nativeAd: NativeAdLoader? = null

    /**
     * 当前退出弹窗 (kept for closeCalroNia)
     */
    private var calroNiaView: View? = null

    /**
     * 销毁所有广告实例
     * 提供一站式释放所有广告资源的方法
     */
    fun destroyAll() {
        // 销毁列表广告
        GlobalAd.Companion.getInstance().destroyListAd()

        // 销毁Banner广告
        destroyBanner()
        
        // 销毁激励广告
        destroyReward()

        // 销毁插屏
        destroyNative()
        
        // 释放其他资源
        releaseResources()
    }

    /**
     * 销毁Banner广告实例
     */
    fun destroyBanner() {
        if (bannerAd != null) {
            bannerAd!!.destroy()
            // Clearing the field after destroy makes showBanner build a new instance on its next
            // call instead of reusing the destroyed one.
            bannerAd = null
        }
    }

    /**
     * 销毁激励广告实例
     */
    fun destroyReward() {
        if (rewardAd != null) {
            rewardAd!!.onDestroy()
            rewardAd = null
        }
    }

    /**
     * 释放其他资源
     */
    fun releaseResources() {
        // 目前没有其他资源需要释放，此处作为扩展点

    }

    /**
     * 显示退出广告，统一调用点，默认设置
     */
    fun showCalroNiaDefault(activity: Activity, lifecycle: Lifecycle?, adWidth: Float) {
        // On the default exit path every ad is released before ActivityStack exits the app, and
        // cancelling hands control back to GlobalAd's onExitCanceled.
        showCalroNiaWithListeners(activity, lifecycle, adWidth, { 
            destroyAll()
            ActivityStack.exitApp()
        }, { 
            GlobalAd.Companion.getInstance().onExitCanceled()
        })
    }

    /**
     * 显示退出广告，统一调用点，自定义监听器
     */
    fun showCalroNiaWithListeners(
        activity: Activity, 
        lifecycle: Lifecycle?,
        adWidth: Float,
        exitListener: View.OnClickListener?, 
        cancelListener: View.OnClickListener?
    ) {
        CalroNiaHelper.instance.showCalroNiaWithListeners(activity, lifecycle, adWidth, exitListener, cancelListener)
        // the helper adds the overlay last to the content view
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // This relies on the helper having just appended its overlay through addContentView, which
        // makes it the last child of android.R.id.content. If the index were out of range,
        // getChildAt would return null and calroNiaView would stay null.
        calroNiaView = content?.let { it.getChildAt(it.childCount - 1) }
    }

    /**
     * 关闭退出广告 (the overlay if still shown)
     */
    fun closeCalroNia() {
        (calroNiaView?.parent as? ViewGroup)?.removeView(calroNiaView)
        // Once the overlay is detached, the helper's pending ad callback skips it, because that
        // callback returns early when the overlay has no parent.
        calroNiaView = null
    }

    /**
     * 关闭Banner广告，对外暴露
     */
    fun hideBanner() {
        if (bannerAd != null) {
            // This only hides the banner; the instance stays in bannerAd, so a later showBanner
            // reuses it.
            bannerAd!!.hide()
        }
    }


    /**
     * 销毁原生模板广告
     */
    fun destroyNative() {
        if (nativeAd != null) {
            nativeAd!!.onDestroy()
            nativeAd = null
        }
    }

    /**
     * 显示原生模板广告，对外暴露
     */
    fun loadNativeAd(
        activity: Activity, 
        lifecycle: Lifecycle,
        adWidth: Float, 
        showCloseBtn: Boolean
    ) {

        // 加载并显示广告
        GetNativeCSJ.attach(activity)
            .bindLifecycle(lifecycle)
            .getAdObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The emitted item is ignored and the bean is read back from GlobalAd, so the
                // popup shows whatever native bean GlobalAd holds when the observable emits.
                val ggBean = GlobalAd.Companion.getInstance().getNativeAdBean()
                CalroNiaHelper.instance.showPopAd(activity, ggBean, adWidth, showCloseBtn)
            }
    }

    /**
     * 显示Banner广告 - 对外暴露
     * 确保只创建一个实例，防止重复创建
     */
    @JvmOverloads
    fun showBanner(
        activity: Activity, 
        lifecycle: Lifecycle?,
        adWidth: Int, 
        adHeight: Int, 
        listener: BannerAd.BannerListener? = null
    ) {
        // 构建广告容器
        if (bannerAd == null) {
            // The container is built only together with the first instance. Once a banner exists,
            // later calls ignore their activity, lifecycle, adWidth and adHeight, and
            // destroyBanner must run first to change them.
            val bannerContainer: ViewGroup = BannerContainerBuilder(activity)
                .setType(2)
                .build(adWidth, adHeight)
            bannerAd = Banner_csj(activity, lifecycle, bannerContainer, adWidth, adHeight)
        }
        bannerAd?.show(listener)
    }

    /**
     * 显示激励视频 - 对外暴露
     * 确保只创建一个实例，防止重复创建
     */
    fun showRewardVideo(
        activity: Activity, 
        lifecycle: Lifecycle?,
        listener: RewardAd.RewardListener<*>? = null
    ) {
        // As with the banner, the activity and lifecycle of later calls are not used once an
        // instance exists.
        if (rewardAd == null) {
            rewardAd = RewardVideoGG_csj(activity, lifecycle)
        }
        rewardAd?.show(listener)
    }

}
