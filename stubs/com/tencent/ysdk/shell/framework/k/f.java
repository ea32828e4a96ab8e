// Stand-in for Tencent YSDK's request base (shell.framework.k.f): url, common parameters and the answer callbacks.
package com.tencent.ysdk.shell.framework.k;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.shell.framework.g.a_2;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.sdk.core.impl.base.net.JsonWrapper;

public abstract class f {
   private final String path;

   public f(String path) {
      this.path = path;
   }

   /** The server's base url (setting YSDK_URL) and this request's path. */
   public String a() {
      return a_2.a("YSDK_URL", "") + path;
   }

   /** Parameters every request carries, each after a '&'. */
   public String b(ePlatform platform, String openId) {
      return "&openid=" + URLEncoder.encode(openId, StandardCharsets.UTF_8) + "&timestamp=" + System.currentTimeMillis() / 1000;
   }

   /** The full GET url. */
   public abstract String d();

   public abstract void a(int code, JsonWrapper json);

   public abstract void a(int code, String json);
}
