/*
 * Static start-up steps: preInit hands LoginManager to d.k().setUserListener, and configure places
 * a new BelveNixModule in IconManager, which IconManager.init then needs. init passes the
 * application to d.k().init and ARouter.init.
 */
package startup;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.ysdk.shell.framework.d;

import app.belvenix.BelveNixModule;
import app.sdk.core.impl.module.icon.IconManager;
import app.sdk.core.impl.module.user.LoginManager;

/**
 * 启动步骤，依次 preInit, configure, init
 */
public class AppStartup {

    public static void preInit() {
        d.k().setUserListener(LoginManager.getInstance());
    }

    public static void configure() {
        IconManager.getInstance().setModule(new BelveNixModule());
    }

    public static void init(Application app) {
        d.k().init(app);
        ARouter.init(app);
    }
}
