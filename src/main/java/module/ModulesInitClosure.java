/*
 * AspectJ around-closure whose run ignores its arguments, calls BaseApplication.initModules with
 * state[0] and state[1], and returns null. Any other layout of state fails its casts.
 */
package module;

import com.tordatec.baselibrary.applications.BaseApplication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 执行 BaseApplication.initModules 的 closure; state: application, join point
 */
public class ModulesInitClosure extends AroundClosure {

    public ModulesInitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaseApplication.initModules((BaseApplication) state[0], (JoinPoint) state[1]);
        return null;
    }
}
