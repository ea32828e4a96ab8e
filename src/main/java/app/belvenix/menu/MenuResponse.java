/*
 * Turns a menu reply into a list of MenuItem objects. b hands the response to the superclass
 * first. Only when the status a_5 is then 0 does it walk data.menu_list, adding one item per
 * entry. Each item takes its description, jump URL and red-point fields from the entry, and an id
 * and timestamp are kept only for red items.
 */
package app.belvenix.menu;

import app.sdk.core.impl.base.log.Logger;
import app.sdk.core.impl.base.net.JsonWrapper;
import app.belvenix.MenuItem;

import android.text.TextUtils;

import com.tencent.ysdk.shell.framework.k.g_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuResponse extends g_2 {
   /**
    * Public and read directly by IconCallback. It starts empty and is never null, so a success
    * without menu_list yields an empty menu.
    */
   public List<MenuItem> items = new ArrayList<>();

   public MenuResponse() {
   }

   @Override
   public void b(JsonWrapper response) {
      super.a(response);
      if (this.a_5 == 0) {
         this.parseMenuList(response);
      } else {
         Logger.info("YSDK ICON", response.toString());
      }
   }

   private void parseMenuList(JsonWrapper response) {
      try {
         if (response.has("data")) {
            JsonWrapper data = new JsonWrapper(response.getJSONObject("data"));
            if (data.has("menu_list")) {
               // An exception anywhere in this walk is caught below and ends parsing, while the
               // items added before it stay in the list.
               JSONArray menuArray = new JSONArray(data.getString("menu_list"));

               for(int i = 0; i < menuArray.length(); ++i) {
                  JSONObject item = menuArray.getJSONObject(i);
                  if (item != null) {
                     this.parseMenuItem(item);
                  }
               }
            }
         } else {
            Logger.info("YSDK IMMERSIVE ICON", response.toString());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Adds one item for each entry even when the entry has none of these keys, leaving those fields
    * at MenuItem's defaults. A wrongly typed field throws to parseMenuList and stops the walk.
    */
   private void parseMenuItem(JSONObject json) throws JSONException {
      MenuItem menuItem = new MenuItem();
      if (json.has("desc")) {
         menuItem.setDesc(json.getString("desc"));
      }

      if (json.has("jmp_url")) {
         menuItem.setJumpUrl(json.getString("jmp_url"));
      }

      if (json.has("red_point")) {
         JSONObject redPoint = json.getJSONObject("red_point");
         if (redPoint.has("has_red")) {
            boolean hasRed = false;
            // Any positive value means red. For example has_red 2 gives true, and 0 or -1 gives
            // false.
            if (redPoint.getInt("has_red") > 0) {
               hasRed = true;
            }

            menuItem.setRed(hasRed);
         }

         String value;
         // Id and timestamp are read only for red items, and empty strings are skipped.
         // {"has_red":1,"id":"x","last_ts":""} yields a red item with id "x" and no timestamp.
         if (menuItem.isRed()) {
            if (redPoint.has("id")) {
               value = redPoint.getString("id");
               if (!TextUtils.isEmpty(value)) {
                  menuItem.setRedPointId(value);
               }
            }

            if (redPoint.has("last_ts")) {
               value = redPoint.getString("last_ts");
               if (!TextUtils.isEmpty(value)) {
                  menuItem.setLastTs(value);
               }
            }
         }
      }

      this.items.add(menuItem);
   }
}
