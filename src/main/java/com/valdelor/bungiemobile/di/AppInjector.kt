/*
 * Builds the Dagger app component, injects the application with it, and then hooks activity and
 * fragment lifecycles so that screens marked Injectable get their members injected when they are
 * created. Activities are handled by ActivityInjector, which in turn registers FragmentInjector on
 * each FragmentActivity's support fragment manager.
 */
package com.valdelor.bungiemobile.di

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.valdelor.bungiemobile.DestinyDaggerApplication

import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection

object AppInjector {
    fun init(application: DestinyDaggerApplication) {
        DaggerAppComponent.factory()
                .create(application)
                .inject(application)

        // Callbacks only see activities created after registration, so init must run before the
        // first activity is created.
        application.registerActivityLifecycleCallbacks(ActivityInjector)
    }

    object ActivityInjector : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(act: Activity, bundle: Bundle?) {
            if (act is Injectable) {
                AndroidInjection.inject(act)
            }
            if(act is FragmentActivity) {
                // The true flag makes the callbacks recursive, so fragments nested in child
                // fragment managers are injected too.
                act.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentInjector, true)
            }
        }

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityResumed(activity: Activity) = Unit

        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) = Unit

    }

    object FragmentInjector : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, bundle: Bundle?) {
            if (f is Injectable) {
                AndroidSupportInjection.inject(f)
            }
            super.onFragmentCreated(fm, f, bundle)
        }
    }
}
