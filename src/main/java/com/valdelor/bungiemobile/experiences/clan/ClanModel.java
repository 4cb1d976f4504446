/*
 * Lets a model receive a clan's group response through one setter.
 */
package com.valdelor.bungiemobile.experiences.clan;

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;

public interface ClanModel {
    void setGroupResponse(BnetGroupResponse response);
}
