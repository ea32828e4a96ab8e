/*
 * Reads a string resource through the application context, so no activity is needed.
 */
package utils;

import com.tordatec.baselibrary.applications.BaseApplication;

public class ResUtils {
    public static String getString(int id) {
        return BaseApplication.getContext().getString(id);
    }
}
