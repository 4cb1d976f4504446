/*
 * Declares an empty abstract class with no fields or methods, so it carries no behavior.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

public abstract class ClanAdminInvitationsFragment$InviteClickListener$$ExternalSyntheticBackport0 {
}
