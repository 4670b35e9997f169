/*
 * Feature checks for the build; each of the four methods returns false unconditionally.
 */
package model.setting.com.model;

public class TvBuildUtils {
    public static boolean isChromecastPresenterdWork(){
        return false;
    }

    public static boolean isUseSync(){
        return false;
    }

    public static boolean isUseMigration() {
        return false;
    }
    public static boolean isItSdmc(){
        return false;
    }
}
