package app.sdk.core.impl.module;

import app.sdk.core.impl.base.log.Logger;

/**
 * Base of the YSDK modules: a name and an init step.
 */
public abstract class ModuleBase {
   protected String moduleName;

   public void init() {
      // moduleName stays null until a subclass sets it, and then logs as "null".
      Logger.debug("init module " + this.moduleName);
   }
}
