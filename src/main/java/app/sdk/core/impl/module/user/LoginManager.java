/*
 * Single shared UserListener: each OnLoginNotify stores the result, then calls the registered
 * LoginListeners in order on the caller's thread.
 */
package app.sdk.core.impl.module.user;

import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the sign-in's answers, keeps the latest and tells the modules' listeners.
 */
public class LoginManager implements UserListener {
   private static final LoginManager instance = new LoginManager();
   /**
    * Copy-on-write, so registering during a notification is allowed. The newcomer misses that
    * round, and a listener added twice is called twice.
    */
   private static final List<LoginListener> listeners = new CopyOnWriteArrayList<>();
   /**
    * Volatile so other threads read the newest result; it is null until the first notification.
    */
   private volatile UserLoginRet loginRet;

   public static LoginManager getInstance() {
      return instance;
   }

   public static void addLoginListener(LoginListener listener) {
      listeners.add(listener);
   }

   public UserLoginRet getLoginRet() {
      return this.loginRet;
   }

   @Override
   public void OnLoginNotify(UserLoginRet ret) {
      this.loginRet = ret;
      for (LoginListener listener : listeners) {
         listener.OnLoginNotify(ret);
      }
   }
}
