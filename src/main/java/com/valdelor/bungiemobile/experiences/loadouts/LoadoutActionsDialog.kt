/*
 * A fragment that shows one loadout's name, background and icon above a column of action buttons.
 * It is built with newInstance, which stores the character id, the loadout view model and the
 * callback on the instance before it is shown. The binding is created in getViewFromBinding;
 * onViewCreated then fills the header and calls addOption once per action, in on-screen order.
 * Each button takes its label and colors from the four companion lookups keyed by LoadoutAction.
 * Clicking a button passes the action and loadout to the callback and then dismisses the dialog.
 */
package com.valdelor.bungiemobile.experiences.loadouts

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.valdelor.app.fragments.BaseFragment
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.databinding.LoadoutOptionsDialogBinding
import com.valdelor.bungiemobile.databinding.PlayerActionDialogButtonBinding
import com.valdelor.core.DestinyCharacterId

class LoadoutActionsDialog: BaseFragment() {
    var characterId: DestinyCharacterId? = null
    /**
     * Supplies the title, both images and the item list. While it is null, onViewCreated adds
     * nothing and addOption returns without adding a button.
     */
    var loadoutViewModel: LoadoutSummaryListItem.LoadoutSummaryViewModel? = null
    /**
     * While this is null, buttons are still added but have no click listener.
     */
    var callback: ((LoadoutAction, LoadoutSummaryListItem.LoadoutSummaryViewModel) -> Unit)? = null

    /**
     * Set in getViewFromBinding, which must run before onViewCreated; every later use is skipped
     * while it is null.
     */
    private var binding: LoadoutOptionsDialogBinding? = null

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = LoadoutOptionsDialogBinding.inflate(inflater, container, false)
        // The non-null assertion holds because binding was assigned on the line before.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadoutViewModel?.let { loadout ->
            binding?.let { binding ->
                binding.loadoutTitle.text = loadout.nameDefinition?.name
                binding.loadoutBackground.loadImage(loadout.colorDefinition?.colorImagePath)
                binding.loadoutImage.loadImage(loadout.iconDefinition?.iconImagePath)

                // Clears the container first so the buttons added below are its only children.
                binding.loadoutDetailsActions.removeAllViews()
                val inflater = LayoutInflater.from(context)

                // A loadout with no items offers only Snapshot; the return skips the five other
                // buttons.
                if (loadout.items.isEmpty()) {
                    addOption(LoadoutAction.Snapshot, inflater)
                    return
                }

                // Bottom margins of 24 split the list into groups. Every button also has a 12 px
                // top margin, so the gap after Equip is 24 + 12 = 36 px, while the gap between two
                // unmarked buttons is 0 + 12 = 12 px.
                addOption(LoadoutAction.Equip, inflater, 24, )
                addOption(LoadoutAction.ViewDetails, inflater )
                addOption(LoadoutAction.UpdateIdentifier, inflater )
                addOption(LoadoutAction.Overwrite, inflater, 24 )
                addOption(LoadoutAction.Clear, inflater )
            }
        }
    }

    /**
     * Does nothing unless the binding, the loadout and a context are all present. The button is
     * inflated without attaching and then appended, so call order sets on-screen order.
     */
    fun addOption(option: LoadoutAction, layoutInflater: LayoutInflater, bottomMargin: Int = 0) {
        binding?.let { binding ->
            loadoutViewModel?.let { loadout ->
                context?.let { context ->
                    val optionName = nameForOption(option, context)
                    val textColor = textColorForOption(option, context)
                    val backgroundColor = backgroundColorForOption(option, context)
                    val borderColor = borderColorForOption(option, context)

                    val buttonBinding = PlayerActionDialogButtonBinding.inflate(layoutInflater, binding.loadoutDetailsActions, false)

                    //  add margin spacing
                    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT)
                    // setMargins takes pixels: 12 on top, and the caller's bottomMargin, which
                    // defaults to 0, below.
                    params.setMargins(0, 12, 0, bottomMargin)
                    buttonBinding.PLAYERACTIONDIALOGButton.layoutParams = params

                    // A new drawable per button fills with the background color and draws a 2 px
                    // border in the border color.
                    val drawable = GradientDrawable()
                    drawable.setColor(backgroundColor)
                    drawable.setStroke(2, borderColor)

                    buttonBinding.PLAYERACTIONDIALOGButton.text = optionName
                    buttonBinding.PLAYERACTIONDIALOGButton.setTextColor(textColor)
                    buttonBinding.PLAYERACTIONDIALOGButton.background = drawable
                    callback?.let { callback ->
                        buttonBinding.PLAYERACTIONDIALOGButton.setOnClickListener {
                            callback.invoke(option, loadout)
                            // The callback runs before the dismiss, so it still receives the
                            // option and loadout even though the dialog then closes.
                            dialog?.dismiss()
                        }
                    }
                    binding.loadoutDetailsActions.addView(buttonBinding.root)
                }
            }
        }
    }

    companion object {
        /**
         * The four lookups below are exhaustive when expressions, so a new constant needs a branch
         * in each of them.
         */
        enum class LoadoutAction(private val value: Int) {
            Equip(0),
            ViewDetails(1),
            Clear(2),
            Snapshot(3),
            Overwrite(4),
            UpdateIdentifier(5);
        }

        /**
         * Sets the three properties directly on a new instance, which addOption and onViewCreated
         * later read.
         */
        fun newInstance(characterId: DestinyCharacterId, viewModel: LoadoutSummaryListItem.LoadoutSummaryViewModel, callback: (LoadoutAction, LoadoutSummaryListItem.LoadoutSummaryViewModel) -> Unit): LoadoutActionsDialog {
            return LoadoutActionsDialog().apply {
                this.characterId = characterId
                this.loadoutViewModel = viewModel
                this.callback = callback
            }
        }

        /**
         * Maps each action to its label string resource. Clear uses the clear-loadout text and
         * Overwrite the overwrite-current text.
         */
        fun nameForOption(action: LoadoutAction, context: Context) : String {
            return when (action) {
                LoadoutAction.Equip -> { context.resources.getString(R.string.GEAR_equip) }
                LoadoutAction.ViewDetails -> { context.resources.getString(R.string.GEAR_view_details) }
                LoadoutAction.Clear -> { context.resources.getString(R.string.GEAR_clear_loadout) }
                LoadoutAction.Snapshot -> { context.resources.getString(R.string.GEAR_snapshot) }
                LoadoutAction.Overwrite -> { context.resources.getString(R.string.GEAR_overwrite_current) }
                LoadoutAction.UpdateIdentifier ->{ context.resources.getString(R.string.GEAR_update_identifier) }
            }
        }

        /**
         * Equip gets black text because its fill is gold; Clear gets red; the other four actions
         * get white.
         */
        fun textColorForOption(action: LoadoutAction, context: Context) : Int {
            return when (action) {
                LoadoutAction.Equip -> { ContextCompat.getColor(context, R.color.black) }
                LoadoutAction.ViewDetails -> { ContextCompat.getColor(context, R.color.white) }
                LoadoutAction.Clear -> { ContextCompat.getColor(context, R.color.red) }
                LoadoutAction.Snapshot -> { ContextCompat.getColor(context, R.color.white) }
                LoadoutAction.Overwrite -> { ContextCompat.getColor(context, R.color.white) }
                LoadoutAction.UpdateIdentifier ->{ ContextCompat.getColor(context, R.color.white) }
            }
        }

        /**
         * Only Equip has a solid gold fill; the other five share the translucent background.
         */
        fun backgroundColorForOption(action: LoadoutAction, context: Context) : Int {
            return when (action) {
                LoadoutAction.Equip -> { ContextCompat.getColor(context, R.color.gold_border) }
                LoadoutAction.ViewDetails -> { ContextCompat.getColor(context, R.color.translucent_background) }
                LoadoutAction.Clear -> { ContextCompat.getColor(context, R.color.translucent_background) }
                LoadoutAction.Snapshot -> { ContextCompat.getColor(context, R.color.translucent_background) }
                LoadoutAction.Overwrite -> { ContextCompat.getColor(context, R.color.translucent_background) }
                LoadoutAction.UpdateIdentifier ->{ ContextCompat.getColor(context, R.color.translucent_background) }
            }

        }

        /**
         * Each action's border color is the same as its text color, so Equip is outlined black and
         * Clear red.
         */
        fun borderColorForOption(action: LoadoutAction, context: Context) : Int {
            return when (action) {
                LoadoutAction.Equip -> { ContextCompat.getColor(context, R.color.black) }
                LoadoutAction.ViewDetails -> { ContextCompat.getColor(context, R.color.white) }
                LoadoutAction.Clear -> { ContextCompat.getColor(context, R.color.red) }
                LoadoutAction.Snapshot -> { ContextCompat.getColor(context, R.color.white) }
                LoadoutAction.Overwrite -> { ContextCompat.getColor(context, R.color.white) }
                LoadoutAction.UpdateIdentifier ->{ ContextCompat.getColor(context, R.color.white) }
            }
        }
    }
}
