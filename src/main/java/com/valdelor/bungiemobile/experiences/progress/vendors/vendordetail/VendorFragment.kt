/*
 * Shows one vendor's detail screen: a collapsing header with the vendor icon, a location
 * background, the title, faction rank progress and a bounty button, above tabbed child pages.
 * registerLoaders sets up two loaders. One fetches the vendor through GetVendor and passes the
 * response to model.onVendorUpdate; the other zips character, progression and profile inventory
 * into ZipData for model.setZipData. Both loaders end in onVendorUpdate, which first pushes the
 * model to every registered IVendorDataListener and then redraws the header. The "load_vendor" key
 * ties the loading view registered in onCreateView to the vendor loader.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.math.MathUtils
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valdelor.app.fragments.Argument
import com.valdelor.app.fragments.NullableArgument
import com.valdelor.app.rx.HeaderViewHolder
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.HeaderAdapterViewDBFragment
import com.valdelor.bungiemobile.databinding.VendorDetailHeaderBinding
import com.valdelor.bungiemobile.experiences.progress.vendors.bounties.D2VendorBountiesActivity
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.views.adapters.LambdaPagerAdapter
import com.valdelor.bungieui.views.progress.ProgressBarLayout
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.imageloader.views.LoaderImageView
import com.google.android.material.appbar.AppBarLayout

/**
 * Acts as the IVendorDataContainer for its child pages, which can add listeners, read the current
 * model and ask for a refresh through it.
 */
class VendorFragment : HeaderAdapterViewDBFragment<VendorFragmentModel, VendorFragment.VendorHeader>(), IVendorDataContainer {

    companion object {
        /** Creates a [VendorFragment]  */
        fun newInstance(vendorHash: Long, factionHash: Long?, hasProgression: Boolean, hasRewardVendor: Boolean, destinyCharacterId: DestinyCharacterId): VendorFragment {
            // Values are stored through the argument-delegated properties rather than a
            // constructor. A null factionHash means the rewards tab is never added.
            val vendorFragment = VendorFragment()
            vendorFragment.m_vendorHash = vendorHash
            vendorFragment.m_factionHash = factionHash
            vendorFragment.m_hasProgression = hasProgression
            vendorFragment.m_hasRewardVendor = hasRewardVendor
            vendorFragment.m_characterId = destinyCharacterId
            return vendorFragment
        }
    }

    /**
     * Used both as the vendor hash in the GetVendor request and as the key for the vendor
     * definition lookup in onVendorUpdate.
     */
    var m_vendorHash: Long by Argument()

    /**
     * Besides gating the rewards tab, this is the key into the character's factions map, so null
     * here always hides the progress bar.
     */
    var m_factionHash: Long? by NullableArgument()

    /**
     * Read only in createAdapter, where the rewards tab needs both this and m_hasRewardVendor to
     * be true.
     */
    var m_hasProgression: Boolean by Argument()

    var m_hasRewardVendor: Boolean by Argument()

    /**
     * Supplies the membership type, membership id and character id for every request, and is
     * passed on to the child pages and the bounties screen.
     */
    var m_characterId: DestinyCharacterId by Argument()

    /**
     * The lateinit views are filled only in inflateHeaderView, so reading any of them before
     * inflation throws UninitializedPropertyAccessException.
     */
    inner class VendorHeader(view: View) : HeaderViewHolder(view) {

        lateinit var m_icon: LoaderImageView
        lateinit var m_background: LoaderImageView
        lateinit var m_title: TextView
        lateinit var m_subtitle: TextView
        lateinit var m_progressBar: ProgressBarLayout
        lateinit var m_progressStatus: TextView
        lateinit var m_progressTitle: TextView
        lateinit var m_goToBountiesButton: Button

        override fun inflateHeaderView(layoutInflater: LayoutInflater, containerView: ViewGroup) {
            // Inflating with attachToParent set to true adds the binding root straight into
            // containerView.
            val binding = VendorDetailHeaderBinding.inflate(layoutInflater, containerView, true)
            m_icon = binding.VENDORVendorIcon
            m_background = binding.VENDORVendorBackground
            m_title = binding.VENDORVendorTitle
            m_subtitle = binding.VENDORVendorSubtitle
            // The progress bar, status and title come from a nested included binding rather than
            // the header root.
            val progressBinding = binding.VENDORProgressWrapper
            m_progressBar = progressBinding.UISLOTDetail
            m_progressStatus = progressBinding.UISLOTDetailProgressStatus
            m_progressTitle = progressBinding.UISLOTDetailProgressTitle
            m_goToBountiesButton = binding.VENDORBountyButton
        }
    }

    override fun createHeaderViewHolder(view: View): VendorHeader {
        return VendorHeader(view)
    }

    /**
     * Definition caches are reached through the application, so a detached fragment with no
     * context cannot build a model and throws instead.
     */
    override fun createModel(): VendorFragmentModel {
        if (context == null) {
            throw Exception("Context was null, we can't get definitions. Aborting.")
        }
        val definitionCaches = BnetApp[context as Context].destinyDataManager().definitionCaches
        return VendorFragmentModel(definitionCaches)
    }

    /**
     * Being a HashSet, adding the same listener twice keeps a single entry, and notification order
     * is not defined.
     */
    private val m_listeners = hashSetOf<IVendorDataListener>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The key must match the last argument of the vendor loader in registerLoaders so that the
        // loading view follows that request.
        registerForLoadingView("load_vendor")
        return view
    }

    /**
     * The inventory tab is always present. The rewards tab appears only when a faction hash exists
     * and both the progression and reward-vendor flags are true. Pages are hosted in
     * childFragmentManager.
     */
    override fun createAdapter(context: Context?, fragmentManager: FragmentManager): FragmentPagerAdapter {
        if (context == null) {
            throw Exception("Context is null, cannot create adapter.")
        }
        val adapter = LambdaPagerAdapter(childFragmentManager)
        adapter.addPage(context, R.string.VENDORS_tab_inventory) {
            VendorInventoryFragment.newInstance(m_characterId)
        }
        m_factionHash?.let { factionHash ->
            if (m_hasProgression && m_hasRewardVendor) {
                adapter.addPage(context, R.string.VENDORS_tab_rewards) {
                    VendorRewardsFragment.newInstance(factionHash, m_characterId)
                }
            }
        }
        return adapter
    }

    protected override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Gives a parallax effect: the offset is 0 when expanded and negative while collapsing, so
        // the background moves a third as far. For example, -300 gives top 100, and -301 also
        // gives 100 because integer division truncates.
        headerViewHolder.m_background.top = verticalOffset / -3
    }

    override fun registerLoaders(context: Context) {
        // Copies the model into a local so the loader lambdas all use this one instance.
        val model = model
        // The arguments are, in order: the request builder, a filter that passes results through
        // RxUtils.onChange(), a step that hands the response to the model, the renderer, and the
        // loader key.
        registerKotlin({ vendorModel, dataChanged ->
            val membershipType = m_characterId.m_membershipType
            val membershipId = m_characterId.m_membershipId
            val characterId = m_characterId.m_characterId
            // Only these components are requested, so only these parts of the response can be
            // populated. onVendorUpdate relies on the vendor and string-variable parts.
            val components = arrayListOf(
                    BnetDestinyComponentType.Vendors,
                    BnetDestinyComponentType.VendorCategories,
                    BnetDestinyComponentType.VendorSales,
                    BnetDestinyComponentType.ItemCommonData,
                    BnetDestinyComponentType.ItemInstances,
                    BnetDestinyComponentType.ItemStats,
                    BnetDestinyComponentType.ItemObjectives,
                    BnetDestinyComponentType.ItemPerks,
                    BnetDestinyComponentType.ItemSockets,
                    BnetDestinyComponentType.ItemPlugStates,
                    BnetDestinyComponentType.ItemPlugObjectives,
                    BnetDestinyComponentType.ItemReusablePlugs,
                    BnetDestinyComponentType.CurrencyLookups,
                    BnetDestinyComponentType.StringVariables)
            RxBnetServiceDestiny2.GetVendor(context, membershipType, membershipId, characterId, m_vendorHash, components, ConnectionConfig.MANAGED_SILENT)
        }, { observable -> observable.filter(RxUtils.onChange()) }, { vendorResponse ->
            model.onVendorUpdate(vendorResponse)
        }, ::onVendorUpdate, "load_vendor")

        // Zips three character data sources into one ZipData under the key "character". Because it
        // also ends in onVendorUpdate, the header redraws when either loader changes.
        registerRefreshableKotlin(
                ZipRefreshable.zip3({ character, progression, inventory ->
                    VendorRewardsFragment.ZipData(character, progression, inventory) }, BnetApp[context]
                    .destinyDataManager().getCharacter(m_characterId, context), BnetApp[context]
                    .destinyDataManager().getCharacterProgression(m_characterId, context), BnetApp[context]
                    .destinyDataManager().getProfileInventory(m_characterId, context)),
                { observable -> observable.filter(RxUtils.onChange()) },
                { data -> this.model.setZipData(data) },
                ::onVendorUpdate,
                "character")
    }

    /**
     * Listeners are notified before any header view is touched, so child pages receive the model
     * even if header drawing fails further down.
     */
    fun onVendorUpdate(model: VendorFragmentModel) {
        setVendorModel(model)
        val vendorData = model.m_data
        // Casting a null context throws, so this runs only while the fragment is attached.
        val destinyVendorDefinition = BnetApp.get(context as Context).destinyDataManager().definitionCaches
                .getVendorDefinition(m_vendorHash)
        var iconUrl: String? = null
        var titleStr: String?
        var subtitleStr: String?
        var backgroundUrl: String? = null
        // Stays null until the vendor response arrives, and string substitution then receives null
        // values.
        val stringToValues = vendorData?.m_response?.stringVariables?.data?.integerValuesByHash
        val vendorDisplayProps = destinyVendorDefinition.displayProperties
        // Without display properties, the title and subtitle come from empty strings and iconUrl
        // stays null, so no icon is loaded.
        if (vendorDisplayProps != null) {
            iconUrl = vendorDisplayProps.smallTransparentIcon
            titleStr = D2StringVariablesUtilities.getStringWithReplacedValues(vendorDisplayProps.name
                    ?: "", stringToValues)
            subtitleStr = D2StringVariablesUtilities.getStringWithReplacedValues(vendorDisplayProps.subtitle ?: "", stringToValues)
        } else {
            titleStr = D2StringVariablesUtilities.getStringWithReplacedValues("", stringToValues)
            subtitleStr = D2StringVariablesUtilities.getStringWithReplacedValues("", stringToValues)
        }

        setActionBarTitle(titleStr)

        // Update the background based on the location
        val vendorComp = vendorData?.m_response?.vendor
        val vendorComponentData = vendorComp?.data
        val currentLocationIndex = vendorComponentData?.vendorLocationIndex
        val vendorLocations = destinyVendorDefinition.locations

        // The server's location index picks the background and falls back to 0 when the vendor
        // component is missing. For example, with three locations and a null index, locations[0]
        // is used.
        if (vendorLocations != null && vendorLocations.size > 0) {
            backgroundUrl = vendorLocations[currentLocationIndex ?: 0].backgroundImagePath
        }

        // Each null check leaves the previous content of that view in place rather than clearing
        // it.
        if (iconUrl != null) {
            headerViewHolder.m_icon.loadImage(imageRequester(), iconUrl)
        }
        if (backgroundUrl != null) {
            headerViewHolder.m_background.loadImage(imageRequester(), backgroundUrl)
        }
        if (titleStr != null) {
            headerViewHolder.m_title.text = titleStr
        }
        if (subtitleStr != null) {
            headerViewHolder.m_subtitle.text = subtitleStr
        }

        // Progress and faction
        var progressToNextLevel: Int? = null
        if (vendorData != null) {
            val character = model.progression
            val characterData = character?.m_data
            val factions = characterData?.factions
            if (factions != null) {
                val progressFromServer = vendorData.m_response.vendor?.data?.progression
                // A null faction hash or a faction missing from the map yields a null progression,
                // which hides the bar below.
                val factionProgression = factions[m_factionHash]
                progressToNextLevel = factionProgression?.getProgressToNextLevel()
                var nextLevelAt: Int? = factionProgression?.getNextLevelAt()

                val level = progressFromServer?.getLevel()

                if (progressToNextLevel == null || nextLevelAt == null) {
                    headerViewHolder.m_progressBar.visibility = View.GONE
                } else {
                    // Example: 750 of 3000 gives 0.25, which fills a quarter of the bar and shows
                    // 25 as the status percent.
                    val progressPercent = progressToNextLevel.toFloat() / nextLevelAt
                    headerViewHolder.m_progressBar.setFraction(progressPercent)
                    headerViewHolder.m_progressBar.setFillColorResId(R.color.progress_bar_fill_grey)
                    headerViewHolder.m_progressStatus.text = getString(R.string.FACTION_progress_percent, (100.0f * progressPercent).toInt())
                    // Get the progression
                    val progressionHash = progressFromServer?.getProgressionHash()

                    val definedProgressions = character?.m_progressionDefinitions
                    val progression = progressionHash?.let { definedProgressions?.get(it) }
                    val steps = progression?.steps
                    // The title is set and the bar made visible only when steps exist. With no
                    // steps, the bar keeps whatever visibility it had before.
                    if (steps?.size ?: 0 > 0) {
                        // Max step index but account for size of 1
                        val maxIndex = MathUtils.clamp(if (steps != null) steps.size - 1 else 0, 0, Integer.MAX_VALUE)
                        // Clamp the current step index to the max index range, at least 0
                        val currentIndex = MathUtils.clamp(progressFromServer?.getStepIndex() ?: 0, 0, maxIndex)
                        val step = steps?.get(currentIndex)
                        val stepLabel: String? = step?.stepName
                        var titleText = ""

                        // Set the title if its valid, otherwise leave it blank
                        if (level != null && level >= 0) {
                            // display the step name if its valid
                            if (!TextUtils.isEmpty(stepLabel)) {
                                // Example: the step name "Rank" becomes "RANK // ", and the rank
                                // string is appended after it.
                                titleText = stepLabel?.uppercase() + " // "
                            }
                            // Level starts at zero, so add one for display value
                            titleText += getString(R.string.SEASONS_rank_format, level + 1)
                        }
                        // The title stays blank when the level is null or negative, and level 2 is
                        // shown as rank 3.
                        headerViewHolder.m_progressTitle.text = titleText
                        headerViewHolder.m_progressBar.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // With no vendor data, the faction progress cannot be shown, so the bar is hidden.
            headerViewHolder.m_progressBar.visibility = View.GONE
        }

        // Comparing with true treats a null result the same as false, so the button is hidden.
        if (model.hasBounties() == true) {
            headerViewHolder.m_goToBountiesButton.visibility = View.VISIBLE
            // The click listener is replaced on every update. It passes a vendor definition hash
            // that may be null and does nothing once the fragment has lost its context.
            headerViewHolder.m_goToBountiesButton.setOnClickListener { view ->
                // Launch the vendor bounty activity
                val context = context
                if (context != null) {
                    D2VendorBountiesActivity.start(context, m_characterId, model.m_data?.m_destinyVendorDefinition?.hash)
                }
            }

        } else {
            headerViewHolder.m_goToBountiesButton.visibility = View.GONE
        }

    }

    /**
     * Child pages call this through the container interface to reload all registered loaders via
     * onRefresh.
     */
    override fun requestRefresh() {
        onRefresh()
    }

    override fun addListener(listener: IVendorDataListener) {
        m_listeners.add(listener)
    }

    /**
     * Calls each listener synchronously on the caller's thread, once per registered listener.
     */
    fun setVendorModel(model: VendorFragmentModel) {
        for (listener: IVendorDataListener in m_listeners) {
            listener.onModelUpdated(model)
        }
    }

    /**
     * Returns the fragment's current model, which both loaders update in place.
     */
    override fun getVendorModel(): VendorFragmentModel {
        return model
    }

}
