/*
 * Pairs the latest values of two LiveData sources; either may be null.
 */
package com.valdelor.bungienet.platform

data class LiveDataResultBox2<T1, T2>(val data1: T1?, val data2: T2?)
