package com.valdelor.bungiemobile.experiences.friends.following;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.followers.BnetFollowerResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * Collects followed users across pages and keeps the whole list sorted after every page.
 */
public class FollowedUsersModel extends TorrinoLoaderModel {

  private final List<BnetFollowerResponse> m_followedUsers;
  private BnetPlatformErrorCodes m_errorCode;
  private String m_errorMessage;
  private boolean m_hasMore;

  public FollowedUsersModel() {
    m_followedUsers = new ArrayList<>();
  }

  public void setError(BnetPlatformErrorCodes errorCode, String errorMessage) {
    m_errorCode = errorCode;
    m_errorMessage = errorMessage;
  }

  /**
   * Clears any error, appends the page and re-sorts everything, so the order holds across pages. A
   * null page still clears the error and updates hasMore. Entries repeated across pages are kept.
   */
  public void addPage(List<BnetFollowerResponse> followedUsers, boolean hasMore) {
    clearError();

    if (followedUsers != null) {
      m_followedUsers.addAll(followedUsers);
    }

    // Users come before missing users. Dated users come before undated ones, newest first. Undated
    // users are ordered by display name, ignoring case, with named before unnamed.
    // Collections.sort is stable, so ties keep arrival order.
    Collections.sort(m_followedUsers, new Comparator<BnetFollowerResponse>() {
      @Override
      public int compare(BnetFollowerResponse lhs, BnetFollowerResponse rhs) {
        int compare = 0;

        final BnetGeneralUser lhsUser = lhs.user;
        final BnetGeneralUser rhsUser = rhs.user;

        if (lhsUser != null) {
          if (rhsUser != null) {
            // we have 2 users

            // compare their status dates if they're an empty string we'll get null here
            final DateTime lastOnlineLhs = StringUtils.isEmpty(lhsUser.statusText) ? null : lhsUser.statusDate;
            final DateTime lastOnlineRhs = StringUtils.isEmpty(rhsUser.statusText) ? null : rhsUser.statusDate;

            // The sign is flipped for newest first: for dates on day 2 and day 1, compareTo is
            // positive, and negated it puts day 2 first.
            if (lastOnlineLhs != null) {
              if (lastOnlineRhs != null) {
                // newest status first
                compare = -lastOnlineLhs.compareTo(lastOnlineRhs);
              } else {
                // user has a date, he wins
                compare = -1;
              }
            } else if (lastOnlineRhs != null) {
              // user has a date, he wins
              compare = 1;
            } else {
              // neither has a last online date so just compare their display names
              final String displayNameLhs = lhsUser.displayName;
              final String displayNameRhs = rhsUser.displayName;

              if (!StringUtils.isEmpty(displayNameLhs)) {
                if (!StringUtils.isEmpty(displayNameRhs)) {
                  // compare the strings case insensitive
                  compare = displayNameLhs.compareToIgnoreCase(displayNameRhs);
                } else {
                  // one is empty otherwise...
                  compare = -1;
                }
              } else {
                if (!StringUtils.isEmpty(displayNameRhs)) {
                  compare = 1;
                } else {
                  // both are empty so they're equal
                  compare = 0;
                }
              }
            }

          } else {
            // lhs user exists rhs is null so he wins
            compare = -1;
          }
        } else {
          if (rhsUser != null) {
            // lhs is null but rhs exists so rhs wins
            compare = 1;
          } else {
            // both lhs and rhs are null so call them equal
            compare = 0;
          }
        }

        return compare;
      }
    });

    m_hasMore = hasMore;
  }

  public List<BnetFollowerResponse> getFollowedUsers() {
    // This is the live list, not a copy; later pages and refreshes change it in place.
    return m_followedUsers;
  }

  /**
   * Empties the list and error before a reload; m_hasMore stays as it was until the next page
   * arrives.
   */
  public void prepareForRefresh() {
    clearError();
    m_followedUsers.clear();
  }

  private void clearError() {
    m_errorCode = null;
    m_errorMessage = null;
  }
}
