/*
 * Adds an empty FrameLayout over the activity's content with addContentView and returns it for a
 * banner to fill. setType, if called, must come before build.
 */
package container;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Builds the banner container over the activity's content
 */
public class BannerContainerBuilder {
    private final Activity activity;
    private int type;

    public BannerContainerBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * 2 = bottom, else top
     */
    public BannerContainerBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public ViewGroup build(int width, int height) {
        FrameLayout container = new FrameLayout(activity);
        // type starts at 0, so without setType the container sits at the top.
        int gravity = (type == 2 ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL;
        // Every build adds another container; width and height are layout sizes in pixels or
        // MATCH_PARENT/WRAP_CONTENT.
        activity.addContentView(container, new FrameLayout.LayoutParams(width, height, gravity));
        return container;
    }
}
