/*
 * Empty model type that the invite dialog fragment creates in createModel.
 */
package com.valdelor.bungiemobile.experiences.clan.invitedialog;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;

public class ClanInviteDialogFragmentModel extends RxFragmentAutoModel {

}
