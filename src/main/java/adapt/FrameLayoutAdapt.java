/*
 * Rewrites the resources' display metrics so the shorter screen side measures designWidth dp.
 */
package adapt;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：屏幕较短边为 designWidth dp
 */
public class FrameLayoutAdapt {

    private final Context context;
    private final float designWidth;

    public FrameLayoutAdapt(Context context, float designWidth) {
        this.context = context;
        this.designWidth = designWidth;
    }

    public void apply() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 × 2400 px with designWidth 360 gives density 3.0 and densityDpi 480.
        float density = Math.min(metrics.widthPixels, metrics.heightPixels) / designWidth;
        // Runs before density changes, so the old scaledDensity/density ratio (the user's font
        // scale) carries over to the new density.
        metrics.scaledDensity = metrics.scaledDensity * density / metrics.density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * 160);
    }
}
