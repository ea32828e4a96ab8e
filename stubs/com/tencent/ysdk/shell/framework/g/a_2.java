// Stand-in for Tencent YSDK's settings (shell.framework.g.a_2): the keys of res/raw/ysdkconf.properties.
package com.tencent.ysdk.shell.framework.g;

import android.content.Context;

import com.tencent.ysdk.shell.framework.d;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class a_2 {
   private static Properties props;

   private static synchronized Properties props() {
      if (props == null) {
         props = new Properties();
         Context c = d.k().e();
         int id = c.getResources().getIdentifier("ysdkconf", "raw", c.getPackageName());
         try (InputStream in = c.getResources().openRawResource(id)) {
            props.load(in);
         } catch (IOException e) {
            throw new IllegalStateException(e);
         }
      }
      return props;
   }

   public static boolean a(String key, boolean def) {
      return Boolean.parseBoolean(props().getProperty(key, String.valueOf(def)));
   }

   public static String a(String key, String def) {
      return props().getProperty(key, def);
   }

   /** Changes a setting while the app runs (tests). */
   public static void set(String key, String value) {
      props().setProperty(key, value);
   }
}
