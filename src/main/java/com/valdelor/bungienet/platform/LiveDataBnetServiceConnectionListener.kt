/*
 * Bridges connection callbacks to LiveData. A completed load posts a result wrapping the payload,
 * and a failed load posts a result whose error is a ConnectionFailure built from the error
 * details, the token's URL and its config flag. Values are posted with setValue, so callbacks must
 * arrive on the main thread.
 */
package com.valdelor.bungienet.platform

import androidx.lifecycle.MutableLiveData
import com.valdelor.bungienet.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener

/**
 * Posts load results to [liveData], wrapping failures in [RxConnectionDataListener.ConnectionFailure]
 */
class LiveDataBnetServiceConnectionListener<T>(private val liveData: MutableLiveData<LiveDataBnetServiceResult<T>>) : ConnectionDataListener {

    override fun onLoadComplete(token: ConnectionDataToken?, o: Any?) {
        // A null payload posts a result with both data and error null.
        if (o != null)
            @Suppress("UNCHECKED_CAST")
            liveData.value = LiveDataBnetServiceResult(o as T)
        else
            liveData.value = LiveDataBnetServiceResult()
    }

    override fun onLoadFail(token: ConnectionDataToken, errorType: ConnectionDataListener.ErrorType, errorCode: BnetPlatformErrorCodes, errorMessage: String, e: Exception?) {
        liveData.value = LiveDataBnetServiceResult(error = RxConnectionDataListener.ConnectionFailure(errorType, errorCode, errorMessage, token.urlString(), e, token.m_config.m_yellAboutError))
    }

}
