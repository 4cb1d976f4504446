/*
 * Adapts the callback-based BnetServiceContent.RssNewsArticles call to LiveData: a MutableLiveData
 * is wrapped in a LiveDataBnetServiceConnectionListener, passed to the service, and returned to
 * the caller.
 */
package com.valdelor.bungienet.platform.codegen.livedata


import com.valdelor.bungienet.platform.codegen.contracts.content.BnetNewsArticleRssResponse
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.LiveDataBnetServiceConnectionListener
import com.valdelor.bungienet.platform.LiveDataBnetServiceResult
import com.valdelor.bungienet.platform.codegen.BnetServiceContent

object LiveDataBnetServiceContent {

    @JvmStatic
    fun RssNewsArticles(context: Context, pageToken: String, includebody: Boolean?, category: String?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<LiveDataBnetServiceResult<BnetNewsArticleRssResponse>> {
        val ret = MutableLiveData<LiveDataBnetServiceResult<BnetNewsArticleRssResponse>>()
        // The service gets ret only through the listener, and the nullable includebody and
        // category are forwarded unchanged; connectionConfig defaults to MANAGED when omitted.
        BnetServiceContent.RssNewsArticles(pageToken, includebody, category, LiveDataBnetServiceConnectionListener(ret), context, connectionConfig)
        return ret
    }

}
