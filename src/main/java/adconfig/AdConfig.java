/*
 * Reports whether ads are on, reading the resource flag on the first call and returning the cached
 * value afterwards.
 */
package adconfig;

import com.tordatec.baselibrary.applications.BaseApplication;
import com.tordatec.baseconfig.R;

public class AdConfig {
    // Read once from the shipped setting R.bool.ad_enabled.
    static Boolean adEnabled;

    public static boolean isAdEnabled() {
        if (adEnabled == null) {
            adEnabled = BaseApplication.getContext().getResources().getBoolean(R.bool.ad_enabled);
        }
        return adEnabled;
    }
}
