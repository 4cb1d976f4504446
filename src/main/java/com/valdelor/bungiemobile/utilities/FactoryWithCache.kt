/*
 * Memoizes a factory's result per key in a WeakHashMap. An entry is dropped once its key is no
 * longer strongly reachable, and the result is rebuilt on the next lookup.
 */
package com.valdelor.bungiemobile.utilities

import java.util.WeakHashMap

abstract class FactoryWithCache<TYPE: Any, RESULT: Any>(private val m_factory: (TYPE) -> RESULT) {

    private var m_cache = WeakHashMap<TYPE, RESULT>()

    operator fun get(key: TYPE): RESULT {
        val result = m_cache[key] ?: null
        if (result != null) {
            return result
        }
        val newResult = m_factory(key)
        m_cache[key] = newResult
        return newResult
    }


}
