package com.valdelor.bungiemobile.experiences.clans.fireteam.view

/**
 * The element at [index], or null when the list has no such index (FireteamMembersView asks for
 * rows that may not exist yet).
 */
fun <T> List<T>.tryGet(index: Int): T? = if (index in indices) this[index] else null

/**
 * Removes and returns the last element, or null when the list is empty.
 */
fun <T> MutableList<T>.pop(): T? = if (isEmpty()) null else removeAt(size - 1)
