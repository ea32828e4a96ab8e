/*
 * Hook a module implements to run its start-up work, given the BaseApplication.
 */
package module;

import com.tordatec.baselibrary.applications.BaseApplication;

/**
 * 模块的 Application 生命周期
 */
public interface ModuleApplication {
    void onCreate(BaseApplication application);
}
