/*
 * Builds the request for the game-menu path given to the superclass. d() assembles a query from
 * the package name, access token, icon version, the openappid value and the platform value, then
 * appends whatever b(platform, openId) returns. Both a(...) overloads wrap the raw reply, JSON
 * wrapper or string, in a new MenuResponse and pass it to the callback, which is IconCallback when
 * built by BelveNixModule.
 */
package app.belvenix.menu;

import app.sdk.core.impl.base.log.Logger;
import app.sdk.core.impl.base.net.JsonWrapper;
import app.sdk.core.impl.base.net.UrlUtil;
import app.sdk.core.impl.module.icon.IconManager;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.shell.framework.d;
import com.tencent.ysdk.shell.framework.k.f;
import com.tencent.ysdk.shell.framework.k.h_2;

public class MenuRequest extends f {
   private ePlatform platform;
   private String openId;
   private String accessToken;
   private h_2 callback;

   public MenuRequest(ePlatform platform, String openId, String accessToken, h_2 callback) {
      super("/icon/myapp_game_assist_menu");
      this.platform = platform;
      this.openId = openId;
      this.accessToken = accessToken;
      this.callback = callback;
   }

   @Override
   public String d() {
      StringBuilder sb = new StringBuilder();
      sb.append("cmd").append('=').append("get_game_menu").append('&');
      sb.append("pkg_name").append('=').append(UrlUtil.encode(d.k().e().getPackageName())).append('&');
      sb.append("access_token").append('=').append(UrlUtil.encode(this.accessToken)).append('&');
      sb.append("icon_version").append('=').append(IconManager.getInstance().getIconVersion()).append('&');
      sb.append("openappid").append('=').append(d.k().n()).append('&');
      sb.append("pf").append('=').append(this.platform.val());

      try {
         sb.append(this.b(this.platform, this.openId));
      } catch (Exception e) {
         e.printStackTrace();
         Logger.warn("YSDK_DOCTOR", "获取URL通用参数异常");
         return "";
      }

      return this.a() + "?" + sb.toString();
   }

   @Override
   public void a(int code, JsonWrapper json) {
      MenuResponse response = new MenuResponse();
      response.a(code, json);
      // With no callback the response is built and then discarded.
      if (this.callback != null) {
         this.callback.a(response);
      }

   }

   @Override
   public void a(int code, String json) {
      MenuResponse response = new MenuResponse();
      response.a(code, json);
      if (this.callback != null) {
         this.callback.a(response);
      }

   }
}
