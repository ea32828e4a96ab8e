/*
 * Builds full-screen overlays on top of an activity's content view and fills them with a native
 * ad. The exit overlay is added at once with exit and cancel buttons. A load is then subscribed,
 * and when it emits on the main thread the code installs the dislike callback and attaches the ad
 * view. The pop overlay is built only when a bean with a native ad is already at hand. Both
 * overlays share setupDislike and addAdView. Each close path marks the bean as not showing, resets
 * the container scale to 1.0f and then removes the overlay.
 */
package app.calronia

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import anim.ViewAnimator
import bean.NativeAdBean
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.tordatec.gg.GlobalAd
import com.tordatec.gg.R
import com.tordatec.gg.csj.nativeExpressGGList.GetNativeCSJ
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import screen.OrientationUtil

/**
 * 退出广告辅助类
 * 提供退出弹窗广告和弹窗广告的展示功能
 */
class CalroNiaHelper private constructor() {

    companion object {
        /**
         * 获取单例实例
         */
        @JvmStatic
        val instance: CalroNiaHelper = InstanceHolder.instance
    }

    /**
     * 单例持有类
     */
    private object InstanceHolder {
        val instance: CalroNiaHelper = CalroNiaHelper()
    }

    /**
     * 显示退出弹窗广告
     */
    fun showCalroNiaWithListeners(
        activity: Activity, 
        lifecycle: Lifecycle?,
        adWidth: Float,
        exitListener: View.OnClickListener?,
        cancelListener: View.OnClickListener?
    ) {
        // The bean starts null and is assigned only when the ad arrives, so a button pressed
        // before that skips setShowing through the safe call.
        var ggBean: NativeAdBean? = null
        val inflater = LayoutInflater.from(activity)
        val isPortrait = OrientationUtil.isPortrait(activity)
        
        // The portrait and landscape layouts must both provide the four ids looked up below,
        // because the same handlers and ad container are wired to either layout.
        val exitContainerDialogView = if (isPortrait) {
            inflater.inflate(R.layout.exit_container_dialog_layout, null)
        } else {
            inflater.inflate(R.layout.exit_container_dialog_layout_horizontal, null)
        }
        
        val exitContainer = exitContainerDialogView.findViewById<RelativeLayout>(R.id.exit_container)
        val calroNiaContainer = exitContainerDialogView.findViewById<FrameLayout>(R.id.exit_adcontainer)
        val exitContainerExist = exitContainerDialogView.findViewById<TextView>(R.id.exit_yes)
        val exitContainerCancel = exitContainerDialogView.findViewById<TextView>(R.id.exit_no)
        
        // Exit and cancel share the same teardown and differ only in which listener runs; that
        // listener receives the clicked button view.
        exitContainerExist.setOnClickListener {
            ggBean?.setShowing(false)
            ViewAnimator.scaleX(exitContainer, 1.0f)
            ViewAnimator.scaleY(exitContainer, 1.0f)
            (exitContainerDialogView.parent as? ViewGroup)?.removeView(exitContainerDialogView)
            exitListener?.onClick(it)
        }
        
        exitContainerCancel.setOnClickListener {
            ggBean?.setShowing(false)
            ViewAnimator.scaleX(exitContainer, 1.0f)
            ViewAnimator.scaleY(exitContainer, 1.0f)
            (exitContainerDialogView.parent as? ViewGroup)?.removeView(exitContainerDialogView)
            cancelListener?.onClick(it)
        }
        
        val containerDialog = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, 
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The overlay is attached before any ad loads, so it is already visible and is the content
        // view's last child when this method returns, which is what AdManager relies on.
        activity.addContentView(exitContainerDialogView, containerDialog)
        
        // 加载并显示广告
        GetNativeCSJ.attach(activity)
            .bindLifecycle(lifecycle)
            .getAdObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                // An overlay already closed (by its buttons or closeCalroNia) gets no ad.
                if (exitContainerDialogView.parent == null) return@subscribe
                // The bean is assigned to the captured variable so the button handlers can mark
                // this bean as no longer showing.
                ggBean = GlobalAd.Companion.getInstance().getNativeAdBean()
                setupDislike(activity, exitContainerDialogView, exitContainer, ggBean, cancelListener)
                addAdView(exitContainer, calroNiaContainer, ggBean, adWidth)
            }
    }

    /**
     * 设置dislike回调
     */
    fun setupDislike(activity: Activity, exitContainerDialogView: View, exitContainer: ViewGroup, ggBean: NativeAdBean?,
                     cancelListener: View.OnClickListener? = null) {
        // When getAd returns null for this type, no dislike callback is set and the bean is not
        // marked as showing.
        ggBean?.getAd<TTFeedAd>()?.let { expressAdView ->
            ggBean.setShowing(true)
            expressAdView.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                // Choosing a dislike reason closes the whole overlay the same way the cancel button
                // does. It also detaches the ad view so it can be attached to another parent later.
                override fun onSelected(position: Int, value: String, enforce: Boolean) {
                    ggBean.setShowing(false)
                    ViewAnimator.scaleX(exitContainer, 1.0f)
                    ViewAnimator.scaleY(exitContainer, 1.0f)
                    (exitContainerDialogView.parent as? ViewGroup)?.removeView(
                        exitContainerDialogView
                    )
                    (expressAdView.adView.parent as? ViewGroup)?.removeView(expressAdView.adView)
                    // There is no clicked view here, so the overlay view itself is passed to the
                    // cancel listener.
                    cancelListener?.onClick(exitContainerDialogView)
                }
                override fun onCancel() {
                }
                override fun onShow() {

                }
            })
            (expressAdView.adView.parent as? ViewGroup)?.removeView(expressAdView.adView)
        }
    }

    /**
     * 添加广告视图
     */
    fun addAdView(
        exitContainer: ViewGroup, 
        calroNiaContainer: ViewGroup,
        ggBean: NativeAdBean?, 
        adWidth: Float
    ) {
        val adParam = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Wrap-content size with centre gravity keeps the ad at its own size in the middle of the
        // ad container.
        adParam.gravity = Gravity.CENTER

        ggBean?.getAd<TTNativeAd>()?.let { expressAdView ->
            calroNiaContainer.addView(
                expressAdView.adView,
                adParam
            )
        }

        // adWidth goes to ViewAnimator.scaleX and scaleY on the outer container; the close paths
        // make the same calls with 1.0f to undo it.
        ViewAnimator.scaleX(exitContainer, adWidth)
        ViewAnimator.scaleY(exitContainer, adWidth)
    }

    /**
     * 显示弹窗广告
     */
    fun showPopAd(
        activity: Activity, 
        ggBean: NativeAdBean?, 
        adWidth: Float,
        showCloseBtn: Boolean
    ) {
        // Nothing is added when there is no bean or getAd yields no TTNativeAd, unlike the exit
        // overlay, which always appears.
        ggBean?.getAd<TTNativeAd>()?.let {
            val inflater = LayoutInflater.from(activity)
            val exitContainerDialogView = inflater.inflate(R.layout.pop_container_layout, null)
            
            val exitContainer = exitContainerDialogView.findViewById<FrameLayout>(R.id.pop_container)
            val calroNiaContainer = exitContainerDialogView.findViewById<FrameLayout>(R.id.pop_adcontainer)
            
            val popClose = exitContainerDialogView.findViewById<ImageView>(R.id.pop_close)
            popClose.setOnClickListener {
                ggBean.setShowing(false)
                ViewAnimator.scaleX(exitContainer, 1.0f)
                ViewAnimator.scaleY(exitContainer, 1.0f)
                (exitContainerDialogView.parent as? ViewGroup)?.removeView(exitContainerDialogView)
            }
            // With showCloseBtn false, the shown code removes the popup only through a dislike
            // selection in setupDislike.
            popClose.visibility = if (showCloseBtn) View.VISIBLE else View.GONE

            val popContainerDialog = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, 
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            activity.addContentView(exitContainerDialogView, popContainerDialog)
            
            // 设置dislike和添加广告视图
            setupDislike(activity, exitContainerDialogView, exitContainer, ggBean)
            addAdView(exitContainer, calroNiaContainer, ggBean, adWidth)
        }
    }
}
