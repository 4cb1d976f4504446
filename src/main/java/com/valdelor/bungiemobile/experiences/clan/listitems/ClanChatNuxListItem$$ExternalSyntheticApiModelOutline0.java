/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.valdelor.bungiemobile.experiences.clan.listitems;

public abstract class ClanChatNuxListItem$$ExternalSyntheticApiModelOutline0 {
}
