// Stand-in for Tencent YSDK's HTTP client (shell.framework.k.k): GETs a request's url and answers it on the calling thread.
package com.tencent.ysdk.shell.framework.k;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class k {
   private static final k instance = new k();

   public static k a() {
      return instance;
   }

   public void a(f request) {
      int code = -1;
      String body = "";
      try {
         HttpURLConnection c = (HttpURLConnection) new URL(request.d()).openConnection();
         code = c.getResponseCode();
         try (InputStream in = c.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
         }
      } catch (IOException e) {
         Log.w("YSDK", "request failed: " + e);
      }
      request.a(code, body);
   }
}
