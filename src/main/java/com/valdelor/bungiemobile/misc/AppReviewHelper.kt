/*
 * Tracks whether the app may ask for a Play in-app review, using in-memory counts of screens
 * entered and successful actions plus an "AppRatingDate" time in user settings. That time is
 * written only on the first construction and kept after that. Call markLeavingActivity before
 * enteringActivity for the check to run on that entry.
 */
package com.valdelor.bungiemobile.misc

import android.app.Activity
import android.app.Application

import com.valdelor.bungiemobile.data.UserData
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

class AppReviewHelper(private val appContext: Application) {
    private var navCanShowReview = false

    private var numActions = 0
    private var numScreens = 0

    private val MIN_ACTIONS = 3
    private val MIN_SCREENS = 20
    private val DAYS_BETWEEN_REQUESTS = 125

    private val MIN_DAYS : Int = 3
    private val MAX_DAYS : Long = 30

    private var manager: ReviewManager

    init {
        manager = ReviewManagerFactory.create(appContext)

        // This is the first time the app has been run so lets set up our timer.
        if(!UserData.getSettings(appContext).contains("AppRatingDate")){
            val date = Date()
            val uuid = AppSettings.getUniqueID(appContext)
            val uuidLong = UUID.fromString(uuid)
            // The unique ID is parsed, but the review delay is currently zero days.
            Math.abs(uuidLong.leastSignificantBits)

            val delayMilSeconds = TimeUnit.DAYS.toMillis(0)
            date.time += delayMilSeconds

            UserData.getSettingsEditor(appContext).putLong("AppRatingDate", date.time).apply()
        }
    }

    fun markLeavingActivity(){
        navCanShowReview = true
    }

    fun enteringActivity(activity: Activity){
        if (navCanShowReview) {
            checkCanReviewApp()
        }
        // The screen count rises on every entry, whether or not the check ran.
        numScreens++

        navCanShowReview = false
    }

    fun incrementSuccessfulActionCount(){
        numActions++
    }

    fun resetSuccessfulActionCount(){
        numActions = 0
    }


    private fun checkCanReviewApp(): Boolean{
        val reviewDate = UserData.getSettings(appContext).getLong("AppRatingDate", 0)
        // A missing date reads as 0, so only the counts matter. Example: 2 actions and 21 screens
        // gives true. Exactly 20 screens is not enough because the test is strict.
        return  if(Date().time > reviewDate && (numActions >= MIN_ACTIONS || numScreens > MIN_SCREENS)){
            true
        } else {
            false
        }
    }
}
