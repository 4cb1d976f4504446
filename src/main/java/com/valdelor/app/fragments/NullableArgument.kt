/*
 * Nullable form of the Bundle-backed property delegate, keyed by the property name. Reading
 * returns null when the Fragment has no arguments or the key is missing. Setting null does
 * nothing, so an earlier value in the Bundle stays there. Other values are written through the
 * same type dispatch as the non-null delegate.
 */
package com.valdelor.app.fragments

import android.os.Bundle
import android.os.Binder
import android.os.Parcelable
import androidx.core.app.BundleCompat
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullableArgument<T> : ReadWriteProperty<Fragment, T?> {

    /**
     * Only non-null results are cached, so a missing key is looked up again on each read.
     */
    private var value: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        if (thisRef.arguments == null) return null
        if (value == null) {
            val args = thisRef.arguments
                ?: throw IllegalStateException("Cannot read property ${property.name} if no arguments have been set")
            // The cast is unchecked; a wrong stored type fails later, at the caller's use.
            value = args.get(property.name) as T?
        }

        return value
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        // Returns before any Bundle is created, so setting null on a new Fragment leaves arguments
        // null.
        if (value == null) return
        if (thisRef.arguments == null) thisRef.arguments = Bundle()
        thisRef.arguments?.apply {
            val name = property.name
            // Types are checked in order, so Bundle is matched before Parcelable and Parcelable
            // before Serializable.
            when (value) {
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Short -> putShort(name, value)
                is Long -> putLong(name, value)
                is Byte -> putByte(name, value)
                is ByteArray -> putByteArray(name, value)
                is Char -> putChar(name, value)
                is CharArray -> putCharArray(name, value)
                is CharSequence -> putCharSequence(name, value)
                is Float -> putFloat(name, value)
                is Bundle -> putBundle(name, value)
                is Binder -> BundleCompat.putBinder(this, name, value)
                is Parcelable -> putParcelable(name, value)
                is Serializable -> putSerializable(name, value)
                else -> throw IllegalStateException("Type ${value.javaClass.name} of property ${property.name} is not supported")
            }
        }
    }
}
