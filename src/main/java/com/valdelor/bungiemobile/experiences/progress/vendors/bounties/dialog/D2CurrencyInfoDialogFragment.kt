/*
 * Shows a list of currencies in a dialog. newInstance stores the list through the Argument
 * delegate, and getViewFromBinding captures the recycler and cancel button from the view binding.
 * onViewCreated then fills the recycler with a D2CurrenciesAdapter. Every dismissal, including the
 * cancel button's, reports back to the target fragment through onActivityResult.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.bounties.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.common.RxComponentDBFragment
import com.valdelor.bungiemobile.databinding.D2CurrencyInfoDialogFragmentBinding
import com.valdelor.bungiemobile.utilities.bnetdata.profile.DataDestinyCurrency

class D2CurrencyInfoDialogFragment : RxComponentDBFragment<RxDefaultAutoModel>() {

    companion object {
        fun newInstance(currencies: List<DataDestinyCurrency?>): D2CurrencyInfoDialogFragment {
            val fragment = D2CurrencyInfoDialogFragment()
            // Set here, before the fragment is shown, so onViewCreated can read it.
            fragment.m_currencies = currencies
            return fragment
        }
    }

    private var m_currencies: List<DataDestinyCurrency?> by Argument()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Result code 0 and null data are sent on every dismissal, so the target cannot tell
        // cancel from other ways of closing.
        targetFragment?.onActivityResult(targetRequestCode, 0, null)
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    /**
     * This dialog loads nothing; its data comes only from the argument.
     */
    override fun registerLoaders(context: Context) {
    }

    /**
     * These lateinit fields are assigned in getViewFromBinding, which must run before
     * onViewCreated touches them.
     */
    lateinit var recycler: RecyclerView
    lateinit var m_cancelButton: Button
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = D2CurrencyInfoDialogFragmentBinding.inflate(inflater, container, false)
        recycler = binding.VENDORCURRENCYINFOCurrenciesRecycler
        m_cancelButton = binding.CURRENCYINFOCancelButton
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = D2CurrenciesAdapter()
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(context)
        // The adapter must already be attached before setCurrencies triggers its rebind.
        adapter.setCurrencies(m_currencies as List<DataDestinyCurrency>)

        m_cancelButton.setOnClickListener {
            // Allowing state loss lets the dialog close even after the host's state has been
            // saved.
            dismissAllowingStateLoss()
        }

    }
}
