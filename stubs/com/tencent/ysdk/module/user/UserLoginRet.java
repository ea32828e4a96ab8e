// Stand-in for Tencent YSDK's UserLoginRet: the answer of a sign-in (0 = success) with the user's tokens.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
   public int ret;
   public int flag;
   public int platform;
   public String open_id = "";
   public String access_token = "";
   public String pay_token = "";
   public int login_type;

   public String getAccessToken() {
      return access_token;
   }

   public String getPayToken() {
      return pay_token;
   }

   public int getLoginType() {
      return login_type;
   }
}
