// Stand-in for Tencent YSDK's response base (shell.framework.k.g_2): result code (a_5, 0 = ok) and the parse step b.
package com.tencent.ysdk.shell.framework.k;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.core.impl.base.net.JsonWrapper;

public abstract class g_2 {
   public int a_5 = -1;

   /** Reads the result code "ret". */
   public void a(JsonWrapper json) {
      try {
         a_5 = Integer.parseInt(json.getString("ret"));
      } catch (Exception e) {
         a_5 = -1;
      }
   }

   public abstract void b(JsonWrapper json);

   /** code: the HTTP status (-1 when nothing came back). */
   public void a(int code, JsonWrapper json) {
      if (code == 200) {
         b(json);
      } else {
         a_5 = code;
      }
   }

   public void a(int code, String json) {
      try {
         a(code, new JsonWrapper(new JSONObject(json)));
      } catch (JSONException e) {
         a_5 = -1;
      }
   }
}
