/*
 * Stand-in for the LitePal ORM's application class (LitePal is not served here): the manifest names
 * it, so the database stand-in in this package gets the app's Context when the app starts.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
