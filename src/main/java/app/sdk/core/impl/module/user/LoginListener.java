/*
 * Callback that LoginManager invokes with each sign-in result it receives.
 */
package app.sdk.core.impl.module.user;

import com.tencent.ysdk.module.user.UserLoginRet;

public interface LoginListener {
   void OnLoginNotify(UserLoginRet ret);
}
