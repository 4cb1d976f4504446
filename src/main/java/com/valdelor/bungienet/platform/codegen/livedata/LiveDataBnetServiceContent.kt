package com.valdelor.bungienet.platform.codegen.livedata

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.LiveDataBnetServiceConnectionListener
import com.valdelor.bungienet.platform.codegen.BnetServiceContent

/**
 * Each call starts the request and returns a LiveData that the listener fills when the response
 * arrives.
 */
object LiveDataBnetServiceContent {

    @JvmStatic
    fun RssNewsArticles(context: Context, pageToken: String, includebody: Boolean?, category: String?, connectionConfig: ConnectionConfig = ConnectionConfig.MANAGED): LiveData<Any?> {
        // Returned before the request completes, so observers see nothing until the listener posts
        // a value.
        val ret = MutableLiveData<Any?>()
        BnetServiceContent.RssNewsArticles(pageToken, includebody, category, LiveDataBnetServiceConnectionListener(ret), context, connectionConfig)
        return ret
    }

}
