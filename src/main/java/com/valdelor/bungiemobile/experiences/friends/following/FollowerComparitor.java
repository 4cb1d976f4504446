/*
 * Orders follower entries for the followed-users list. Users with both a status text and a status
 * date come first, newest date first. The rest are ordered by display name ignoring case, with
 * named users before nameless ones. Entries with no user sort after all others, and entries of
 * equal rank compare as 0.
 */
package com.valdelor.bungiemobile.experiences.friends.following;

import com.valdelor.bungienet.platform.codegen.contracts.followers.BnetFollowerResponse;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class FollowerComparitor implements Comparator<BnetFollowerResponse> {
    @Override
    public int compare(final BnetFollowerResponse lhs, final BnetFollowerResponse rhs) {
        final BnetGeneralUser user1 = lhs.getUser();
        final BnetGeneralUser user2 = rhs.getUser();

        if (user1 != null) {
            if (user2 != null) {
                // A status date counts only when the status text is non-empty, so a user with a
                // date but blank text is ranked by name instead.
                DateTime status1Date = StringUtils.isEmpty(user1.getStatusText()) ? null : user1.getStatusDate();
                DateTime status2Date = StringUtils.isEmpty(user2.getStatusText()) ? null : user2.getStatusDate();
                if (status1Date != null) {
                    // Negating compareTo puts the later date first. If user1's date is later,
                    // compareTo gives a positive value, the negation is negative, and user1 sorts
                    // first. When only one side has a date, that side sorts first.
                    if (status2Date != null) {
                        // Always want the most recent date to come first
                        return -status1Date.compareTo(status2Date);
                    }
                    else {
                        // Objects with statuses sort first
                        return -1;
                    }
                }
                else if (status2Date != null) {
                    // Objects with statuses sort first
                    return 1;
                }
                else {
                    // Neither has a status date, compare on name then
                    String name1 = user1.getDisplayName();
                    String name2 = user2.getDisplayName();
                    if (!StringUtils.isEmpty(name1)) {
                        if (!StringUtils.isEmpty(name2)) {
                            // Case is ignored, so "alice" sorts before "Bob", though a plain
                            // comparison would put "Bob" first.
                            return name1.compareToIgnoreCase(name2);
                        }

                        // Objects with names sort before nameless objects
                        return -1;
                    }
                    else if (!StringUtils.isEmpty(name2)) {
                        // Objects with names sort before nameless objects
                        return 1;
                    }

                    return 0;
                }
            }

            // A present user always sorts before an entry whose user is null.
            return -1;
        }

        // When lhs has no user, a present rhs user sorts first; two null users compare equal.
        if (user2 != null) {
            return 1;
        }

        return 0;
    }
}
