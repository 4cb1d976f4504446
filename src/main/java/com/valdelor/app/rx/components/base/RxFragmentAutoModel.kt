/*
 * Holds arbitrary values on a fragment model, keyed by tag; storing null for a tag deletes its
 * entry, so getData then returns null.
 */
package com.valdelor.app.rx.components.base

import com.valdelor.app.rx.RxFragmentModel

abstract class RxFragmentAutoModel : RxFragmentModel() {
    private val m_data = HashMap<String, Any?>()

    fun putData(tag: String, `object`: Any?) {
        if (`object` != null) {
            m_data[tag] = `object`
        } else {
            m_data.remove(tag)
        }
    }

    fun getData(tag: String): Any? {
        return m_data[tag]
    }
}
