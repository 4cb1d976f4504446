/*
 * Gives fragments and bottom sheets short access to the app-wide BnetApp singleton's asset
 * manager, login session, Destiny data manager and analytics. Each accessor passes the fragment's
 * context to BnetApp.get, which builds the singleton on first use.
 */
package com.valdelor.bungiemobile

import android.content.Context

import com.valdelor.app.fragments.BaseBottomSheetFragment
import com.valdelor.app.fragments.BaseFragment
import com.valdelor.app.fragments.BindingFragment
import com.valdelor.bungiemobile.data.login.LoginSession
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.core.assetmanager.AssetManager
import com.valdelor.core.data.DestinyDataManager

/**
 * Throws IllegalStateException when the fragment has no context, so every accessor below fails
 * fast if called before attach or after detach.
 */
val BaseFragment.unsafeContext: Context get() = this.context ?: throw IllegalStateException("Context was null!")
fun BaseFragment.assetManager(): AssetManager = BnetApp[unsafeContext].assetManager
fun BaseFragment.loginSession(): LoginSession = BnetApp[unsafeContext].loginSession
/**
 * Read through the login session's Destiny 2 component on each call, so it returns whichever data
 * manager that component holds now.
 */
fun BaseFragment.destinyDataManager(): DestinyDataManager = BnetApp[unsafeContext].destinyDataManager()
fun BaseFragment.analytics(): TorrinoAnalytics = BnetApp[unsafeContext].analytics
val BaseFragment.loginSession: LoginSession get() = BnetApp[unsafeContext].loginSession
val BaseFragment.assetManager: AssetManager get() = BnetApp[unsafeContext].assetManager

val BindingFragment.unsafeContext: Context get() = this.context ?: throw IllegalStateException("Context was null!")
fun BindingFragment.destinyDataManager(): DestinyDataManager = BnetApp[unsafeContext].destinyDataManager()

val BaseBottomSheetFragment.unsafeContext: Context get() = this.context ?: throw IllegalStateException("Context was null!")
fun BaseBottomSheetFragment.analytics(): TorrinoAnalytics = BnetApp[unsafeContext].analytics
