/*
 * Sets a view's horizontal or vertical scale at once, without animation.
 */
package anim;

import android.view.View;

public class ViewAnimator {
    public static void scaleX(View view, float value) {
        view.setScaleX(value);
    }

    public static void scaleY(View view, float value) {
        view.setScaleY(value);
    }
}
