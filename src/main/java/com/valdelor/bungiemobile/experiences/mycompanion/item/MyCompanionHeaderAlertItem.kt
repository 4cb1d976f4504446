/*
 * Shows a global alert in the header row layout also used for news articles, by reusing
 * MyCompanionHeaderItem's ViewHolder and layout so the adapter can mix alert, news and article
 * rows.
 */
package com.valdelor.bungiemobile.experiences.mycompanion.item

import android.view.View

import com.valdelor.bungienet.platform.codegen.contracts.core.BnetGlobalAlert
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem

class MyCompanionHeaderAlertItem(globalAlert: BnetGlobalAlert) : AdapterChildItem<BnetGlobalAlert, MyCompanionHeaderItem.ViewHolder>(globalAlert) {
    override fun onBindView(viewHolder: MyCompanionHeaderItem.ViewHolder) {
        // The cast narrows the generic data back to the alert given to the constructor.
        viewHolder.populateAlert(data as BnetGlobalAlert)
    }

    override fun getLayoutId(): Int {
        return MyCompanionHeaderItem.defaultLayoutRes
    }

    override fun createViewHolder(view: View): MyCompanionHeaderItem.ViewHolder {
        return MyCompanionHeaderItem.ViewHolder(view)
    }
}
