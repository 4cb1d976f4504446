/*
 * A confirmation dialog that shows an optional description and up to two buttons, each built from
 * a button info held in the fragment's arguments. Pressing a button runs its action, which is
 * either an observable started through the fragment's loader or an immediate success. The result
 * is stored as a state set in the fragment's model, the dialog dismisses itself, and onDismiss
 * reports the outcome to the target fragment. The same stored state lets onStart close a dialog
 * whose action has already finished.
 */
package com.valdelor.bungiemobile.experiences.clan.admin

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.valdelor.app.fragments.NullableArgument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.common.RxDefaultAutoDBFragment
import com.valdelor.bungiemobile.databinding.ConfirmDialogGenericFragmentBinding
import java.util.EnumSet
import rx.Observable

/**
 * Shows dialog with a title, a description, and 2 buttons, negative and positive.
 */
open class ConfirmDialogGenericFragment : RxDefaultAutoDBFragment() {

    companion object

    /**
     * The button infos are Parcelable; when read back they come through IButtonInfo's CREATOR as
     * plain IButtonInfo objects, so their observable factory and evaluator are gone.
     */
    protected var m_titleRes: Int? by NullableArgument()
    protected var m_descriptionText: String? by NullableArgument()
    protected var m_positiveButtonInfo: IButtonInfo? by NullableArgument()
    protected var m_negativeButtonInfo: IButtonInfo? by NullableArgument()

    protected lateinit var m_container: FrameLayout
    private lateinit var m_textView: TextView
    private lateinit var m_negativeButton: Button
    private lateinit var m_positiveButton: Button

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View? {
        val binding = ConfirmDialogGenericFragmentBinding.inflate(inflater, container, false)
        binding.CONFIRMDIALOGGENERICContainer.let { m_container = it }
        binding.CONFIRMDIALOGGENERICTitle.let { m_textView = it }
        binding.CONFIRMDIALOGGENERICNegative.let { m_negativeButton = it }
        binding.CONFIRMDIALOGGENERICPositive.let { m_positiveButton = it }

        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // With no description the text view is hidden; the dialog title comes separately from the
        // title override below.
        if (m_descriptionText != null) {
            m_textView.text = m_descriptionText
        } else {
            m_textView.visibility = View.GONE
        }
        decorateButton(m_negativeButton, m_negativeButtonInfo)
        decorateButton(m_positiveButton, m_positiveButtonInfo)
    }

    override fun onStart() {
        super.onStart()
        // A stored Complete state means an action already finished, so a dialog that starts again
        // closes instead of staying on screen.
        if (state.contains(State.Complete)) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Falls back to the base class title when no title resource argument was set.
     */
    override val title: Int
        get() = m_titleRes ?: super.title

    //we do special kotlin closed brackets here, so that we don't call callbacks when button has not been given information
    private fun decorateButton(button: Button, buttonInfo: IButtonInfo?) {
        // apply returns the non-null text, so the run branch is reached only when buttonInfo
        // itself is null; that hidden button gets no click listener.
        buttonInfo?.text?.apply {
            button.text = this
            button.visibility = View.VISIBLE
            button.setOnClickListener {
                // A click whose view has no context is dropped before any action starts.
                if (it.context == null) return@setOnClickListener
                buttonInfo.startAction(this@ConfirmDialogGenericFragment) { onActionComplete(it) }
            }
        } ?: run {
            button.visibility = View.GONE
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (targetFragment != null) {
            val calledState = state
            // Complete alone gives RESULT_OK, and success travels in the extra: a failed
            // evaluation reports RESULT_OK with false, while dismissing with no action reports
            // RESULT_CANCELED with false.
            val calledButton = if (calledState.contains(State.Complete)) Activity.RESULT_OK else Activity.RESULT_CANCELED
            val success = calledState.contains(State.Success)
            val intent = Intent()
            intent.putExtra("ResultCodeKeySuccess", success)
            targetFragment?.onActivityResult(targetRequestCode, calledButton, intent)
        }
    }

    internal fun onActionComplete(success: Boolean) {
        // Success gives {Complete, Success} and failure gives {Complete}; both count as finished
        // for onStart and onDismiss.
        val callState = if (success) EnumSet.of(State.Complete, State.Success) else EnumSet.of(State.Complete)
        // Kept in the model rather than a field so the state property can read it back in onStart
        // and onDismiss.
        putState(model as RxDefaultAutoModel, callState)

        dismissAllowingStateLoss()
    }

    /**
     * Resolves the string resource and delegates to the text overload.
     */
    fun addNegativeAction(context: Context, buttonResId: Int, observableFactory: (() -> Observable<*>)? = null, successEvaluator: ((Any?) -> Boolean)? = null) {
        addNegativeAction(context.getString(buttonResId), observableFactory, successEvaluator)
    }

    /**
     * Add a button to the Dialog to be called when the dialog is dismissed.
     *
     * If no observableFactory is given, the dialog will assume the action has succeeded
     *
     * @param buttonText           Text to display on the button. Must be called before the dialog is shown.
     * @param observableFactory    Getting the observable should start any network actions for this button
     * @param successEvaluator     Use observable onNext to trigger success state
     */
    fun addNegativeAction(buttonText: String, observableFactory: (() -> Observable<*>)?, successEvaluator: ((Any?) -> Boolean)?) {
        // The literal is the loader tag, so a second negative action reuses the same tag.
        m_negativeButtonInfo = ButtonInfo(buttonText, observableFactory, successEvaluator, "Negative")
    }

    private fun putState(model: RxDefaultAutoModel, enumState: EnumSet<State>) {
        model.putData(CONFIRMDIALOGGENERIC_MODEL_KEY_STATE, enumState)
    }

    @Suppress("UNCHECKED_CAST")
    private val state: EnumSet<State>
        get() {
            // With nothing stored the state is {None}, which holds neither Complete nor Success,
            // so a dismiss then reports RESULT_CANCELED.
            return (model as RxDefaultAutoModel).getData(CONFIRMDIALOGGENERIC_MODEL_KEY_STATE) as EnumSet<State>? ?: EnumSet.of(State.None)
        }

    override fun registerLoaders(context: Context) {
    }

    class ButtonInfo(text: String, val observableFactory: (() -> Observable<*>)?, val successEvaluator: ((Any?) -> Boolean)?, private val loadKey: String) : IButtonInfo(text) {
        override fun startAction(fragment: ConfirmDialogGenericFragment, callBack: (Boolean) -> Unit) {
            // With a factory, each item the loader delivers goes to successEvaluator; a missing
            // evaluator counts as failure, so a factory without one always calls back false.
            // Without a factory the action succeeds at once.
            observableFactory?.also {
                fragment.startLoaderAutoKotlin(
                        { _, _ -> it() },
                        { item ->
                            isSuccess = successEvaluator?.invoke(item) ?: false
                            setComplete(true)
                            callBack(isSuccess)
                        }, tag = loadKey)
            } ?: run {
                isSuccess = true
                setComplete(true)
                callBack(isSuccess)
            }
        }
    }

    open class IButtonInfo(val text: String) : Parcelable {
        var isSuccess: Boolean = false
        private var isComplete: Boolean = false

        /**
         * Reads in the order writeToParcel writes, text then the success byte then the complete
         * byte; a null text becomes an empty string.
         */
        constructor(parcel: Parcel) : this(parcel.readString() ?: "") {
            isSuccess = parcel.readByte() != 0.toByte()
            isComplete = parcel.readByte() != 0.toByte()
        }

        fun setComplete(complete: Boolean) {
            isComplete = complete
        }

        /**
         * A button read back from a parcel has lost its action, so it closes the dialog as a
         * cancel does instead of reporting an action that never ran.
         */
        open fun startAction(fragment: ConfirmDialogGenericFragment, callBack: (Boolean) -> Unit) {
            fragment.dismissAllowingStateLoss()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeByte(if (isSuccess) 1 else 0)
            parcel.writeByte(if (isComplete) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Always rebuilds the base class, whose startAction only dismisses the dialog.
         */
        companion object CREATOR : Parcelable.Creator<IButtonInfo> {
            override fun createFromParcel(parcel: Parcel): IButtonInfo {
                return IButtonInfo(parcel)
            }

            override fun newArray(size: Int): Array<IButtonInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    private enum class State {
        None, Complete, Success
    }

}

/**
 * Model key holding the state set that the state property and putState share.
 */
private const val CONFIRMDIALOGGENERIC_MODEL_KEY_STATE = "ModelKeyState"
