/*
 * Adds a flag, set by a successful save, that tells the details screen to close.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import com.valdelor.bungiemobile.experiences.clan.BaseClanModel;

class ClanAdminDetailsFragmentModel extends BaseClanModel {
    public boolean hasSaved = false;
}
