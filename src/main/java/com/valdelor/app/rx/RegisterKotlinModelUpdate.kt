/*
 * Adapts a Kotlin lambda to IRxLoader.ModelUpdate, forwarding each data item unchanged.
 */
package com.valdelor.app.rx

class RegisterKotlinModelUpdate<T>(private val modelCallback: (T) -> Unit) : IRxLoader.ModelUpdate<T> {
    override fun call(data: T) {
        return modelCallback.invoke(data)
    }
}
