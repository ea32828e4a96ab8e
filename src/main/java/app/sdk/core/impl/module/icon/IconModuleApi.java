package app.sdk.core.impl.module.icon;

import com.tencent.ysdk.module.immersiveicon.OnStateChangeListener;

import java.util.HashMap;

/**
 * The game-assist icon menu: opens its items by tag and reports their red points.
 */
public interface IconModuleApi {
   void init();

   void performIcon(String tag);

   /**
    * extra is a raw HashMap, so its keys and values are not type checked.
    */
   void performAction(String tag, HashMap extra);

   void regOnStateChangeListener(OnStateChangeListener listener);

   void notifyStateChange(String tag, boolean isNew);

   String version();
}
