/*
 * Holds the latest values of three LiveData sources, each possibly null.
 */
package com.valdelor.bungienet.platform

data class LiveDataResultBox3<T1, T2, T3>(val data1: T1?, val data2: T2?, val data3: T3?)
