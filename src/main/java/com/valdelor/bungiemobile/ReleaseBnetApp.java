package com.valdelor.bungiemobile;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

public class ReleaseBnetApp extends DestinyDaggerApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // Starts App Center analytics and crash reporting after the base application setup. The secret is the release
        // build's (a string resource); with none, App Center does not start.
        AppCenter.start(this, getString(R.string.app_center_secret), Analytics.class, Crashes.class);
    }

}
