package com.valdelor.bungiemobile.common.dialogs.message

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valdelor.app.fragments.NullableArgument
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.RxComponentDBFragment
import com.valdelor.bungiemobile.databinding.MessageDialogBinding

class MessageDialog : RxComponentDBFragment<MessageDialog.Model>() {
    //
    // Arguments
    //
    private val m_actionCallback: ((MessageDialog.Action) -> Unit)?  by NullableArgument()

    internal var m_topBarType: TopBarType?     by NullableArgument()
    internal var m_titleText: String?          by NullableArgument()
    internal var m_subtitleText: String?       by NullableArgument()
    internal var m_primaryActionText: String?  by NullableArgument()
    internal var m_optionalActionText: String? by NullableArgument()
    internal var m_extraData: Bundle?          by NullableArgument()

    //
    // Views
    //
    private lateinit var titleTextView: TextView
    private lateinit var subTitleTextView: TextView
    private lateinit var primaryButton: Button
    private lateinit var secondaryButton: Button
    private lateinit var topBar: View

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = MessageDialogBinding.inflate(inflater, container, false)

        titleTextView = binding.MESSAGEDIALOGTitleTextView
        subTitleTextView = binding.MESSAGEDIALOGSubtitleTextView
        primaryButton = binding.MESSAGEDIALOGPrimaryButton
        secondaryButton = binding.MESSAGEDIALOGOptionalButton
        topBar = binding.MESSAGEDIALOGTopBar

        return binding.root
    }

    /**
     * Results go out only when a button or cancel has set model.action; a dismiss with no action,
     * such as one made from code, reports nothing. The target fragment and the callback both get
     * the same action, always with RESULT_OK.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val action = model.action
        if (action != null) {
            val resultIntent = Intent()
            resultIntent.putExtra(ACTION_EXTRA, action)

            // Added only when setCallback was given a Bundle; otherwise DATA_EXTRA is absent from
            // the result.
            if (m_extraData != null) {
                resultIntent.putExtra(DATA_EXTRA, m_extraData)
            }

            // Deliver the result to the fragment that showed this dialog
            val targetFragment = targetFragment
            if (targetFragment != null) {
                targetFragment.onActivityResult(targetRequestCode, Activity.RESULT_OK, resultIntent)
            }

            // Send the callback
            m_actionCallback?.invoke(action)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An unset top bar type falls back to Default, which is transparent.
        val topBarType = m_topBarType ?: TopBarType.Default
        topBar.setBackgroundResource(topBarType.colorResId)

        val titleText = m_titleText
        // Null or blank text hides the view. The same rule hides each button, so with no actions
        // set the dialog can be closed only by cancel or from code.
        titleTextView.visibility = if (titleText != null && !titleText.isBlank()) View.VISIBLE else View.GONE
        titleTextView.text = m_titleText

        val subtitleText = m_subtitleText
        subTitleTextView.visibility = if (subtitleText != null && !subtitleText.isBlank()) View.VISIBLE else View.GONE
        subTitleTextView.text = m_subtitleText

        val optionalActionText = m_optionalActionText
        secondaryButton.visibility = if (optionalActionText != null && !optionalActionText.isBlank()) View.VISIBLE else View.GONE
        secondaryButton.text = m_optionalActionText
        secondaryButton.setOnClickListener {
            // The action must be set before dismissing, since onDismiss reads it. State loss is
            // allowed so a tap that lands after state is saved still closes the dialog.
            model.action = Action.Optional
            dismissAllowingStateLoss()
        }

        val primaryActionText = m_primaryActionText
        primaryButton.visibility = if (primaryActionText != null && !primaryActionText.isBlank()) View.VISIBLE else View.GONE
        primaryButton.text = m_primaryActionText
        primaryButton.setOnClickListener {
            model.action = Action.Primary
            dismissAllowingStateLoss()
        }
    }

    /**
     * Give a callback when the dialog cancel event is triggered.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancel is handled before the dialog's dismiss, so onDismiss reads Dismiss here and a
        // cancelled dialog reports Action.Dismiss.
        model.action = Action.Dismiss
    }

    override fun onDestroyView() {
        // Clear the dismiss message of a retained dialog before its view is destroyed
        if (dialog != null && retainInstance) {
            dialog?.setDismissMessage(null)
        }

        super.onDestroyView()
    }

    override fun registerLoaders(context: Context) {
        // no loaders
    }

    override fun createModel() = Model()

    //
    // Builder
    //
    class Builder {
        // Each setter queues a change that build() applies in order to a fresh dialog, so a setter
        // called twice keeps its last value. Strings are resolved from the given Context at build
        // time, not when the setter is called.
        private val decorators = ArrayList<MessageDialog.() -> Unit>()

        /**
         * Choose a color for the top bar of the dialog. [TopBarType.Default] by default.
         */
        fun setTopBarType(topBarType: TopBarType): Builder {
            decorators.add { m_topBarType = topBarType }
            return this
        }

        /**
         * Set the title of the dialog.
         */
        fun setTitle(
                context: Context,
                @StringRes titleResId: Int): Builder {
            decorators.add { m_titleText = context.getString(titleResId) }
            return this
        }

        /**
         * Set the subtitle of the dialog.
         */
        fun setSubtitle(
                context: Context,
                @StringRes subtitleResId: Int): Builder {
            decorators.add { m_subtitleText = context.getString(subtitleResId) }
            return this
        }

        /**
         * Set the primary action of this dialog. If unset the button is not visible.
         */
        fun setPrimaryAction(
                context: Context,
                @StringRes primaryActionResId: Int): Builder {
            decorators.add { m_primaryActionText = context.getString(primaryActionResId) }
            return this
        }

        /**
         * Set the optional action of this dialog. If unset the button is not visible.
         */
        fun setOptionalAction(
                context: Context,
                @StringRes optionalActionResId: Int): Builder {
            decorators.add { m_optionalActionText = context.getString(optionalActionResId) }
            return this
        }

        /**
         * Sets the fragment that receives the result once the dialog is dismissed. Also allows you to
         * provide additional data that will be returned back.
         */
        fun setCallback(
                targetFragment: Fragment,
                requestCode: Int,
                extraData: Bundle? = null): Builder {
            decorators.add {
                m_extraData = extraData
                // The request code comes back with the result, so one fragment can tell several
                // dialogs apart.
                this.setTargetFragment(targetFragment, requestCode)
            }
            return this
        }

        /**
         * Creates and returns a MessageDialog
         */
        fun build(): MessageDialog {
            val dialog = MessageDialog()
            decorators.forEach { it(dialog) }
            return dialog
        }

        /**
         * Creates and shows a MessageDialog
         */
        fun show(fragmentManager: FragmentManager, tag: String) {
            build().show(fragmentManager, tag)
        }
    }

    //
    // MessageDialog Model
    //
    class Model : RxFragmentAutoModel() {
        /**
         * Null until a button or cancel sets it; onDismiss sends nothing while it is null.
         */
        internal var action: Action? = null
    }

    //
    // Classes
    //
    enum class Action { Primary, Optional, Dismiss }

    enum class TopBarType(@ColorRes val colorResId: Int) {
        /**
         * Don't draw any color in the top bar.
         */
        Default(R.color.transparent),

        /**
         * Draw a warning color in the top bar.
         */
        Warning(R.color.accent),

        /**
         * Draw an error color in the top bar.
         */
        Error(R.color.error_color_material_dark)
    }

    companion object {
        /**
         * Intent extra for the MessageDialogAction that was taken.
         */
        val ACTION_EXTRA = "MessageDialogAction"

        /**
         * Intent extra for additional data that will be returned after the dialog is closed.
         */
        val DATA_EXTRA = "ExtraData"
    }
}
