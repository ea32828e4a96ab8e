// Stand-in for the Pangle demo module's splash screen (not served): with no splash ad to show it goes on to the game.
package com.union_test.toutiao.mediation.java;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/comunion_testtoutiaomediationjava/MediationSplashActivity")
public class MediationSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().build("/comcayerunitygame/GameActivity").navigation(this);
        finish();
    }
}
