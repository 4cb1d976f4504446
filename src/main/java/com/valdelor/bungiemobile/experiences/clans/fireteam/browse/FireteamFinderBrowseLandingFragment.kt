/*
 * Hosts a pager for browsing fireteams, whose filter state lives in a FireteamBrowseModel that is
 * restored from default shared preferences when less than fifteen minutes old and saved back after
 * every change. newInstance puts the character on initialModel, createModel fills that same object
 * from the saved settings, and createAdapter reads the model once to build the pages. Activity and
 * filter callbacks update the model, forward the change to each child fragment that implements the
 * matching listener, and then persist it. A floating button added in onViewCreated opens the
 * creation wizard, with the chosen activity when there is one.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.browse

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.preference.PreferenceManager

import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.AdapterViewDBFragment
import com.valdelor.bungiemobile.experiences.clans.fireteam.create.FireteamCreationWizardActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.wizard.FireteamActivityGraphSelectorFragment
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivitySetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionValueDefinition
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.bungieui.views.adapters.LambdaPagerAdapter
import com.valdelor.core.DestinyCharacterId
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Acts as the listener for both the filter dialog and the activity graph selector, so every filter
 * change passes through this fragment before reaching the list pages.
 */
class FireteamFinderBrowseLandingFragment : AdapterViewDBFragment<FireteamFinderBrowseLandingFragment.FireteamBrowseModel>(), FireteamFiltersDialogFragment.FireteamFilterListener, FireteamActivityGraphSelectorFragment.ActivityDataReceiver {
    /**
     * newInstance writes the character here before the model exists, and createModel returns this
     * same object after restoring the rest, so the character is kept alongside the restored
     * filters.
     */
    private var initialModel: FireteamBrowseModel = FireteamBrowseModel(null, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is never called and the help item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fireteam_browse_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the help item is handled here; any other item falls through to the superclass.
        if (item.itemId == R.id.FIRETEAMS_help) {
            showHelp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing when the fragment is detached; the positive button only dismisses, while the
     * negative button opens the help web page.
     */
    fun showHelp() {
        context?.let { safeContext ->
            val alertdialog: AlertDialog.Builder = AlertDialog.Builder(context)
            alertdialog.setTitle(R.string.FTF_fireteam_finder)
            alertdialog.setMessage(safeContext.getString(R.string.FTF_help_long_description))
            alertdialog.setPositiveButton(R.string.dismiss_snackbar) { dialog, _ -> dialog?.dismiss() }
            alertdialog.setNegativeButton(R.string.FTF_help_guide_short) { _, _ -> ExternalWebUtil.showFireteamFinderHelpWebPage(safeContext) }
            alertdialog.show()
        }
    }

    /**
     * Empty map and list defaults mean no extra options and no tags are applied.
     */
    data class FireteamBrowseModel(
        var activityGraphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition?,
        var character: DestinyCharacterId?,
        var additionalFilterOptions: Map<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition> = mapOf(),
        var tagsToFilterBy: List<BnetDestinyFireteamFinderLabelDefinition> = listOf()
    ) : RxFragmentAutoModel()

    /**
     * Restoring needs a context, so if none is attached the model keeps only the character set by
     * newInstance.
     */
    override fun createModel(): FireteamBrowseModel {
        restoreModelFromFtfSettings(initialModel)
        return initialModel
    }

    private var pagerAdapter: LambdaPagerAdapter? = null

    /**
     * Each page lambda captures the model values read below at creation time, so later filter
     * changes reach existing pages through the listener callbacks rather than by rebuilding the
     * pages. If context or character is null the adapter is returned with no pages.
     */
    override fun createAdapter(context: Context?, fragmentManager: FragmentManager): FragmentPagerAdapter {
        val adapter = LambdaPagerAdapter(fragmentManager)

        val activityGraphDefinition = model.activityGraphDefinition
        val tagOptions = model.tagsToFilterBy
        val otherOptions = model.additionalFilterOptions
        val character = model.character

        if (context != null && character != null) {
            // The first two list pages differ only in the boolean flag, false for the now tab and
            // true for the scheduled tab.
            adapter.addPage(
                context,
                R.string.FIRETEAM_IDENTITY_scheduled_time_now,
                {
                    FireteamFinderBrowseListFragment.newInstance(activityGraphDefinition, otherOptions, tagOptions, false, character)
                }
            )

            adapter.addPage(
                context,
                R.string.FIRETEAM_IDENTITY_scheduled_time,
                {
                    FireteamFinderBrowseListFragment.newInstance(activityGraphDefinition, otherOptions, tagOptions, true, character)
                }
            )

            // The clan and mine pages take none of the activity, tag or option filters.
            adapter.addPage(
                context,
                R.string.CLAN_title,
                {
                    FireteamFinderClanFireteamsFragment.newInstance(character)
                }
            )

            adapter.addPage(
                context,
                R.string.FIRETEAM_IDENTITY_mine,
                {
                    FireteamFinderMyFireteamsFragment.newInstance()
                }
            )
        }
        pagerAdapter = adapter
        return adapter
    }

    override fun registerLoaders(context: Context) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { safeContext ->
            val layout = view as? FrameLayout
            val bgColor = ContextCompat.getColor(safeContext, R.color.destinyBackground)
            layout?.setBackgroundColor(bgColor)
            layout?.also { notNullFakeToolBar ->
                val fab = FloatingActionButton(safeContext)
                fab.setImageResource(R.drawable.fab_add_clear_selector)
                fab.setOnClickListener { openFireteamCreateOnActivity() }
                activity?.let {
                    val bgColor = ContextCompat.getColor(it, R.color.destinyBackground)
                    notNullFakeToolBar.setBackgroundColor(bgColor)
                    // Tints the button icon with the same background colour used for the layout.
                    fab.setColorFilter(bgColor)
                }

                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // END with marginEnd places the button in the bottom trailing corner for both
                // left-to-right and right-to-left layouts.
                params.gravity = GravityCompat.END or Gravity.BOTTOM
                params.marginEnd = resources.getDimensionPixelSize(R.dimen.default_margin)
                params.bottomMargin = resources.getDimensionPixelSize(R.dimen.default_margin)

                notNullFakeToolBar.addView(fab, params)
            }
        }
    }

    fun openFireteamCreateOnActivity() {
        val activity = activity
        if (activity != null) {
            val activityGraphDefinition = model.activityGraphDefinition
            // When an activity graph is selected but its hash is null, neither an event is logged
            // nor the wizard started.
            if (activityGraphDefinition != null) {
                activityGraphDefinition.hash?.let {
                    BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFCreateOpenFromBrowse)
                    activity.startActivity(FireteamCreationWizardActivity.createIntentWithActivity(activity, "0", it))
                }
            } else {
                BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFCreateOpen)
                activity.startActivity(FireteamCreationWizardActivity.createIntent(activity, "0"))
            }
        }
    }

    /**
     * Only the activity and tags change here; additionalFilterOptions keeps its current entries,
     * and the new state is saved after every child has been told.
     */
    override fun onActivityDataSelected(graphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition, allGraphDefinitions: MutableList<BnetDestinyFireteamFinderActivityGraphDefinition>, setDefinition: BnetDestinyFireteamFinderActivitySetDefinition, applicableSets: MutableList<BnetDestinyFireteamFinderActivitySetDefinition>) {
        model.activityGraphDefinition = graphDefinition
        model.tagsToFilterBy = listOf() // clear out the tags
        for (fragment in childFragmentManager.fragments) {
            (fragment as? FireteamActivityGraphSelectorFragment.ActivityDataReceiver)?.onActivityDataSelected(graphDefinition, allGraphDefinitions, setDefinition, applicableSets)
        }
        updateStoredFtfSettings()
    }

    /**
     * Mirrors onActivityDataSelected, but with no activity, so the saved activity key is removed
     * by updateStoredFtfSettings.
     */
    override fun onClearActivityData() {
        model.activityGraphDefinition = null
        model.tagsToFilterBy = listOf() // clear out the tags
        for (fragment in childFragmentManager.fragments) {
            (fragment as? FireteamActivityGraphSelectorFragment.ActivityDataReceiver)?.onClearActivityData()
        }
        updateStoredFtfSettings()
    }

    /**
     * Grabs the last set FTF settings from users shared preferences
     * (assuming set within the last 15 mins) and restore them to the given [model]
     */
    private fun restoreModelFromFtfSettings(model: FireteamBrowseModel) {
        // Restores only while the saved timestamp is fresh: a save at time t is used if now is
        // before t plus 900000 ms. Entries are parsed in the formats written by
        // updateStoredFtfSettings.
        context?.let { safeContext ->
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(safeContext)

            val worldDatabase: BnetDatabaseWorld = BnetApp.get(safeContext).assetManager.worldDatabase()
            if (sharedPref.contains("LAST_FTF_SETTING_TIME")) {
                // 15 * 60 * 1000 = 900000 ms, which is added to the Long timestamp below.
                val fifteenMinutesMillis = 15 * 60 * 1000
                // The fallback time is not reached in practice, because the key's presence was
                // checked just above.
                val timeSet = sharedPref.getLong("LAST_FTF_SETTING_TIME", System.currentTimeMillis())
                val timeAge = timeSet + fifteenMinutesMillis

                if (timeAge > System.currentTimeMillis()) { // time is valid so restore the data
                    val savedActivityHash = sharedPref.getLong("LAST_FTF_ACTIVITY", 0L)
                    // A stored 0 is treated as no activity, so the model's activity stays
                    // unchanged.
                    if (savedActivityHash != 0L) {
                        model.activityGraphDefinition = worldDatabase.getDestinyFireteamFinderActivityGraphDefinition(savedActivityHash)
                    }

                    val tags = ArrayList<BnetDestinyFireteamFinderLabelDefinition>()
                    // Each string is a label hash in decimal, as written from hash.toString() when
                    // saving.
                    val tagsToInflate = sharedPref.getStringSet("LAST_FTF_TAGS", setOf()) ?: setOf()
                    for (tagHashString in tagsToInflate) {
                        tags.add(worldDatabase.getDestinyFireteamFinderLabelDefinition(tagHashString.toLong()))
                    }
                    // Tags are always replaced inside the fresh window, with an empty list when no
                    // tags were saved.
                    model.tagsToFilterBy = tags

                    val savedOptions = sharedPref.getStringSet("LAST_FTF_FILTERS_KEYS", setOf()) ?: setOf()
                    // When no options were saved, the model keeps its existing options rather than
                    // receiving an empty map.
                    if (savedOptions.isNotEmpty()) {
                        val newFilterOptionsMap = LinkedHashMap<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition>()
                        for (savedOption in savedOptions) {
                            // Each entry has the form "optionHash,value", so "123,4" looks up
                            // option 123 and keeps its value definition whose value is 4. Entries
                            // without exactly two parts are skipped.
                            val optionHashAndVal = savedOption.split(",")
                            if (optionHashAndVal.size == 2) {
                                val optionHash = optionHashAndVal[0].toLong()
                                val optionValue = optionHashAndVal[1].toLong()

                                val optionDef = worldDatabase.getDestinyFireteamFinderOptionDefinition(optionHash)
                                // This can return no option definition if data has changes
                                val valueDef = optionDef.values?.valueDefinitions?.firstOrNull {
                                    it.value == optionValue
                                }

                                // A saved value that no longer matches any of the option's value
                                // definitions is dropped, so that option is left out of the map.
                                if (valueDef != null) {
                                    newFilterOptionsMap[optionDef] = valueDef
                                }
                            }
                        }

                        model.additionalFilterOptions = newFilterOptionsMap
                    }
                }
            }
        }
    }

    /**
     * Replaces both options and tags wholesale, forwards them to each child fragment implementing
     * the filter listener, and then persists them.
     */
    override fun onFilterOptionsUpdated(optionsResults: Map<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition>, tagOptions: List<BnetDestinyFireteamFinderLabelDefinition>) {
        model.additionalFilterOptions = optionsResults
        model.tagsToFilterBy = tagOptions
        for (fragment in childFragmentManager.fragments) {
            (fragment as? FireteamFiltersDialogFragment.FireteamFilterListener)?.onFilterOptionsUpdated(optionsResults, tagOptions)
        }
        updateStoredFtfSettings()
    }

    /**
     * Writes the activity hash, tag hashes and option pairs, and removes each key whose data is
     * empty so that restoring finds no stale entries. The timestamp is refreshed on every save,
     * which restarts the fifteen minute window.
     */
    private fun updateStoredFtfSettings() {
        context?.let { safeContext ->
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(safeContext)
            val editor = sharedPref.edit()

            model.activityGraphDefinition?.let { notNullActivityGraph ->
                notNullActivityGraph.hash?.let {
                    editor.putLong("LAST_FTF_ACTIVITY", it)
                }
            }
            if (model.activityGraphDefinition == null) {
                editor.remove("LAST_FTF_ACTIVITY")
            }

            val tags = model.tagsToFilterBy
            if (tags.isNotEmpty()) {
                // Tag hashes are stored as decimal strings in a set, so duplicate hashes collapse
                // into one entry.
                val tagHashesString = tags.map { it.hash.toString() }
                editor.putStringSet("LAST_FTF_TAGS", tagHashesString.toSet())
            } else {
                editor.remove("LAST_FTF_TAGS")
            }

            val moreOptions = model.additionalFilterOptions
            if (moreOptions.isNotEmpty()) {
                // Builds "optionHash,value" strings in the same comma format that
                // restoreModelFromFtfSettings splits.
                val optionIdValuesPair = moreOptions.keys.toList().map { filterOptionDef ->
                    val optionId = filterOptionDef.hash
                    val optionVal = moreOptions[filterOptionDef]?.value
                    "$optionId,$optionVal"
                }
                editor.putStringSet("LAST_FTF_FILTERS_KEYS", optionIdValuesPair.toSet())
            } else {
                editor.remove("LAST_FTF_FILTERS_KEYS")
            }

            // Every save stamps the current time, even when all filter keys were removed.
            editor.putLong("LAST_FTF_SETTING_TIME", System.currentTimeMillis())

            // persist synchronously
            editor.commit()
        }
    }

    companion object {
        /**
         * The character is set directly on initialModel so that createModel can read it when the
         * model is first created.
         */
        fun newInstance(character: DestinyCharacterId): FireteamFinderBrowseLandingFragment {
            val f = FireteamFinderBrowseLandingFragment()
            f.initialModel.character = character
            return f
        }
    }
}
