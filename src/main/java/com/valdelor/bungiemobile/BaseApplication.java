/*
 * Abstract base for the app's Application classes; it adds no behaviour of its own.
 */
package com.valdelor.bungiemobile;

import android.app.Application;

public abstract class BaseApplication extends Application {}
