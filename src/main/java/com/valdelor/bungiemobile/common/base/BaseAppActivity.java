package com.valdelor.bungiemobile.common.base;

import androidx.appcompat.app.AppCompatActivity;

import com.valdelor.bungiemobile.BnetApp;

/**
 * Base of the current app's activities (LoaderActivity, and TorrinoActivity through ModelBasedActivity): an
 * AppCompatActivity with the app-wide BnetApp at hand.
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    public BnetApp bnetApp() {
        return BnetApp.get(this);
    }
}
