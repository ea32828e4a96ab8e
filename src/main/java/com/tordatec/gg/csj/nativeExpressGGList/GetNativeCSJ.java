/*
 * Supplies native feed ad beans as an RxJava Observable. On each subscription, it compares the
 * wanted count with the size of GlobalAd's list. If enough ads exist, it emits that list at once;
 * otherwise it hands an AdTask for the shortfall to an OptimusTaskManager. When the task runs, it
 * calls requestFeedAds, which loads ads through NativeAdLoader and emits GlobalAd's list once
 * enough ads have rendered. Callers use attach, which sets the static activity and resets the
 * sizing state, then may call bindLifecycle, then getAdObservable. All static fields are shared by
 * every caller.
 */
package com.tordatec.gg.csj.nativeExpressGGList;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.tordatec.gg.GlobalAd;
import com.tordatec.gg.R;
import com.lzx.optimustask.OptimusTaskManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import screen.OrientationUtil;
import utils.ResUtils;

import bean.NativeAdBean;

import ads.NativeAdLoader;

import ads.FeedAdListener;

public class GetNativeCSJ implements LifecycleObserver {
    public static Activity currentActivity;

    public static int adCount = 1;
    //临时增加广告的最小尺寸
    public static float minSize = OrientationUtil.widthDp <= OrientationUtil.heightDp ? OrientationUtil.widthDp : OrientationUtil.heightDp;
    public static boolean isTemp = true;

    public OptimusTaskManager taskManager;
    public AdTask currentTask;


    /**
     * Holder idiom: INSTANCE is built when the holder class is first initialized, and JVM class
     * initialization guarantees that it is built once.
     */
    public static class InstanceHolder {
        public static final GetNativeCSJ INSTANCE = new GetNativeCSJ();

        public static GetNativeCSJ getInstance() {
            return INSTANCE;
        }
    }


    private GetNativeCSJ() {
        initTaskManager();
    }

    /**
     * Each call overwrites the static activity and state, so the most recent attach decides which
     * activity later loads use.
     */
    public final static GetNativeCSJ attach(Activity activity) {
        currentActivity = activity;
        resetState();

        return InstanceHolder.getInstance();
    }


    public static void resetState() {
        adCount = 1;
        // The smaller of the screen's width and height in dp; for example, 360 by 640 gives 360.
        minSize = OrientationUtil.widthDp <= OrientationUtil.heightDp ? OrientationUtil.widthDp : OrientationUtil.heightDp;
        isTemp = true;
    }


    /**
     * Lifecycle is optional; with a null one onDestroy never fires and the loader stays
     * unreleased.
     */
    public GetNativeCSJ bindLifecycle(Lifecycle lifecycle) {
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        return this;
    }

    public Observable<List<NativeAdBean>> getAdObservable() {
        return createAdObservable(isTemp, minSize, adCount);
    }

    public final Observable<List<NativeAdBean>> createAdObservable(boolean isTemp, float minSize, int adCount) {
        // The emitter body runs on each subscription, so the size of GlobalAd's list is checked
        // when a subscriber arrives, not when the Observable is built.
        return Observable.create(emitter -> emitGGBeans(emitter));
    }

    private void emitGGBeans(ObservableEmitter<List<NativeAdBean>> emitter) throws Exception {

        //获取全局的广告数据个数与我所需要的数据量的差异
        final int count = getAdCount() - GlobalAd.Companion.getInstance().getAdList().size();
        if (count <= 0) {
            emitter.onNext(GlobalAd.Companion.getInstance().getAdList());
            emitter.onComplete();
        } else {
            // The task carries the shortfall, not adCount, so requestFeedAds asks only for the
            // missing ads.
            taskManager.h(new GetNativeCSJ.AdTask(emitter, isTemp, minSize, count));
        }
    }


    public static Activity getActivity() {
        return currentActivity;
    }

    public static int getAdCount() {
        return adCount;
    }

    public void requestFeedAds(ObservableEmitter<List<NativeAdBean>> emitter, Activity activity, final boolean isTemp, final float minSize, final int adCount) {

        // A fresh list for each request, used only to count renders; it is never emitted itself.
        List<NativeAdBean> lists = new ArrayList<>();

        NativeAdLoader.Companion.getInstance(activity).loadFeedAds(ResUtils.getString(R.string.feed_express_media_id), minSize, adCount, new FeedAdListener<TTFeedAd>() {
            @Override
            public void onRenderSuccess(TTFeedAd expressView, float width, float height) {
                lists.add(GlobalAd.Companion.getInstance().createAdBean(isTemp, expressView, width, height));

                // Compared against the adCount parameter: the number of ads this task asked for.
                if (lists.size() >= adCount) {
                    // Emits GlobalAd's list, not the local list. If fewer ads render than
                    // requested, nothing is emitted from this callback.
                    emitter.onNext(GlobalAd.Companion.getInstance().getAdList());
                    emitter.onComplete();//本次结束
                    currentTask.c();
                }
            }

            @Override
            public void onADLoaded(List<TTFeedAd> adList) {
            }
        });

    }


    /**
     * Holds one request's emitter and parameters. Its g method emits GlobalAd's current list and
     * completes the stream.
     */
    public class AdTask extends f6.b {
        public final float minSize;
        public final boolean isTemp;
        public final int adCount;

        public final ObservableEmitter<List<NativeAdBean>> emitter;

        public AdTask(ObservableEmitter<List<NativeAdBean>> emitter, boolean isTemp, float minSize, int adCount) {
            this.emitter = emitter;
            this.isTemp = isTemp;
            this.minSize = minSize;
            this.adCount = adCount;
        }

        @Override
        public void g() {
            emitter.onNext(GlobalAd.Companion.getInstance().getAdList());
            emitter.onComplete();
        }

        @Override
        public void h() {
            // Stored so the render callback can mark this task complete.
            currentTask=this;
            requestFeedAds(this.emitter, getActivity(), this.isTemp, this.minSize, this.adCount);
        }

        @Override
        public long getDuration() {
            return 3000;
        }
    }


    public final void initTaskManager() {
        taskManager = new OptimusTaskManager();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Uses the activity from the most recent attach, which may not be the lifecycle owner that
        // fired the event.
        NativeAdLoader.Companion.getInstance(currentActivity).release();
    }

}
