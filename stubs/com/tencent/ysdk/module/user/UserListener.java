// Stand-in for Tencent YSDK's UserListener: receives the sign-in's answers.
package com.tencent.ysdk.module.user;

public interface UserListener {
   void OnLoginNotify(UserLoginRet ret);
}
