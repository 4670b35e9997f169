/*
 * Starts Fabric with the Crashlytics kit for the given context when start is called.
 */
package priviren;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class PFaberlicPriviren {
    public static void start(Context context){
        Fabric.with(context, new Crashlytics());
    }

}
