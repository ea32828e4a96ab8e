/*
 * Wraps a JSONObject and passes each lookup straight to it, adding no defaults or conversions.
 */
package app.sdk.core.impl.base.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server answer (or part of one) as JSON.
 */
public class JsonWrapper {
   private final JSONObject json;

   public JsonWrapper(JSONObject json) {
      this.json = json;
   }

   public boolean has(String key) {
      return this.json.has(key);
   }

   /**
    * Like getString below, throws JSONException when the key is absent, so check optional keys
    * with has first.
    */
   public JSONObject getJSONObject(String key) throws JSONException {
      return this.json.getJSONObject(key);
   }

   public String getString(String key) throws JSONException {
      return this.json.getString(key);
   }

   @Override
   public String toString() {
      return this.json.toString();
   }
}
