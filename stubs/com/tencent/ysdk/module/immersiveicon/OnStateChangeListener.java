// Stand-in for Tencent YSDK's immersive-icon listener: told whether a menu item's red point is new.
package com.tencent.ysdk.module.immersiveicon;

public interface OnStateChangeListener {
   void onStateChange(String tag, boolean isNew);
}
