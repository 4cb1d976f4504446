package com.valdelor.bungienet.platform

import com.valdelor.bungienet.platform.rx.RxConnectionDataListener

/**
 * Holds the success data or the error info of a load
 */
class LiveDataBnetServiceResult<T>(val data: T? = null, val error:RxConnectionDataListener.ConnectionFailure? = null)
