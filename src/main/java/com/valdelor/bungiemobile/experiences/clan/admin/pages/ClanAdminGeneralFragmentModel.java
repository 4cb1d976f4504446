/*
 * Adds no state of its own; the page uses BaseClanModel's data unchanged.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import com.valdelor.bungiemobile.experiences.clan.BaseClanModel;

public class ClanAdminGeneralFragmentModel extends BaseClanModel {
}
