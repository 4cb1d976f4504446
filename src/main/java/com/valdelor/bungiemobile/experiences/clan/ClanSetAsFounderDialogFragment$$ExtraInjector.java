/*
 * Copies the two required extras, the clan id and the group member, from a source object into the
 * dialog fragment's fields, throwing IllegalStateException as soon as either is missing. The keys
 * match the ones ClanSetAsFounderDialogFragment.newInstance puts in its argument bundle.
 */
package com.valdelor.bungiemobile.experiences.clan;

import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember;
import com.f2prateek.dart.Dart;

public class ClanSetAsFounderDialogFragment$$ExtraInjector {
    public static void inject(Dart.Finder finder, ClanSetAsFounderDialogFragment target, Object source) {
        Object value = finder.getExtra(source, "CLAN_ID");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'CLAN_ID' for field 'm_clanId' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // The value is cast without a type check, so a non-String under CLAN_ID fails here with
        // ClassCastException.
        target.m_clanId = (String)value;
        value = finder.getExtra(source, "GROUP_MEMBER");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'GROUP_MEMBER' for field 'm_groupMember' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.m_groupMember = (BnetGroupMember)value;
    }
}
