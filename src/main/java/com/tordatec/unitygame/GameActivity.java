/*
 * Hosts the Cocos game screen and exposes static entry points the game calls for ads and legal
 * pages. onCreate builds a LifecycleRegistry and stores the activity and its lifecycle in static
 * fields. Every static method reads those fields, so onCreate must run before any of them. The
 * overridden callbacks forward each activity lifecycle event to the registry. Static methods
 * switch to the UI thread before touching ads or routing, and reward results go back to JavaScript
 * on the GL thread. A LiveDataBus message raises a non-cancelable dialog whose button closes the
 * game.
 */
package com.tordatec.unitygame;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tordatec.baselibrary.livedatabus.LiveDataBus;
import com.tordatec.baselibrary.livedatabus.MyObserver;

import io.reactivex.annotations.NonNull;

import utils.ResUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import app.calronia.AdManager;

import adconfig.AdConfig;

import convert.Convert;

import ads.RewardAd;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/comcayerunitygame/GameActivity")
public class GameActivity extends AppActivity implements LifecycleOwner {

    private static final String TAG = GameActivity.class.getSimpleName();
    /**
     * Kept static so the static entry points can pass it to AdManager. It is null until onCreate
     * assigns it.
     */
    private static Lifecycle mLifecycle = null;
    /**
     * Holds the most recently created instance. Each static method dereferences it without a null
     * check, so onCreate must already have run.
     */
    private static AppActivity app = null;
    private LifecycleRegistry mLifecycleRegistry;
    /**
     * Holds the last reward outcome, "true" or "false". It stays null until a reward callback runs
     * and is not set when ads are disabled.
     */
    public static String rewardResult = null;


    /**
     * 提供生命周期
     */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // The registry is created in onCreate, so this returns null until then.
        return mLifecycleRegistry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Unity注册生命周期提供者
        mLifecycleRegistry = new LifecycleRegistry(this);
        // ON_CREATE is dispatched right after construction, so the observer added next is synced
        // from the CREATED state.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        // 注册生命周期观察者
        mLifecycleRegistry.addObserver(new MyObserver());
        // 记录单例，后面会给Unity调用
        app = this;
        // 记录单例，后面会给Unity调用
        mLifecycle = this.getLifecycle();

        //注册事件
        registerEvent_PhotopipListChange();

    }

    @Override
    public void onDestroy() {
        // Pause, stop and destroy are dispatched before the super call, while start and resume are
        // dispatched after it.
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    /**
     * Because super is not called, the back key never closes the game screen.
     */
    @Override
    public void onBackPressed() {
        //不执行任何东西
    }

    @Override
    public void onPause() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    /**
     * Unity 调用Android方法
     *
     */
    public static void UnityToAndroid(String str_msg) {

        //切换到消息队列，主线程中
        app.runOnUiThread(()->{
            // Only these exact strings act, and any other message is ignored. The pause button
            // reuses GG_CP_Unity, which posts to the UI thread again.
            if (str_msg.equals("MenuPanel_N_UserButton")) {
                ARouter.getInstance().build("/comcayerprivacy/TermsActivity").navigation();
            } else if (str_msg.equals("MenuPanel_N_PrivacyButton")) {
                ARouter.getInstance().build("/comcayerprivacy/PrivacyPolicyActivity").navigation();
            } else if (str_msg.equals("N_N_StartMenu")) {
                // 主菜单不做处理
            } else if (str_msg.equals("GamePanel_N_PauseButton")) {//暂停按钮
                GG_CP_Unity();
            } else if (str_msg.equals("InterfaceScript_ExitGame")) {
                //游戏退出
                AdManager.Companion.getInstance().showCalroNiaDefault(app, mLifecycle,0.85f);
            }
        });
    }



    // 展示banner广告

    public static void GG_Banner_Unity() {
        app.runOnUiThread(()->{
            // Banner size comes from string resources, and 600 and 150 are passed to Convert.toInt
            // as defaults.
            int width = Convert.toInt(ResUtils.getString(R.string.banner_width), 600);
            int height = Convert.toInt(ResUtils.getString(R.string.banner_height), 150);
            // The last argument is a callback that hides the banner when AdManager invokes it.
            AdManager.Companion.getInstance().showBanner(app, mLifecycle, width, height,() -> AdManager.Companion.getInstance().hideBanner());
        });
    }

    public static void GG_CloseBanner_Unity() {
        app.runOnUiThread(()->{
            AdManager.Companion.getInstance().hideBanner();
        });
    }

    // 暂停时展示原生广告
    public static void GG_CP_Unity(){
        app.runOnUiThread(()->{
            // Uses scale 0.95f, while GG_NativeExpress_Unity passes 0.85f with the same flag.
            AdManager.Companion.getInstance().loadNativeAd(app, mLifecycle, 0.95f,true);
        });
    }

    // 原生插屏广告，约三成概率不展示
    public static void GG_NativeExpress_Unity(){

        app.runOnUiThread(()->{
            // Truncating Math.random() times 10 gives 0 to 9 with equal chance. Values 0 to 2
            // (30%) skip the ad, and 3 to 9 (70%) load it.
            int randomThrite = (int)(Math.random() * 10);
            if (randomThrite < 3){
                // 不展示
            }else {
                AdManager.Companion.getInstance().loadNativeAd(app, mLifecycle, 0.85f,true);
            }
        });

    }

    // 展示激励广告
    public static void GG_RewardVideo_Unity(){
        // The ad is shown on the UI thread; each result goes back to the GL thread because
        // evalString calls into the JavaScript engine. When ads are disabled the game is told the
        // reward succeeded.
        app.runOnUiThread(()->{
            if(AdConfig.isAdEnabled()){
                AdManager.Companion.getInstance().showRewardVideo(app, mLifecycle, new RewardAd.RewardListener() {
                    @Override
                    public void onRewardVideoGG(Object state) {
                        //java->js string
                        if((Boolean)state){
                            rewardResult = "true";
                        }else{
                            rewardResult = "false";
                        }
                        // For example, a success builds window.androidToJs_onRVideo("true").
                        String script = String.format("window.androidToJs_onRVideo(\"%s\")", rewardResult);
                        app.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
                    }

                    // Detail results are not forwarded to JavaScript.
                    public void onRewardVideoGG_Detail(Object state) {
                    }
                });
            }else{
                app.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(String.format("window.androidToJs_onRVideo(\"%s\")", "true")));
            }
        });
    }

    public void registerEvent_PhotopipListChange() {
        // Passing the activity as the observe owner ties the subscription to the registry that the
        // lifecycle callbacks above drive.
        LiveDataBus.get().with("key_KSDK_content", String.class).observe(this, s -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
            builder.setTitle("游戏温馨提示");
            builder.setMessage(s);
            // This button is the only way out, because cancel is disabled. Pressing it finishes
            // the game activity.
            builder.setPositiveButton("知道了", (dialog, which) -> GameActivity.this.finish());
            builder.setCancelable(false); // 设置为false后，只能点击按钮
            builder.show();
        });
    }
}
