/*
 * Keeps a game-assist menu for the icon and runs its entries. After a successful login of type 0
 * or 1, a refresh message makes the refresh looper build a menu request from the current login
 * result, and IconCallback stores the parsed items. Icon actions are posted to the show handler,
 * whose thread finds the item whose description equals the tag, opens its jump URL with the extras
 * and marks its red point read. An action asked for before the menu arrives is held and replayed
 * after a response with status 0. Handlers and the login watcher exist only if the immersive-icon
 * switch was on at init.
 */
package app.belvenix;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.immersiveicon.OnStateChangeListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.shell.framework.d;
import com.tencent.ysdk.shell.framework.k.h_2;
import com.tencent.ysdk.shell.framework.k.k;

import app.sdk.core.impl.base.log.Logger;
import app.sdk.core.impl.module.ModuleBase;
import app.sdk.core.impl.module.stat.icon.IconStats;
import app.sdk.core.impl.module.icon.IconModuleApi;
import app.sdk.core.impl.module.user.LoginListener;
import app.sdk.core.impl.module.user.LoginManager;
import app.belvenix.menu.MenuRequest;
import app.belvenix.menu.MenuResponse;

import java.util.HashMap;
import java.util.List;

public class BelveNixModule extends ModuleBase implements IconModuleApi {
   /**
    * Null until the first response with status 0; performIconInUiThread treats null as "not loaded
    * yet", not as "no match". It is written by IconCallback and read on the show handler's thread.
    */
   private List<MenuItem> items;
   /**
    * Both handlers stay null when the switch is off at init, so anything posting to them must
    * check the switch or null first.
    */
   private Handler showHandler = null;
   private Handler refreshHandler = null;
   private String iconVersion = "";
   /**
    * Tag of the single action held until the menu loads; null means nothing is pending.
    */
   private String pendingTag = null;
   private HashMap extraData;
   private OnStateChangeListener stateListener;

   public BelveNixModule() {
      this.moduleName = "belveNix";
   }

   /**
    * The switch is read again on each call, but refreshHandler is built only in init, so this
    * depends on init having run with the switch on.
    */
   public void fetchFeatureList() {
      if (com.tencent.ysdk.shell.framework.g.a_2.a("YSDK_IMMERSIVE_ICON_SWITCH", false)) {
         Logger.debug("YSDK IMMERSIVE ICON", "get Feature List From Server");
         this.refreshHandler.sendEmptyMessage(1);
      } else {
         Logger.warn("getFeatureListFromServer icon module is closed");
      }
   }

   /**
    * Runs on the refresh looper. The reply reaches IconCallback through MenuRequest, which passes
    * it to cb.
    */
   private void requestMenu() {
      BelveNixModule.IconCallback cb = new BelveNixModule.IconCallback();
      UserLoginRet ret = LoginManager.getInstance().getLoginRet();
      String access = "";
      // Platform 7 sends the pay token where every other platform sends the access token.
      if (7 == ret.platform) {
         access = ret.getPayToken();
      } else {
         access = ret.getAccessToken();
      }

      MenuRequest request = new MenuRequest(ePlatform.getEnum(ret.platform), ret.open_id, access, cb);
      k.a().a(request);
   }

   @Override
   public void performAction(String tag, HashMap extra) {
      Logger.debug("performBelveNixAction tag " + tag);
      // Hands the tag and extras over to showHandler's looper, so the lookup and the jump run on
      // that thread and not on the caller's. Without it (the switch was off at init) nothing runs.
      if (this.showHandler == null) {
         Logger.warn("performBelveNixAction icon module is closed");
         return;
      }
      Message msg = this.showHandler.obtainMessage();
      // 2 is the only what that ShowHandler acts on, and these two bundle keys must match the ones
      // it reads back.
      msg.what = 2;
      Bundle p = new Bundle();
      p.putSerializable("KEY_ICON_SHOW_PERFORM_FEATURE_EXTRADATA", extra);
      p.putSerializable("KEY_ICON_SHOW_PERFORM_FEATURE_TAG", tag);
      msg.setData(p);
      this.showHandler.sendMessage(msg);
   }

   /**
    * Linear scan that returns the first item whose description equals the tag, so on duplicate
    * descriptions the earlier item wins. For items with descriptions "a" and "b", tag "b" returns
    * the second. It returns null for a null tag, for an unloaded menu, or when nothing matches.
    */
   private MenuItem findItem(String tag) {
      if (this.items != null && tag != null) {
         for (MenuItem item : this.items) {
            if (tag.equals(item.getDesc())) {
               Logger.debug("performBelveNixAction tag " + tag + " find ,URL is " + item.getJumpUrl());
               return item;
            }
         }

         Logger.error("performBelveNixAction tag " + tag + " not find");
      } else {
         Logger.error("performBelveNixModule not init or param error");
      }

      return null;
   }

   @Override
   public void notifyStateChange(String tag, boolean isNew) {
      if (this.stateListener != null) {
         try {
            String outTag = null;
            for (MenuItem item : this.items) {
               if (!TextUtils.isEmpty(item.getRedPointId()) && item.getRedPointId().equals(tag)) {
                  outTag = item.getDesc();
                  break;
               }
            }

            // No matching item, or a match with an empty description, means the listener is not
            // called.
            if (!TextUtils.isEmpty(outTag)) {
               this.stateListener.onStateChange(outTag, isNew);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Called from ShowHandler, so it runs on the show looper. An empty tag is only logged: findItem
    * then finds no item.
    */
   public void performIconInUiThread(String tag, HashMap extra) {
      Logger.debug("performBelveNixActionInUIThread tag " + tag);
      if (TextUtils.isEmpty(tag)) {
         Logger.debug("performBelveNixActionInUIThread tag is Null");
      }

      MenuItem item = this.findItem(tag);
      if (item != null) {
         com.tencent.ysdk.shell.framework.o.c.a_2.a(d.k().e(), item.getJumpUrl(), extra, 32);
         // Only items flagged red are marked read, using their red-point id and last timestamp.
         if (item.isRed()) {
            IconStats.markRedPointRead(item.getRedPointId(), item.getLastTs());
         }
      } else if (this.items == null) {
         // menu not loaded yet: remember the request and replay it when the response arrives
         // Only one pending action is kept. A later call before the menu loads overwrites the
         // earlier tag and extras.
         this.pendingTag = tag;
         this.extraData = extra;
      }

   }

   @Override
   public void performIcon(String tag) {
      Logger.debug("performBelveNixAction tag " + tag);
      this.performAction(tag, null);
   }

   @Override
   public String version() {
      return this.getIconVersion();
   }

   public String getIconVersion() {
      if (com.tencent.ysdk.shell.framework.g.a_2.a("YSDK_IMMERSIVE_ICON_SWITCH", false)) {
         Logger.debug("YSDK IMMERSIVE ICON", "getIconVersion");
         return this.iconVersion;
      } else {
         Logger.warn("getFeatureListFromServer icon module is closed");
         return "";
      }
   }

   @Override
   public void regOnStateChangeListener(OnStateChangeListener listener) {
      this.stateListener = listener;
      if (this.items != null) {
         for (MenuItem item : this.items) {
            if (item.isRed()) {
               boolean isNew = IconStats.hasNewRedPoint(item.getRedPointId(), item.getLastTs());
               this.notifyStateChange(item.getRedPointId(), isNew);
            }
         }
      }

   }

   @Override
   public void init() {
      super.init();
      // The handlers and login watcher exist only when the switch is on. Other methods that use
      // the handlers check the switch or the handler first.
      if (com.tencent.ysdk.shell.framework.g.a_2.a("YSDK_IMMERSIVE_ICON_SWITCH", false)) {
         this.iconVersion = com.tencent.ysdk.shell.framework.g.a_2.a("YSDK_IMMERSIVE_ICON_VERSION", "YSDK_1");
         Looper looper = d.k().a(0);
         this.showHandler = new BelveNixModule.ShowHandler(looper);
         looper = d.k().a(1);
         this.refreshHandler = new BelveNixModule.RefreshHandler(looper);
         BelveNixModule.LoginWatcher watcher = new BelveNixModule.LoginWatcher();
         LoginManager.addLoginListener(watcher);
      } else {
         Logger.info("YSDK IMMERSIVE ICON", "BelveNix is closed");
      }

   }

   /**
    * Acts only on what 1, which fetchFeatureList sends, so the menu request runs on this handler's
    * looper.
    */
   public class RefreshHandler extends Handler {
      public RefreshHandler(Looper looper) {
         super(looper);
      }

      @Override
      public void handleMessage(Message msg) {
         if (msg.what == 1) {
            BelveNixModule.this.requestMenu();
         }

      }
   }

   /**
    * A status of 0 replaces the whole list, and an empty list also counts as loaded. From then on
    * unmatched actions are dropped, not held. On any other status the old list and any pending
    * action are kept.
    */
   public class IconCallback implements h_2 {
      public void onResponse(MenuResponse r) {
         Logger.debug(r.toString());
         if (r.a_5 == 0) {
            BelveNixModule.this.items = r.items;
            if (BelveNixModule.this.pendingTag != null) {
               // This reposts through performAction so the replay runs on the show looper. The
               // bundle already holds the tag and extras, so clearing the fields afterwards is
               // fine.
               BelveNixModule.this.performAction(BelveNixModule.this.pendingTag, BelveNixModule.this.extraData);
               BelveNixModule.this.pendingTag = null;
               BelveNixModule.this.extraData = null;
            }
         } else {
            Logger.warn("load icon get bad response, don't show icon");
         }

      }

      @Override
      public void a(Object o) {
         this.onResponse((MenuResponse)o);
      }
   }

   public class LoginWatcher implements LoginListener {
      private LoginWatcher() {
      }

      @Override
      public void OnLoginNotify(UserLoginRet ret) {
         // A fetch starts only when ret and flag are both 0 and the login type is 0 or 1. Other
         // results with those zeros are ignored without a log, a nonzero ret or flag is logged as
         // an error, and a null result is ignored.
         if (ret != null) {
            if (0 == ret.ret && 0 == ret.flag) {
               if (ret.getLoginType() == 0 || 1 == ret.getLoginType()) {
                  BelveNixModule.this.fetchFeatureList();
               }
            } else {
               Logger.error("Immersive IconModule login Fail");
            }
         }

      }
   }

   public class ShowHandler extends Handler {
      public ShowHandler(Looper looper) {
         super(looper);
      }

      @Override
      public void handleMessage(Message msg) {
         // Unpacks the keys written by performAction; a null extras map comes back as null.
         if (msg.what == 2) {
            String tag = (String)msg.getData().get("KEY_ICON_SHOW_PERFORM_FEATURE_TAG");
            HashMap extraData = (HashMap)msg.getData().get("KEY_ICON_SHOW_PERFORM_FEATURE_EXTRADATA");
            BelveNixModule.this.performIconInUiThread(tag, extraData);
         }

      }
   }
}
