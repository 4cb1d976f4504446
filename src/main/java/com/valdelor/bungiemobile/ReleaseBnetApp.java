package com.valdelor.bungiemobile;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

public class ReleaseBnetApp extends DestinyDaggerApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // Starts App Center analytics and crash reporting after the base application setup.
        AppCenter.start(this, "<APP_CENTER_SECRET>", Analytics.class, Crashes.class);
    }

}
