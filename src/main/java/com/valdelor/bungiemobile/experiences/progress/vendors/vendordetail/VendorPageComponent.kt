package com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.valdelor.app.rx.components.base.RxBaseFragmentComponent

/**
 * Listens to the parent Fragment IVendorDataContainer for vendor data.
 * Pushes those changes to the Fragment IVendorDataListener attached to it.
 */
class VendorPageComponent(
        private val fragment: Fragment
)
    : RxBaseFragmentComponent() {

    override fun onViewCreated(context: Context, view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(context, view, savedInstanceState)

        // Only the direct parent fragment is checked. If it is a container, the fragment must
        // implement IVendorDataListener, or the cast throws.
        fragment.parentFragment?.let { container ->
            if(container is IVendorDataContainer) {
                container.addListener(fragment as IVendorDataListener)
                // Pushes the current model at once, so the view need not wait for the next update.
                fragment.onModelUpdated(container.vendorModel)
            }
        }
    }
}
