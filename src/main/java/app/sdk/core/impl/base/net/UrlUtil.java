/*
 * URL-encodes a value as UTF-8 form text: "a b&c" becomes "a+b%26c".
 */
package app.sdk.core.impl.base.net;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UrlUtil {
   public static String encode(String value) {
      return URLEncoder.encode(value, StandardCharsets.UTF_8);
   }
}
