/*
 * Displays a Destiny character's vendors as a list of collapsible sections and lets the user buy
 * API-purchasable items from them. registerLoaders fetches the character and the vendors response.
 * loadDefinitions turns the response into D2VendorBountiesResponseDefined, and the model stores
 * it. onUpdateProgress then redraws the currency strip and every vendor section. Tapping an item
 * opens either a purchase dialog or a gear detail screen. A confirmed purchase runs through the
 * shared helper fragment, whose callbacks redraw the affected vendor, mark bought bounties as
 * owned and deduct spent currency locally. Two maps from vendor hash to adapter sections let one
 * vendor be rebuilt without touching the others. The expanded vendors and the grid/list choice are
 * persisted in user settings.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.bounties

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearSmoothScroller

import com.valdelor.app.fragments.Argument
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.viewmodels.VendorBountyDetailItemViewModel
import com.valdelor.bungiemobile.data.UserData
import com.valdelor.bungiemobile.databinding.D2VendorBountiesFragmentBinding
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.advancedwriteactions.addComponentAwaAutoAuth
import com.valdelor.bungiemobile.experiences.advancedwriteactions.performaction.AwaVendorBountyHelperFragment
import com.valdelor.bungiemobile.experiences.advancedwriteactions.performaction.AwaVendorPurchaseModel
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.experiences.gear.landing.viewholder.DestinyCurrencyViewHolder
import com.valdelor.bungiemobile.experiences.progress.vendors.bounties.dialog.D2CurrencyInfoDialogFragment
import com.valdelor.bungiemobile.experiences.progress.vendors.bounties.dialog.D2VendorPurchaseDialogFragment
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungiemobile.utilities.bnetdata.profile.DataDestinyCurrency
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyBuyItemRequest
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetDestinyVendorsResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyBuyItemResult
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyComponentType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyVendorFilter
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetVendorItemStatus
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedIconItem
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItemWithChevron
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.snackbar.Snackbar

import java.util.EnumSet

class D2VendorBountiesFragment : ListDBFragment<D2VendorBountiesFragmentModel>() {

    /**
     * Character whose vendors are loaded and on whose behalf purchases are made; it must be set
     * before registerLoaders runs, as both newInstance overloads do.
     */
    internal var m_destinyCharacterId by Argument<DestinyCharacterId>()
    /**
     * True shows sale items as detailed list rows, false as an icon grid; it is read from settings
     * in onCreate and rewritten whenever the radio group changes.
     */
    private var m_displayDetails by state(false)
    /**
     * Vendor to expand and scroll to on first display; showVendors clears it once that vendor's
     * section exists, so later redraws leave scrolling to the user.
     */
    private var initialVendorHash by state<Long?>(null)

    /**
     * Shared purchase helper, set in onAttach and cleared in onDetach; all uses are null-safe, so
     * while it is absent no purchase starts and no item shows as loading.
     */
    private var authHelper: AwaVendorBountyHelperFragment? = null

    /**
     * Assigned in getViewFromBinding; showCurrencies relies on that having happened first.
     */
    private lateinit var m_currenciesFlexboxLayout: FlexboxLayout

    /**
     * Header section for each vendor currently in the adapter, filled by showVendors and used by
     * toggle, scroll and purchase callbacks to find the section to redraw.
     */
    private val m_vendorHashToSection = HashMap<Long, AdapterSectionItem<*, *>>()
    /**
     * Category sections inserted below each expanded vendor, kept so updateVendorSection can
     * remove exactly those sections before rebuilding; without this list a redraw would duplicate
     * categories.
     */
    private val m_vendorHashToBountiesSections = HashMap<Long, ArrayList<AdapterSectionItem<*, *>>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerLoaderToScreen("load_vendors")
        addComponentAwaAutoAuth()

        // Without a context the saved preferences are not read and the defaults stay in place.
        val context = context ?: return
        val settings = UserData.getSettings(context)
        m_displayDetails = settings.getBoolean("VendorBountiesShowItemDetails", false)

        // Saved hashes are strings; any entry that does not parse as a Long is skipped by
        // toLongOrNull rather than failing.
        if (settings.contains("VendorBountiesExpandedVendorHashes")) {
            val vendorHashes = settings.getStringSet("VendorBountiesExpandedVendorHashes", HashSet())

            vendorHashes?.forEach {
                it.toLongOrNull()?.also(model.showSaleItemsForVendorHashSet::add)
            }
        }
    }

    /**
     * Saves the expanded vendor hashes as strings, for example {123, 456} becomes {"123", "456"}.
     */
    override fun onPause() {
        if (model.showSaleItemsForVendorHashSet.isNotEmpty()) {
            val stringVendorHashes = model.showSaleItemsForVendorHashSet.map(Long::toString)
            // A fresh set is built so the stored value is independent of the model's set.
            val newSet = HashSet<String>()
            newSet.addAll(stringVendorHashes)

            context?.apply {
                UserData.getSettingsEditor(this)
                        .putStringSet("VendorBountiesExpandedVendorHashes", newSet)
                        .apply()
            }
        } else {
            // An empty set is written explicitly, so collapsing every vendor overwrites hashes
            // saved earlier instead of leaving them to be restored.
            context?.apply {
                UserData.getSettingsEditor(this)
                        .putStringSet("VendorBountiesExpandedVendorHashes", HashSet())
                        .apply()
            }
        }
        super.onPause()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Set our initial UI state
        if (m_displayDetails) {
            // The radio selection is set before the listener is attached, so this initial check
            // does not trigger a save or a redraw.
            view.findViewById<RadioGroup>(R.id.VENDOR_display_option).check(R.id.VENDOR_display_list)
        } else {
            view.findViewById<RadioGroup>(R.id.VENDOR_display_option).check(R.id.VENDOR_display_grid)
        }

        // Switch between grid and list display
        view.findViewById<RadioGroup>(R.id.VENDOR_display_option).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Any checked id other than these two leaves the mode unchanged, though it is
                // still saved and the list is redrawn.
                R.id.VENDOR_display_grid -> m_displayDetails = false
                R.id.VENDOR_display_list -> m_displayDetails = true
            }

            context?.apply {
                UserData.getSettingsEditor(this)
                        .putBoolean("VendorBountiesShowItemDetails", m_displayDetails)
                        .apply()
            }

            // A full redraw is needed because every sale item row type depends on
            // m_displayDetails.
            showVendors(model)
        }

        return view
    }

    override fun createModel(): D2VendorBountiesFragmentModel {
        return D2VendorBountiesFragmentModel()
    }

    override fun createAdapter(context: Context, savedInstanceState: Bundle?): UiHeterogeneousAdapter {
        // Adapter with the default section spacing; the third argument is passed as zero.
        return UiHeterogeneousAdapter(context, R.dimen.default_section_spacing, 0)
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = D2VendorBountiesFragmentBinding.inflate(inflater, container, false)

        // The base class list and loading views are pointed at the views in this binding's layout.
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        m_currenciesFlexboxLayout = binding.d2VendorCurrenciesFlexboxLayout

        // We make the inflated view the parent view
        return binding.root
    }

    override fun onDetach() {
        // The helper sits in the parent fragment manager and can be reused across attachments, so
        // its listeners are detached to stop callbacks into this detached fragment.
        authHelper?.detachListeners()
        authHelper = null

        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Get or create our auth helper fragment
        var helperFragment = parentFragmentManager.findFragmentByTag("AwaAuthHelper")

        if (helperFragment == null) {
            this.authHelper = AwaVendorBountyHelperFragment()
            parentFragmentManager.beginTransaction()
                    .add(this.authHelper!!, "AwaAuthHelper")
                    .commit()
        } else {
            // This cast throws if another fragment type holds the same tag.
            this.authHelper = (helperFragment as AwaVendorBountyHelperFragment)
        }

        // Listeners are set on every attach so callbacks always target the current fragment
        // instance.
        this.authHelper?.also {
            it.setOnStartedListener(this::onPurchaseStarted)
            it.setFailedListener(this::onPurchaseFailed)
            it.setShowTroubleshootingListener { showTroubleshootingSnackbar() }
            it.setOnFinishedListener(this::onPurchaseResponse)
        }

        // The flag defaults to true, and checkPushEnabled clears it only after showing the alert,
        // so the push warning appears at most once.
        if (UserData.getSettings(context).getBoolean("VendorBountiesShowPushWarning", true)) {
            checkPushEnabled()
        }
    }

    private fun showTroubleshootingSnackbar() {
        // Without a view there is nowhere to anchor the snackbar, so nothing is shown.
        val myView: View? = view

        if (myView != null) {
            val snackbar = Snackbar.make(
                myView,
                R.string.AWA_DIALOG_bounty_purchase_failure_troubleshooting_message,
                Snackbar.LENGTH_LONG
            )
            val snackbarAction = R.string.AWA_DIALOG_bounty_purchase_failure_troubleshooting_action
            snackbar.setAction(snackbarAction) {
                // The action only works when hosted by D2VendorBountiesActivity; any other host
                // makes the tap a no-op.
                val parentActivity = activity
                (parentActivity as? D2VendorBountiesActivity)?.showTroubleshootingDialog()
            }
            snackbar.show()
        }
    }

    private fun checkPushEnabled() {
        val context = context ?: return

        // The alert appears only when notifications are disabled; the flag is cleared at the same
        // moment so it does not reappear on the next attach.
        val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (!notificationsEnabled) {
            showPushNotificationAlert(context)
            UserData.getSettingsEditor(context).putBoolean("VendorBountiesShowPushWarning", false).apply()
        }
    }

    private fun showPushNotificationAlert(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.PUSH_NEEDED_title)
        builder.setMessage(R.string.PUSH_NEEDED_info)
        builder.setPositiveButton(R.string.ACCOUNTSETTINGS_notifications_title) { _, _ ->
            showAppNotificationSettings()
        }

        // The Help button is added only when the activity provides a help content id.
        D2VendorBountiesActivity.getBountiesHelpContentId()?.also { helpContentId ->
            builder.setNeutralButton(R.string.HELP_title) { _, _ ->
                showHelpArticle(helpContentId)
            }
        }

        val dialog = builder.create()
        dialog.show()
    }

    private fun showHelpArticle(helpContentId: String) {
        context?.also {
            D2VendorBountiesActivity.Companion.showHelpContentId(it, helpContentId)
        }
    }

    private fun showAppNotificationSettings() {
        context?.also {
            it.startActivity(D2VendorBountiesActivity.Companion.getAppNotificationSettingsIntent(it))
        }
    }

    override fun registerLoaders(context: Context) {
        // The character loader supplies the string variables used when building vendor definitions
        // and titles.
        registerAutoRefreshableKotlin(
            destinyDataManager().getCharacter(m_destinyCharacterId, context),
            this::onUpdateCharacter,
            null,
            "load_character"
        )

        // Components requested with the vendors call: vendor data, their sale categories, sale
        // items, item objectives and currency lookups.
        val components = arrayListOf(
            BnetDestinyComponentType.Vendors,
            BnetDestinyComponentType.VendorCategories,
            BnetDestinyComponentType.VendorSales,
            BnetDestinyComponentType.ItemObjectives,
            BnetDestinyComponentType.CurrencyLookups
        )
        val apiPurchasable = BnetDestinyVendorFilter.ApiPurchasable

        // The vendors loader registers four things: a request factory, and a transform that drops
        // emissions rejected by RxUtils.onChange and converts the rest through loadDefinitions. It
        // also registers model::onVendorsUpdate to store the result and onUpdateProgress to
        // redraw. The name "load_vendors" matches the loader registered to the screen in onCreate.
        registerKotlin(
            { _, _ ->
                val membershipType = m_destinyCharacterId.m_membershipType
                val membershipId = m_destinyCharacterId.m_membershipId
                val characterId = m_destinyCharacterId.m_characterId

                RxBnetServiceDestiny2.GetVendors(context, membershipType, membershipId, characterId, components, apiPurchasable, ConnectionConfig.MANAGED)
            },
            { observable ->
                observable.filter(RxUtils.onChange<BnetDestinyVendorsResponse>())
                    .compose(RxUtils.applyTransform { this.loadDefinitions(it) })
            },
            model::onVendorsUpdate,
            this::onUpdateProgress,
            "load_vendors")
    }

    fun onUpdateCharacter(characterData: StatefulData<*>?) {
        // A null characterData clears both fields; a non-null payload of another type would fail
        // this cast.
        model.m_characterDefined = characterData?.data as BnetDestinyCharacterComponentDefined?
        model.m_stringVariablesForCharacter = characterData?.data?.characterStringVariables
    }

    private fun loadDefinitions(vendorsResponse: BnetDestinyVendorsResponse): D2VendorBountiesResponseDefined {
        // Uses the character string variables present at this moment, so a vendors response
        // processed before the character loads is built with null variables.
        return D2VendorBountiesResponseDefined(vendorsResponse, model.m_stringVariablesForCharacter, destinyDataManager().definitionCaches, context)
    }

    fun onUpdateProgress(model: D2VendorBountiesFragmentModel) {
        // Currencies are redrawn before the vendor list from the same defined response.
        showCurrencies(model.m_vendorsDefined?.m_currencyViewModels)

        showVendors(model)
    }

    private fun showVendors(model: D2VendorBountiesFragmentModel) {
        val context = context ?: return

        // Every section is dropped and rebuilt, one empty header section per vendor, in the order
        // of m_vendorHashesSorted.
        m_adapter.clear()

        model.m_vendorsDefined?.apply {
            for (vendorHash in this.m_vendorHashesSorted) {
                val vendorSection = EmptySectionHeaderItem()
                m_adapter.addSection(vendorSection)
                m_vendorHashToSection[vendorHash] = vendorSection

                updateVendorSection(vendorHash, vendorSection, context)
            }
        }

        // The initial vendor is handled only once its section exists, so a call before the vendors
        // load keeps the hash for a later redraw.
        initialVendorHash?.let {
            if (m_vendorHashToSection[it] != null) {
                toggleVendorSection(it)
                scrollToInitialPosition(it)
                // We only jump to initial once and the user takes over from then on
                initialVendorHash = null
            }
        }
    }

    private fun showCurrencies(currencyViewModels: List<DataDestinyCurrency>?) {
        // Old currency views are always removed, so a null or empty list leaves the strip blank.
        m_currenciesFlexboxLayout.removeAllViews()

        currencyViewModels?.let { dataModels ->
            if (dataModels.isNotEmpty()) {
                val inflater = LayoutInflater.from(m_currenciesFlexboxLayout.context)
                val layoutId = DestinyCurrencyViewHolder.defaultLayoutRes

                for (currencyVM in dataModels) {
                    // Inflated without a parent; the layout params are supplied when the view is
                    // added to the flexbox.
                    val childView = inflater.inflate(layoutId, null, false)
                    val holder = DestinyCurrencyViewHolder(childView)
                    holder.populate(currencyVM)
                    m_currenciesFlexboxLayout.addView(childView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }

                view?.invalidate()
                m_currenciesFlexboxLayout.invalidate()
            }
        }

        // The click listener is set even for a null list; showCurrencyInfoDialog ignores that
        // case.
        m_currenciesFlexboxLayout.setOnClickListener {
            showCurrencyInfoDialog(currencyViewModels)
        }
    }

    /**
     * Builds the vendor header row from its definition; a missing name or subtitle becomes an
     * empty string before the character string variables are substituted.
     */
    private fun createVendorListItemViewModel(vendorHash: Long, vendorDefinition: BnetDestinyVendorDefinition): ImageTitleSubtitleViewModel {
        val imageUri = vendorDefinition.displayProperties?.smallTransparentIcon
        val titleEnc = vendorDefinition.displayProperties?.name ?: ""
        val title = D2StringVariablesUtilities.getStringWithReplacedValues(titleEnc, model.m_stringVariablesForCharacter)
        val subtitleEnc = vendorDefinition.displayProperties?.subtitle ?: ""
        val subtitle = D2StringVariablesUtilities.getStringWithReplacedValues(subtitleEnc, model.m_stringVariablesForCharacter)

        return ImageTitleSubtitleViewModel(
            vendorHash,
            title,
            subtitle,
            imageUri,
            R.color.listitem_dark,
            ItemSize.Medium,
            1.0f)
    }

    private fun createVendorListItem(vendorHash: Long, vendorDefinition: BnetDestinyVendorDefinition): UiTwoLineItem {
        val viewModel = createVendorListItemViewModel(vendorHash, vendorDefinition)
        // The second argument reflects whether this vendor is currently expanded.
        val vendorSectionChildItem = UiTwoLineItemWithChevron(viewModel, model.showSaleItemsForVendorHashSet.contains(vendorHash))
        vendorSectionChildItem.setItemClickListener { id, _ ->
            toggleVendorSection(id as Long)
        }

        return vendorSectionChildItem
    }

    /**
     * Flips the vendor's expanded state in the model and redraws only that vendor's section.
     */
    private fun toggleVendorSection(vendorHash: Long) {
        val context = context ?: return

        if (model.showSaleItemsForVendorHashSet.contains(vendorHash)) {
            model.showSaleItemsForVendorHashSet.remove(vendorHash)
        } else {
            model.showSaleItemsForVendorHashSet.add(vendorHash)
        }

        val vendorSectionItem = m_vendorHashToSection[vendorHash]
        if (vendorSectionItem != null) {
            updateVendorSection(vendorHash, vendorSectionItem, context)
        }
    }

    private fun updateVendorSection(vendorHash: Long, vendorSectionItem: AdapterSectionItem<*, *>, context: Context) {
        // Clears the vendor header's children and removes its previously inserted category
        // sections, so a rebuild never leaves stale rows behind.
        m_adapter.clearChildren(vendorSectionItem)

        val bountiesSections = m_vendorHashToBountiesSections[vendorHash]
        if (bountiesSections != null) {
            for (bountySection in bountiesSections) {
                m_adapter.removeSection(bountySection)
            }
        }
        m_vendorHashToBountiesSections[vendorHash] = ArrayList()

        // Position of this vendor's section; category sections are inserted right after it.
        var startPosition = m_adapter.indexOf(vendorSectionItem)

        // If definitions are missing the vendor section is left empty after clearing.
        val models = model.m_vendorsDefined?.m_vendorModelsByVendorHash ?: return
        // This local shadows the fragment's model field, so the fragment model is reached as
        // this.model below.
        val model = models[vendorHash] ?: return

        val itemChild = createVendorListItem(vendorHash, model.m_vendorDefinition)
        m_adapter.addChild(startPosition, itemChild)

        // A collapsed vendor shows only its header row.
        if (!this.model.showSaleItemsForVendorHashSet.contains(vendorHash)) {
            // No sub categories to show
            return
        }
        startPosition++

        val categoryComponent = model.m_categories ?: return
        val categories = categoryComponent.categories ?: return

        for (category in categories) {
            // Maps each category's item indexes to sale item view models, drops indexes with no
            // view model, and sorts by tier value, highest first, treating a missing tier as 0.
            val totalItemList = category.itemIndexes
                ?.mapNotNull { model.m_saleItemViewModelsByIndex[it.toInt()] }
                ?.sortedByDescending { it.m_itemDefinition.inventory?.tierType?.value ?: 0 }

            val categoryBountySection = EmptySectionHeaderItem()
            // Each category gets its own section, recorded under the vendor hash so the next
            // rebuild can remove it.
            m_adapter.insertSection(categoryBountySection, startPosition)
            m_vendorHashToBountiesSections[vendorHash]?.add(categoryBountySection)

            var itemAdded = false
            totalItemList?.forEach { item ->
                var saleItemChild: UiAdapterChildItem<*, *>

                // List mode and grid mode differ in the float, size and boolean passed to the view
                // model, as well as in the row type.
                if (m_displayDetails) {
                    // The loading flag comes from the helper, so an item with a purchase in
                    // progress is drawn as loading; onPurchaseStarted redraws to pick this up.
                    val loading = authHelper?.isLoading(item.m_itemHash) ?: false
                    val vm = VendorBountyDetailItemViewModel(item, context, 1.0f, ItemSize.Medium, false, loading, this.model.m_stringVariablesForCharacter)
                    saleItemChild = UiDetailedItem(vm)
                } else {
                    val loading = authHelper?.isLoading(item.m_itemHash) ?: false
                    val vm = VendorBountyDetailItemViewModel(item, context, 0.0f, ItemSize.Large, true, loading, this.model.m_stringVariablesForCharacter)
                    saleItemChild = UiDetailedIconItem(vm)
                }
                saleItemChild.setItemClickListener { itemData, _ ->
                    val vendorItemData = itemData as VendorBountyDetailItemViewModel.Data
                    onVendorItemClick(vendorItemData)
                }
                m_adapter.addChild(startPosition, saleItemChild)
                itemAdded = true
            }

            // Empty categories do not advance the index. For example, with the vendor at 3 and
            // categories A (2 items), B (0) and C (1), A goes to 4 and then B and C both to 5,
            // which pushes empty B to 6 after C.
            if (itemAdded) {
                // We only step the position for the next header if this
                // section had some items in it
                startPosition++
            }
        }
    }

    private fun onVendorItemClick(vendorItemData: VendorBountyDetailItemViewModel.Data) {
        val vendorItem = vendorItemData.m_vendorSaleItem
        // Only items explicitly flagged apiPurchasable open the purchase dialog; null or false
        // falls back to the detail screen.
        if (vendorItem?.apiPurchasable == true) {
            showVendorItemPurchaseDialog(vendorItemData)
        } else {
            showVendorItemDetail(vendorItemData)
        }
    }

    private fun showVendorItemDetail(vendorItemData: VendorBountyDetailItemViewModel.Data) {
        // Integer string variables from the vendors response are converted so the detail screen
        // can fill in item text.
        val integerStringVariables = model.m_vendorsDefined?.m_response?.stringVariables?.data?.integerValuesByHash
        val stringVariables = GearDetailActivity.stringVariablesToHashMap(integerStringVariables)
        val context = context ?: return

        val intent = GearDetailActivity.getIntentDefinitionOnly(vendorItemData.m_itemHash,
                                                                m_destinyCharacterId,
                                                                context,
                                                                stringVariables)
        context.startActivity(intent)
    }

    private fun showVendorItemPurchaseDialog(vendorItemData: VendorBountyDetailItemViewModel.Data) {
        // Nothing happens when isReady is false, so no dialog or view event is logged.
        if (isReady) {

            val profileStringVariables = model.m_characterDefined?.profileStringVariables
            val purchaseDialog = D2VendorPurchaseDialogFragment.newInstance(
                profileStringVariables,
                vendorItemData,
                model.m_vendorsDefined?.m_currencyQuantitiesByItemHash
            )

            // Request code 908777 is what onActivityResult matches to recognise the dialog's
            // confirmation.
            purchaseDialog.setTargetFragment(this, 908777)
            purchaseDialog.show(parentFragmentManager, "purchase_dialog")

            logVendorBountyAnalyticsEvent(AnalyticsEvent.VendorItemPurchaseView, vendorItemData)
        }
    }

    private fun showCurrencyInfoDialog(currencyViewModels: List<DataDestinyCurrency>?) {
        // A null currency list is ignored, so tapping an empty strip does nothing.
        if (isReady && currencyViewModels != null) {
            val infoDialog = D2CurrencyInfoDialogFragment.newInstance(currencyViewModels)
            infoDialog.show(parentFragmentManager, "currency_info_dialog")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a confirmed purchase dialog result is handled; any other code or a cancel is
        // ignored.
        if (requestCode == 908777 && resultCode == Activity.RESULT_OK) {
            // Bundle getters return 0 for missing keys, so these are null only when the intent or
            // its extras are null.
            val vendorHash = data?.extras?.getLong("VENDOR_HASH")
            val itemIndex = data?.extras?.getInt("ITEM_INDEX")

            if (vendorHash != null && itemIndex != null) {
                val vendorData = model.m_vendorsDefined?.m_vendorModelsByVendorHash
                // The item is looked up again in the current model by vendor and index; if the
                // data was reloaded without it, nothing is bought.
                val itemData = vendorData?.get(vendorHash)?.m_saleItemViewModelsByIndex?.get(itemIndex)
                itemData?.also {
                    showPurchaseAWA(it)
                }
            }
        }
    }

    private fun showPurchaseAWA(vendorItemData: VendorBountyDetailItemViewModel.Data) {
        if (isReady) {
            // The request uses the item hash, vendor hash, vendor item index, character id and
            // membership type; its first argument is passed as null.
            val buyItemRequest = BnetDestinyBuyItemRequest(null,
                                                           vendorItemData.m_itemHash,
                                                           vendorItemData.m_vendorHash,
                                                           vendorItemData.m_vendorItemDefinition.vendorItemIndex,
                                                           m_destinyCharacterId.m_characterId,
                                                           m_destinyCharacterId.m_membershipType)
            // The helper owns the request from here and reports through the listeners set in
            // onAttach.
            authHelper?.startRequest(AwaVendorPurchaseModel(m_destinyCharacterId, buyItemRequest))

            logVendorBountyAnalyticsEvent(AnalyticsEvent.VendorItemPurchaseAttempt, vendorItemData)
        }
    }

    private fun onPurchaseStarted(request: AwaVendorPurchaseModel?) {
        // Redraws the purchasing vendor so the item picks up its loading state; it bails out if
        // the vendor has no section on screen.
        val context = context ?: return
        val buyItemRequest = request?.buyItemRequest ?: return
        val vendorHash = buyItemRequest.vendorHash ?: return
        val section = m_vendorHashToSection[vendorHash] ?: return

        updateVendorSection(vendorHash, section, context)
    }

    private fun onPurchaseFailed(request: AwaVendorPurchaseModel?) {
        val context = context ?: return

        // The message is either from the helper or from checkResponseStatus via
        // onPurchaseResponse; no toast appears when it is null.
        request?.m_responseMessage?.also { errorMessage ->
            showError(errorMessage)
        }

        logVendorBountyAnalyticsEvent(AnalyticsEvent.VendorItemPurchaseFailure, request?.buyItemRequest)

        request?.buyItemRequest?.also { buyItemRequest ->
            val vendorHash = buyItemRequest.vendorHash ?: return
            val section = m_vendorHashToSection[vendorHash] ?: return

            // The redraw clears the item's loading state now that the helper no longer reports it
            // as loading.
            updateVendorSection(vendorHash, section, context)
        }
    }

    private fun showError(error: String) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns an empty string for success, meaning a null status or one containing Success.
     * Otherwise it returns a general line followed by one line per recognised failure, or an
     * unknown-error line if none matched.
     */
    private fun checkResponseStatus(response: BnetDestinyBuyItemResult): String {
        if (response.status == null || response.status.contains(BnetVendorItemStatus.Success)) {
            return ""
        }

        val errors = ArrayList<String>()
        if (response.status?.contains(BnetVendorItemStatus.UniquenessViolation) == true) {
            errors.add(getString(R.string.VENDORS_bounty_error_uniquenessviolation))
        }
        if (response.status?.contains(BnetVendorItemStatus.NoInventorySpace) == true) {
            errors.add(getString(R.string.VENDORS_bounty_error_noinventoryspace))
        }
        if (response.status?.contains(BnetVendorItemStatus.NoFunds) == true) {
            errors.add(getString(R.string.VENDORS_bounty_error_nofunds))
        }

        if (errors.size == 0) {
            errors.add(getString(R.string.VENDORS_bounty_error_unknown))
        }

        // For a status of {NoFunds, NoInventorySpace} the result is the general line, then the
        // inventory line, then the funds line, in the order of the checks above.
        errors.add(0, getString(R.string.VENDORS_bounty_error_general))
        return errors.joinToString("\n")
    }

    private fun onPurchaseResponse(request: AwaVendorPurchaseModel?, response: BnetDestinyBuyItemResult) {
        // A non-blank result is routed through onPurchaseFailed so failures from the server status
        // and from the helper look the same.
        val checkStatus = checkResponseStatus(response)
        if (checkStatus.isNotBlank()) {
            request?.m_responseMessage = checkStatus
            onPurchaseFailed(request)
            return
        }

        Toast.makeText(context, R.string.VENDORS_bounty_success, Toast.LENGTH_SHORT).show()
        logVendorBountyAnalyticsEvent(AnalyticsEvent.VendorItemPurchaseSuccess, request?.buyItemRequest)

        // The steps below update the local model in place instead of reloading, and they stop
        // early if any part of the defined data is missing.
        val context = context ?: return
        val vendorHash = request?.buyItemRequest?.vendorHash ?: return
        val itemIndex = request.buyItemRequest?.vendorItemIndex ?: return
        val vendorsDefined = model.m_vendorsDefined ?: return
        val vendorDefined = vendorsDefined.m_vendorModelsByVendorHash?.get(vendorHash) ?: return
        val saleItemInfo = vendorDefined.m_saleItemViewModelsByIndex[itemIndex]

        saleItemInfo?.also {
            // Mark a purchased bounty as already owned so it isn't offered for purchase again
            val typeHash = it.m_itemDefinition.itemType
            // Only bounties are marked owned; other items keep their sale status and can be bought
            // again.
            if (typeHash == BnetDestinyItemType.Bounty) {
                val saleItemComponent = it.m_vendorSaleItem
                if (saleItemComponent?.saleStatus == null) {
                    it.m_vendorSaleItem?.saleStatus = EnumSet.of(BnetVendorItemStatus.UniquenessViolation)
                } else {
                    it.m_vendorSaleItem?.saleStatus?.add(BnetVendorItemStatus.UniquenessViolation)
                }
                it.m_failureReasons = context.getString(R.string.VENDOR_item_status_uniqueness_violation)
            }

            // Deduct currency
            for ((key, value) in it.m_costs ?: emptyMap<Any?, Any?>()) {
                // Costs in currencies not among the displayed currency view models are skipped.
                val currency = model.m_vendorsDefined?.m_currencyViewModels?.filter {
                    it.currencyDefinition.hash == key
                }?.firstOrNull() ?: continue

                // Update the view model
                currency.quantity -= (value as Number).toInt()

                // Update the 'quantitiesByHash' map as well
                model.m_vendorsDefined?.m_currencyQuantitiesByItemHash?.put(key as Long, currency.quantity)
            }
        }

        // We redraw the view
        val vendorSectionItem = m_vendorHashToSection[vendorHash]
        // The vendor is redrawn from the updated model, and then the currency strip.
        if (vendorSectionItem != null) {
            updateVendorSection(vendorHash, vendorSectionItem, context)
        }

        showCurrencies(model.m_vendorsDefined?.m_currencyViewModels)
    }

    private fun logVendorBountyAnalyticsEvent(event: AnalyticsEvent, vendorItemData: VendorBountyDetailItemViewModel.Data) {
        // The logged item and vendor hashes come from the sale item data shown in the list.
        TorrinoAnalytics.getInstance()?.logEvent(event,
                                                Pair(AnalyticsParameter.DestinyItemHash, vendorItemData.m_itemHash.toString()),
                                                Pair(AnalyticsParameter.DestinyVendorHash, vendorItemData.m_vendorHash.toString()))
    }

    private fun logVendorBountyAnalyticsEvent(event: AnalyticsEvent, request: BnetDestinyBuyItemRequest?) {
        // With a null request both parameters are logged as the string "null".
        TorrinoAnalytics.getInstance()?.logEvent(event,
                                                Pair(AnalyticsParameter.DestinyItemHash, request?.itemReferenceHash.toString()),
                                                Pair(AnalyticsParameter.DestinyVendorHash, request?.vendorHash.toString()))
    }

    private fun scrollToInitialPosition(vendorHash: Long) {
        val context = context ?: return

        // Targets the first child of the vendor's section, and SNAP_TO_START places it at the top
        // of the list.
        val sectionPosition = m_adapter.indexOf(m_vendorHashToSection[vendorHash])
        val scrollToPosition = m_adapter.getPosition(sectionPosition, 0)
        val smoothScroller = SmoothScroller(context)
        smoothScroller.targetPosition = scrollToPosition
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Smooth scroller that aligns its target with the top of the list instead of scrolling just
     * far enough to show it.
     */
    class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return LinearSmoothScroller.SNAP_TO_START
        }
    }

    /**
     * Intentionally empty: all adapter content comes from showVendors.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {

    }

    companion object {
        /**
         * Create a new instance of D2VendorBountiesFragment for the character defined with [characterId]
         */
        fun newInstance(characterId: DestinyCharacterId): D2VendorBountiesFragment {
            return D2VendorBountiesFragment().apply { m_destinyCharacterId = characterId }
        }

        /**
         * Create a new instance of D2VendorBountiesFragment for the character defined with [characterId]
         * and selected on the vendor with hash [vendorHash]
         */
        fun newInstance(characterId: DestinyCharacterId, vendorHash: Long): D2VendorBountiesFragment {
            return D2VendorBountiesFragment().apply {
                m_destinyCharacterId = characterId
                // Consumed by showVendors the first time this vendor's section exists.
                initialVendorHash = vendorHash
            }
        }
    }
}
