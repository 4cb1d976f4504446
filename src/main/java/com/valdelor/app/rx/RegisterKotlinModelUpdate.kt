package com.valdelor.app.rx

/**
 * Adapts a Kotlin lambda to IRxLoader.ModelUpdate; data passes through unchanged.
 */
class RegisterKotlinModelUpdate(private val modelCallback: (Any?) -> Unit) : IRxLoader.ModelUpdate<Any?> {
    override fun call(data: Any?) {
        return modelCallback.invoke(data)
    }
}
