/*
 * Shows a dialog with the discount reward for one Destiny membership. The triumphs request loads
 * first. If its reward has no player code and the model has not yet received discount data, a
 * second request fetches a code and stores it in the shared model. updateViews runs after each
 * load. It uses the model's reward once that reward has a code, and binds the image, the code
 * button and the store, help and FAQ links. Tapping the code button copies the code to the
 * clipboard.
 */
package com.valdelor.bungiemobile.experiences.triumphs.dialogs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import com.valdelor.app.fragments.Argument
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungienet.platform.codegen.contracts.triumphs.BnetDestinyTriumphsResponse
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.imageloader.views.LoaderImageView
import com.valdelor.core.utilities.ToastUtils

class TriumphsDiscountRewardDialog : TorrinoMobileFragment<TriumphsDiscountRewardDialogModel>() {

    /**
     * Read from the fragment arguments, so it must be set, as newInstance does, before the loaders
     * run.
     */
    private var membershipId: DestinyMembershipId by Argument()

    override fun getLayoutResourceId() = 2131493320

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageButton>(R.id.TRIUMPHS_DISCOUNT_REWARD_DIALOG_close_button)
            .setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun createModel() = TriumphsDiscountRewardDialogModel()

    override fun registerLoaders(context: Context) {
        // Populate the UI only once the data is loaded
        registerAutoKotlin(
                { _, _ ->
                    RxBnetServiceDestiny2.GetTriumphsThrowaway(
                        context,
                        membershipId.m_membershipType,
                        membershipId.m_membershipId
                    ).map { response ->
                        if (response != null && response.discountReward?.playerDiscountCode == null && !model.attemptedToGetDiscount) {
                            requestDiscountCode()
                        }
                        // The response passes through unchanged, so updateViews still gets the
                        // help and FAQ links from it.
                        response
                    }
                }, this::updateViews, null, "triumphs"
        )
    }

    /**
     * Requests a discount code for the current user. Must be called after the initial default
     * [BnetDestinyTriumphsResponse] data is loaded via the rx loader architecture
     */
    internal fun requestDiscountCode() {
        // Returns without doing anything when the fragment is detached, because the network call
        // and the failure toast both need a context.
        val context = this.context ?: return

        // Get the code from the server
        startLoaderKotlin(
            netTaskCreator = { _, _ -> 
                RxBnetServiceDestiny2.GetTriumphsDiscountThrowaway(context, membershipId.m_membershipType)
            },
            onDataAvailable = model::updateDiscountData,
            onEnd = { updateViews(null) },
            onFailed = {
                ToastUtils.show(context, 2131821955)
                dismissAllowingStateLoss()
            },
            id = "get_discount_code"
        )
    }

    private fun updateViews(data: BnetDestinyTriumphsResponse?) {
        // Example: if the response's reward has a null code and the discount call returned a
        // reward with code "ABC", the model's reward is used. If the model's code is still null,
        // the response's reward is used, and with null data as well the result is null.
        val discountReward = if (model.discountData?.playerDiscountCode != null) model.discountData else data?.discountReward

        if (discountReward != null) {
            val imagePath = discountReward.imagePath
            if (imagePath != null) {
                requireView().findViewById<LoaderImageView>(R.id.TRIUMPHS_DISCOUNT_REWARD_DIALOG_reward_imageview).loadImage(imageRequester(), imagePath)
            }
        }

        // Show the player discount code
        val discountButton = requireView().findViewById<Button>(R.id.TRIUMPHS_DISCOUNT_REWARD_DIALOG_discount_code_button)
        // The button is disabled on every call, so it is usable only when the chosen reward has a
        // non-empty code; a null or empty code leaves it disabled.
        discountButton.isEnabled = false
        if (discountReward != null) {
            discountReward.playerDiscountCode?.let { playerDiscountCode ->
                requireView().findViewById<Button>(R.id.TRIUMPHS_DISCOUNT_REWARD_DIALOG_discount_code_button).run {
                    isEnabled = !TextUtils.isEmpty(playerDiscountCode)
                    text = playerDiscountCode
                    setOnClickListener { copyDiscountCode(playerDiscountCode) }
                }
            }
        }

        if (discountReward != null) {
            // The store button gets a listener only when itemUrl is present; otherwise it keeps
            // whatever listener it already had.
            discountReward.itemUrl?.let { itemUrl -> // Link to Torrino Store
                requireView().findViewById<Button>(R.id.TRIUMPHS_DISCOUNT_REWARD_DIALOG_torrino_store_button).setOnClickListener {
                    activity?.let { activity -> ExternalWebUtil.showExternalWebpage(activity, itemUrl) }
                }
            }
        }

        // These links come only from the triumphs response, so they are bound on the loader path
        // and not after the discount request.
        if (data != null) {
            data.helpLink?.let { helpLink ->
                requireView().findViewById<Button>(R.id.TRIUMPHS_DISCOUNT_REWARD_DIALOG_help_button).setOnClickListener {
                    activity?.let { activity -> ExternalWebUtil.showExternalWebpage(activity, helpLink) }
                }
            }

            data.faqLink?.let { faqLink ->
                requireView().findViewById<Button>(R.id.TRIUMPHS_DISCOUNT_REWARD_DIALOG_faq_button).setOnClickListener {
                    activity?.let { activity -> ExternalWebUtil.showExternalWebpage(activity, faqLink) }
                }
            }
        }
    }

    internal fun copyDiscountCode(discountCode: String) {
        val context = this.context ?: return
        // The clip label comes from a string resource; if it is blank, nothing is copied and the
        // hint text stays unchanged.
        context.getString(2131821931)?.let { identifier ->
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.let { clipboard ->
                if (!identifier.isNullOrBlank()) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(identifier, discountCode))
                    // After a successful copy, the hint text is replaced by another string
                    // resource.
                    requireView().findViewById<TextView>(R.id.TRIUMPHS_DISCOUNT_REWARD_DIALOG_tap_to_copy_textview).text =
                        context.getString(2131821930)
                }
            }
        }
    }

    companion object {
        fun newInstance(membershipId: DestinyMembershipId): TriumphsDiscountRewardDialog =
            TriumphsDiscountRewardDialog().apply {
                // Kept in the fragment arguments, so a dialog recreated by the system loads the
                // same membership.
                this.membershipId = membershipId
            }
    }
}
