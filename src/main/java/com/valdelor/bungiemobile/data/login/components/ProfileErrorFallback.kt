/*
 * Maps any profile-loading error to a null profile, so onErrorReturn yields a null item instead of
 * ending the stream.
 */
package com.valdelor.bungiemobile.data.login.components

import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined

internal object ProfileErrorFallback : (Throwable?) -> BnetDestinyProfileComponentDefined? {

    override fun invoke(e: Throwable?): BnetDestinyProfileComponentDefined? = null

}
