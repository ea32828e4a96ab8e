/*
 * Shared holder that forwards init and version to one IconModuleApi. setModule must run first,
 * since both calls dereference module and fail while it is null.
 */
package app.sdk.core.impl.module.icon;

/**
 * Holds the running icon module.
 */
public class IconManager {
   private static final IconManager instance = new IconManager();
   private IconModuleApi module;

   public static IconManager getInstance() {
      return instance;
   }

   public void setModule(IconModuleApi module) {
      this.module = module;
   }

   public void init() {
      this.module.init();
   }

   public String getIconVersion() {
      return this.module.version();
   }
}
