/*
 * Module class names are plain strings, so renaming a class does not update this list.
 */
package config;

/**
 * 启动时加载的 ModuleApplication 类名
 */
public class ModuleLoaderConf {
    public static String[] modules = {"app.sdk.core.impl.YsdkModuleApplication"};
}
