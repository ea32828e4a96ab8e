package app.sdk.core.impl;

import com.tencent.ysdk.shell.framework.d;
import com.tordatec.baselibrary.applications.BaseApplication;

import app.sdk.core.impl.module.icon.IconManager;
import module.ModuleApplication;

/**
 * Starts the YSDK modules with the app (on a worker): the icon module, then the sign-in.
 */
public class YsdkModuleApplication implements ModuleApplication {
   @Override
   public void onCreate(BaseApplication application) {
      // setModule must have run first (AppStartup.configure), or this throws NullPointerException.
      IconManager.getInstance().init();
      d.k().login();
   }
}
