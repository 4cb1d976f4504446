/*
 * Adds a service extension that builds a lowercased language code from the shared settings and
 * passes it to the generic tag-and-type content lookup for front-page items.
 */
package com.valdelor.bungiemobile.utilities.bnetdata.extensions.content

import android.content.Context

import com.valdelor.bungienet.platform.TorrinoNetSettings
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceContent

import rx.Observable
import java.util.Locale

/**
 * Fetches the "front-page-items" ContentSet in the language currently set in TorrinoNetSettings.
 */
fun RxBnetServiceContent.GetFrontPageContent(context: Context): Observable<BnetContentItemPublicContract> {
    // Lowercasing uses the device's default locale rules, not the settings locale.
    val lang = TorrinoNetSettings.getLocaleString().lowercase(Locale.getDefault())
    // The tag and type are fixed, and the lookup's Observable is returned without changes.
    return RxBnetServiceContent.GetContentByTagAndType(context, "front-page-items", "ContentSet", lang, false)
}
