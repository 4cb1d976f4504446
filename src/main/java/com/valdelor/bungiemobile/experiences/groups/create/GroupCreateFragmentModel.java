/*
 * Holds what the group-creation loaders produce: the avatar map, the theme list and the id of a
 * newly created group, each set by its own loader on success.
 */
package com.valdelor.bungiemobile.experiences.groups.create;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetGroupTheme;

import java.util.List;
import java.util.Map;

public class GroupCreateFragmentModel extends TorrinoLoaderModel {

    public Map<Integer, String>     availableAvatars;
    public List<BnetGroupTheme>     availableThemes;
    public String                   newGroupId;

}
