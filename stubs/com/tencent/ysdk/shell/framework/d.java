// Stand-in for Tencent YSDK's core (shell.framework.d): app context, its loopers, app id and a guest sign-in.
package com.tencent.ysdk.shell.framework;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.shell.framework.g.a_2;

public class d {
   private static final d instance = new d();
   private Context context;
   private HandlerThread worker;
   private UserListener userListener;
   /** True once the sign-in since the last init was answered (tests wait for the app's start with it). */
   public volatile boolean loginAnswered;

   public static d k() {
      return instance;
   }

   public void init(Context context) {
      this.context = context.getApplicationContext();
      loginAnswered = false;
   }

   public Context e() {
      return context;
   }

   /** 0: the main looper; 1: the SDK's worker looper. */
   public synchronized Looper a(int which) {
      if (which == 0) return Looper.getMainLooper();
      if (worker == null) {
         worker = new HandlerThread("ysdk-worker");
         worker.start();
      }
      return worker.getLooper();
   }

   public String n() {
      return a_2.a("QQ_APP_ID", "");
   }

   public void setUserListener(UserListener listener) {
      userListener = listener;
   }

   /** Signs in as the guest of the settings and answers the user listener. */
   public void login() {
      UserLoginRet ret = new UserLoginRet();
      ret.platform = ePlatform.Guest.val();
      ret.open_id = a_2.a("YSDK_GUEST_OPEN_ID", "");
      ret.pay_token = a_2.a("YSDK_GUEST_PAY_TOKEN", "");
      userListener.OnLoginNotify(ret);
      loginAnswered = true;
   }
}
