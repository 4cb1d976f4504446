/*
 * Application-wide holder that is constructed once at startup. Its constructor registers the
 * object as the process singleton and seeds the environment preference. It then initializes the
 * global connection manager with the supplied networking and creates the image requester and
 * analytics tracker. Other code reaches these through the static instance, which throws until a
 * subclass has been constructed.
 */
package com.valdelor.core

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.IGlobalNetworking
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.core.dependency.IDependencies
import com.valdelor.core.imageloader.ImageRequester
import rx.subjects.PublishSubject

abstract class CoreApp(context: Context, networking: IGlobalNetworking, defaultEnvironment: String, dependencies: IDependencies) {

    /**
     * A PublishSubject only delivers values emitted after a subscriber attaches, so late
     * subscribers miss earlier refresh signals.
     */
    val fragmentForceRefresh: PublishSubject<Any?> = PublishSubject.create()
    private val globalNetworking: IGlobalNetworking
    val imageRequester: ImageRequester
    val dependency: IDependencies
    val analytics: TorrinoAnalytics

    fun networking() = globalNetworking
    fun imageRequester() = imageRequester
    fun dependencies() = dependency
    fun analytics() = analytics

    private fun initDefaults(context: Context, defaultEnvironment: String) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Writes the default only when the key is absent or empty, so an environment already
        // stored survives later launches; apply() persists asynchronously.
        if (TextUtils.isEmpty(prefs.getString("TorrinoNetEnvironment", null))) {
            prefs.edit().putString("TorrinoNetEnvironment", defaultEnvironment).apply()
        }
    }

    companion object {

        private var s_coreApp: CoreApp? = null

        /**
         * Returns the app. Throws an IllegalStateException if the application hasn't been initialized yet
         */
        val instance: CoreApp
            get() {
                if (s_coreApp == null) {
                    throw IllegalStateException("CoreApp must be initialized!")
                }

                return s_coreApp!!
            }
    }

    init {
        // Published before the remaining fields are assigned, so code reached through instance
        // during this init block sees an object whose later fields are not yet set.
        s_coreApp = this
        initDefaults(context, defaultEnvironment)

        this.globalNetworking = networking

        // The same networking object fills both of the connection manager's networking parameters.
        GlobalConnectionManager.init(context, networking, networking)

        imageRequester = ImageRequester(context)

        this.dependency = dependencies

        /** Initialize torrino analytics  */
        this.analytics = TorrinoAnalytics(context.applicationContext as Application)
    }
}
