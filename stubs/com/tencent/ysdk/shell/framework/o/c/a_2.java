// Stand-in for Tencent YSDK's jump helper (shell.framework.o.c.a_2): opens a url in a new task.
package com.tencent.ysdk.shell.framework.o.c;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

public class a_2 {
   public static void a(Context context, String url, HashMap extras, int flags) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      if (extras != null) {
         for (Object key : extras.keySet()) intent.putExtra(String.valueOf(key), String.valueOf(extras.get(key)));
      }
      intent.addFlags(flags | Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
   }
}
