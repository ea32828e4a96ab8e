// Stand-in for OptimusTask's task base (f6.b in the shipped library): h() runs it, g() is called when it ends.
package f6;

import com.lzx.optimustask.OptimusTaskManager;

public abstract class b {
    OptimusTaskManager manager;

    public void start(OptimusTaskManager manager) {
        this.manager = manager;
        h();
    }

    public abstract void h();

    public abstract void g();

    public abstract long getDuration();

    // marks the task done
    public void c() {
        manager.finish(this);
    }
}
