/*
 * Backs a Fragment property with the Fragment's arguments Bundle, using the property name as the
 * key. A write puts the value into the Bundle, creating the Bundle if the Fragment has none. The
 * first read pulls the value from the Bundle and caches it in this delegate, so later reads skip
 * the Bundle.
 */
package com.valdelor.app.fragments

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.BundleCompat
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class Argument<T : Any> : ReadWriteProperty<Fragment, T> {

    /**
     * Caches the first non-null value read from the Bundle; it stays null until a read succeeds.
     */
    private var value: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (value == null) {
            val args = thisRef.arguments
                ?: throw IllegalStateException("Cannot read property ${property.name} if no arguments have been set")
            // The cast is unchecked, so a stored value of another type fails only where the caller
            // uses it.
            value = args.get(property.name) as T
        }

        // A missing key leaves value null, so reading a property that was never set throws here.
        return value ?: throw IllegalStateException("Property ${property.name} could not be read")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        if (thisRef.arguments == null) thisRef.arguments = Bundle()
        thisRef.arguments?.apply {
            val name = property.name
            // Order matters: String is checked before CharSequence, Bundle before Parcelable, and
            // Parcelable before Serializable. A value matching several types takes the first put
            // method, so a Bundle goes through putBundle rather than putParcelable.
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
