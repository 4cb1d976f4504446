/*
 * Maps blank strings, including whitespace-only ones, to null.
 */
package com.valdelor.bungiemobile.utilities

fun String.nullIfEmpty(): String? =
        if (this.isBlank()) null
        else this
