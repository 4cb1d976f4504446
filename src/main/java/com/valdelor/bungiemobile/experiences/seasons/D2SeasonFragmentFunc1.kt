package com.valdelor.bungiemobile.experiences.seasons

import rx.functions.Func1

// Adapts a Kotlin function to an Rx Func1
internal class D2SeasonFragmentFunc1(private val function: (Any?) -> Any?) : Func1<Any?, Any?> {

    /**
     * Passes the argument straight to the wrapped function and returns its result unchanged.
     */
    override fun call(p1: Any?): Any? {
        return function(p1)
    }
}
