/*
 * Decides whether a screen may be shown by checking service switches read through CoreSettings
 * against a fixed table of requirements. An Activity or Fragment is reduced to its runtime class.
 * That class is checked against a global list that applies to every caller and against a per-class
 * set found by exact class lookup. A single requirement is met when its own service key is enabled
 * and, if it has parents, each parent is met by the same rule. getUnmetDependencies walks the same
 * two lists but collects the failing entries instead of folding them into one boolean. Both tables
 * are filled once per instance by the initializer block and are only read afterward.
 */
package com.valdelor.bungiemobile.dependency;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.characterselect.CharacterSelectBaseFragment;
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment;
import com.valdelor.bungiemobile.common.fragments.DestinyNoCharactersFragment;
import com.valdelor.bungiemobile.experiences.clan.ClanCreateActivity;
import com.valdelor.bungiemobile.experiences.clan.ClanHomeFragment;
import com.valdelor.bungiemobile.experiences.clan.MyClanActivity;
import com.valdelor.bungiemobile.experiences.clan.admin.ClanAdminActivity;
import com.valdelor.bungiemobile.experiences.clan.admin.ClanAdminFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminBannedFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminDetailsFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminGeneralFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminInvitationsFragment;
import com.valdelor.bungiemobile.experiences.clan.admin.pages.ClanAdminPendingRequestsFragment;
import com.valdelor.bungiemobile.experiences.clan.bannercreator.BannerCreatorFragment;
import com.valdelor.bungiemobile.experiences.clan.chat.ClanChatFragment;
import com.valdelor.bungiemobile.experiences.clan.roster.ClanRosterFragment;
import com.valdelor.bungiemobile.experiences.clan.season.ClanSeasonActivity;
import com.valdelor.bungiemobile.experiences.clan.season.ClanSeasonFragment;
import com.valdelor.bungiemobile.experiences.clan.season.page.ClanSeasonProgressionFragment;
import com.valdelor.bungiemobile.experiences.clans.ClansInvitesFragment;
import com.valdelor.bungiemobile.experiences.clans.ClansSearchFragment;
import com.valdelor.bungiemobile.experiences.clans.fireteam.ClanFireteamFragment;
import com.valdelor.bungiemobile.experiences.clans.fireteam.browse.FireteamsLandingFragment;
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.fireteams.ClanFireteamsFragment;
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.myfireteams.MyFireteamsFragment;
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.publicfireteams.PublicFireteamsActivity;
import com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.publicfireteams.PublicFireteamsFragment;
import com.valdelor.bungiemobile.experiences.creations.browse.CreationsFragment;
import com.valdelor.bungiemobile.experiences.creations.submit.CreationsSubmitActivity;
import com.valdelor.bungiemobile.experiences.creations.submit.CreationsSubmitFragment;
import com.valdelor.bungiemobile.experiences.creations.view.CreationItemActivity;
import com.valdelor.bungiemobile.experiences.director.D2DirectorDashboardFragment;
import com.valdelor.bungiemobile.experiences.forums.ForumCreateTopicActivity;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumHomeFragment;
import com.valdelor.bungiemobile.experiences.forums.index.ForumIndexActivity;
import com.valdelor.bungiemobile.experiences.forums.recruitment.browse.ForumRecruitmentBrowseActivity;
import com.valdelor.bungiemobile.experiences.forums.recruitment.create.ForumRecruitmentCreateFragment;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungiemobile.experiences.friends.fragments.FriendsPagerFragment;
import com.valdelor.bungiemobile.experiences.gear.GearCategoriesFragment;
import com.valdelor.bungiemobile.experiences.gear.geardetail.sockets.ItemSocketActivity;
import com.valdelor.bungiemobile.experiences.gear.geardetail.sockets.ItemSocketFragment;
import com.valdelor.bungiemobile.experiences.guardian.D2GuardianFragment;
import com.valdelor.bungiemobile.experiences.login.LoginActivity;
import com.valdelor.bungiemobile.experiences.messages.MessagesActivity;
import com.valdelor.bungiemobile.experiences.messages.fragments.ConversationsPagerFragment;
import com.valdelor.bungiemobile.experiences.mycompanion.MyCompanionFragment;
import com.valdelor.bungiemobile.experiences.news.newsarticle.NewsArticleFragment;
import com.valdelor.bungiemobile.experiences.notifications.NotificationsFragment;
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity;
import com.valdelor.bungiemobile.experiences.profile.gamehistory.ProfileGameHistoryFragment;
import com.valdelor.bungiemobile.experiences.progress.collections.CollectionsFragment;
import com.valdelor.bungiemobile.experiences.progress.milestones.MilestonesActivity;
import com.valdelor.bungiemobile.experiences.progress.milestones.MilestonesFragment;
import com.valdelor.bungiemobile.experiences.progress.vendors.VendorsFragment;
import com.valdelor.bungiemobile.experiences.progress.vendors.bounties.D2VendorBountiesFragment;
import com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail.VendorActivity;
import com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail.VendorRewardsFragment;
import com.valdelor.bungiemobile.experiences.recruitment.RecruitmentActivity;
import com.valdelor.bungiemobile.experiences.recruitment.RecruitmentFragment;
import com.valdelor.bungiemobile.experiences.search.SearchActivity;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.core.dependency.ExternalDependency;
import com.valdelor.core.dependency.IDependencies;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing is cached besides the two requirement tables, so every answer re-reads CoreSettings at
 * the moment of the call.
 */
public final class Dependency implements IDependencies {
    @Override
    public boolean areDependenciesMet(final Activity activity) {
        // A null activity leaves the class null, which makes the class overload check only the
        // global list.
        final Class<? extends Activity> activityClass;
        if (activity != null) {
            activityClass = activity.getClass();
        } else {
            activityClass = null;
        }
        return areDependenciesMet(activityClass);
    }

    /**
     * Does the same reduction as the Activity overload in one expression. Lookup uses the
     * fragment's runtime class, so a subclass of a listed fragment that is not itself in the table
     * gets only the global checks.
     */
    @Override
    public boolean areDependenciesMet(@Nullable final Fragment fragment) {
        return areDependenciesMet(fragment != null ? fragment.getClass() : null);
    }

    /**
     * Folds every check with &= rather than &&, so each dependency is still evaluated after one
     * fails. Example: for ForumTopicActivity with AndroidVersion and GlobalMasterControl enabled
     * but Forums disabled, the global pass leaves true. The class set then gives true & true &
     * false, and the method returns false.
     */
    @Override
    public boolean areDependenciesMet(@Nullable final Class<?> clientClass) {
        // First check our list of dependencies that apply to all client classes
        boolean isMet = true;
        // The global list is evaluated before the readiness check, so it is consulted even when
        // CoreSettings is not ready or the class is null.
        for (final ExternalDependency dep : m_globalDependencies) {
            isMet &= isDependencyMet(dep);
        }

        // If we don't have any specific external dependencies for this class or we can't talk to our app config service, just return the global ones
        if (clientClass == null || !CoreSettings.isReady()) {
            // With no class, or with settings not ready, the per-class table is skipped entirely,
            // so a listed screen passes or fails on the global list alone.
            return isMet;
        }

        // Otherwise, from the static dependency list add the ones that apply to this client
        final EnumSet<ExternalDependency> reqDep = s_dependency.get(clientClass);
        // A class with no entry in the table has no extra requirements and keeps the global
        // result.
        if (reqDep != null) {
            // The private overload applies isDependencyMet, including the parent checks, to each
            // member of the set.
            isMet &= areDependenciesMet(reqDep);
        }

        return isMet;
    }

    /**
     * Checks every member through isDependencyMet; an empty set yields true. The set must be
     * non-null because it is iterated directly.
     */
    private boolean areDependenciesMet(@NonNull final EnumSet<ExternalDependency> externalDependencies) {
        boolean isMet = true;
        for (final ExternalDependency external : externalDependencies) {
            isMet &= isDependencyMet(external);
        }
        return isMet;
    }

    /**
     * Recursive. A dependency is met only when its own key is enabled in CoreSettings and, if it
     * declares parents, each parent is met by this same rule. The argument must be non-null
     * because getKey is called on it first.
     */
    @Override
    public boolean isDependencyMet(final ExternalDependency dependency) {
        // Default to our current state on the required dependency
        boolean isMet = CoreSettings.isServiceEnabled(dependency.getKey());
        // A null parent collection means there are no parents, so the result is just the
        // dependency's own switch.
        final AbstractCollection<ExternalDependency> parentDependencies = dependency.getParentDependencies();

        // If we have a parent dependency and our current dependency is true
        // verify we're either not set up to have a parent or our parent is set to true
        // If our parent is set to false, we're also false
        if (parentDependencies != null && isMet) {
            // Parents are walked only when the dependency's own switch is on; if it is off, the
            // result is already false and no parent is consulted.
            for (final ExternalDependency parentDependency : parentDependencies) {
                // The assignment inside the condition stores each parent's result, and the loop
                // stops at the first parent that is not met, leaving isMet false. Example: with
                // the own key enabled, parent A met and parent B unmet, isMet goes true, then
                // false, and the loop breaks before any later parent.
                if (!(isMet = isDependencyMet(parentDependency))) {
                    break;
                }
            }
        }
        return isMet;
    }

    /**
     * Returns the failing entries as an EnumSet, which iterates in the enum's declaration order
     * regardless of the order in which they were found.
     */
    @NonNull
    @Override
    public EnumSet<ExternalDependency> getUnmetDependencies(@Nullable final Class<?> clientClass) {
        // Failures are collected in a list first. A dependency found in both the global list and
        // the class set is added twice here, and the later EnumSet conversion removes the
        // duplicate.
        final List<ExternalDependency> disabledDependencies = new ArrayList<>();
        // A null class, or settings not ready, returns an empty set before the global list is
        // looked at. In those cases this method reports nothing, even where areDependenciesMet
        // would still evaluate the global list.
        if (clientClass == null || !CoreSettings.isReady()) {
            return EnumSet.noneOf(ExternalDependency.class);
        }

        // First check our list of dependencies that apply to all client classes
        for (final ExternalDependency dep : m_globalDependencies) {
            // Global entries go through isDependencyMet, so a global dependency is listed here if
            // its own key or any of its parents is off.
            if (!isDependencyMet(dep)) {
                disabledDependencies.add(dep);
            }
        }

        // Otherwise, from the static dependency list add the ones that apply to this client
        final EnumSet<ExternalDependency> reqDep = s_dependency.get(clientClass);
        if (reqDep != null) {
            for (final ExternalDependency dep : reqDep) {
                // Per-class entries are tested on their own service key only and their parent
                // dependencies are not consulted. A per-class entry whose key is on but whose
                // parent is off is therefore not listed here.
                if (!CoreSettings.isServiceEnabled(dep.getKey())) {
                    disabledDependencies.add(dep);
                }
            }
        }

        // EnumSet.copyOf rejects an empty plain collection
        return disabledDependencies.isEmpty()
                ? EnumSet.noneOf(ExternalDependency.class)
                : EnumSet.copyOf(disabledDependencies);
    }

    /**
     * Maps each client class to its requirements, keyed by the Class object itself. A lookup hits
     * only for the very class put here, not its subclasses or superclasses. Putting the same class
     * twice keeps only the last set. Being an instance field, it is rebuilt for each Dependency
     * instance.
     */
    private final Map<Class<?>, EnumSet<ExternalDependency>> s_dependency = new HashMap<>();
    /**
     * Applies to every caller, including unlisted and null classes. Java runs field initializers
     * and instance initializer blocks in textual order, so both fields must stay declared above
     * the block that fills them. If the block were moved above them, it would see null fields and
     * throw a NullPointerException on the first add or put.
     */
    private final List<ExternalDependency> m_globalDependencies = new ArrayList<>(); // These pages always have these dependencies
    {
// Global dependencies
        //
// Verify the device is not running an unsupported OS
//
        this.m_globalDependencies.add(ExternalDependency.AndroidVersion);

        //
// Forum Dependencies
//
        this.s_dependency.put(
                ForumIndexActivity.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Forums)
        );
        // Adds RecruitmentThreads on top of the forum index requirements, so browsing recruitment
        // posts fails if either forums or recruitment threads are switched off.
        this.s_dependency.put(
                ForumRecruitmentBrowseActivity.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Forums, ExternalDependency.RecruitmentThreads)
        );
        this.s_dependency.put(
                ForumTopicActivity.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Forums)
        );
        // Writing a topic also needs Authentication and ForumsWrite, so the read-only forum
        // screens can still pass while posting is switched off.
        this.s_dependency.put(
                ForumCreateTopicActivity.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Authentication, ExternalDependency.Forums, ExternalDependency.ForumsWrite)
        );

//
// Messages Dependencies
//
        this.s_dependency.put(
                MessagesActivity.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Authentication, ExternalDependency.Messages)
        );

//
// Login Dependencies
//
        this.s_dependency.put(
                LoginActivity.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Authentication)
        );

//
// Search Dependencies
//
        this.s_dependency.put(
                SearchActivity.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl)
        );

//
// Profile Dependencies
//
        this.s_dependency.put(
                ProfileActivity.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Profiles)
        );

//
// CommunityHub Dependencies
//
        this.s_dependency.put(
                CreationItemActivity.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Forums, ExternalDependency.CommunityHub)
        );
        // Submission is gated by CommunityContentSubmissions rather than CommunityHub, so viewing
        // and submitting creations follow separate switches.
        this.s_dependency.put(
                CreationsSubmitActivity.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Forums, ExternalDependency.CommunityContentSubmissions)
        );

//
// Clan Dependencies
//
        this.s_dependency.put(
                MyClanActivity.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Clans, ExternalDependency.DestinyClan)
        );
        // EnumSet.of stores members in enum order, so listing DestinyClan before Clans here gives
        // the same set as the reverse order used for MyClanActivity.
        this.s_dependency.put(
                ClanAdminActivity.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.DestinyClan, ExternalDependency.Clans)
        );
        // Creating a clan additionally needs DestinyClanWrite beyond the clan admin set.
        this.s_dependency.put(
                ClanCreateActivity.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.DestinyClan, ExternalDependency.Clans, ExternalDependency.DestinyClanWrite)
        );
        // The season Activity depends on WorldClanProgression in addition to both clan switches.
        this.s_dependency.put(
                ClanSeasonActivity.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.WorldClanProgression, ExternalDependency.DestinyClan, ExternalDependency.Clans)
        );

//
// Progress Dependencies
//
        this.s_dependency.put(
                MilestonesActivity.class,
                EnumSet.of(
                        ExternalDependency.GlobalMasterControl,
                        ExternalDependency.MobileGearAndroid,
                        ExternalDependency.Destiny2,
                        ExternalDependency.D2ReadActions,
                        ExternalDependency.D2Characters,
                        ExternalDependency.D2Milestones
                )
        );
        // Activities and fragments are separate keys. This Activity's set, which includes
        // MobileGearAndroid, is checked independently of the VendorsFragment set, which does not
        // include it.
        this.s_dependency.put(
                VendorActivity.class,
                EnumSet.of(
                        ExternalDependency.GlobalMasterControl,
                        ExternalDependency.MobileGearAndroid,
                        ExternalDependency.D2Vendors,
                        ExternalDependency.Destiny2,
                        ExternalDependency.D2ReadActions,
                        ExternalDependency.D2Characters
                )
        );
        // Holds the same set as the ItemSocketFragment entry further down. Both entries need
        // changing together if the Activity and its fragment should stay gated alike.
        this.s_dependency.put(
                ItemSocketActivity.class,
                EnumSet.of(
                        ExternalDependency.GlobalMasterControl,
                        ExternalDependency.Destiny2,
                        ExternalDependency.D2Items
                )
        );
        // Public fireteams need only the master switch and DestinyClanFireteams.
        this.s_dependency.put(
                PublicFireteamsActivity.class,
                EnumSet.of(
                        ExternalDependency.GlobalMasterControl,
                        ExternalDependency.DestinyClanFireteams
                )
        );

//
// Recruitment Dependencies
//
        this.s_dependency.put(
                RecruitmentActivity.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.RecruitmentThreads)
        );

        //
// Fragments
//
        this.s_dependency.put(
                D2GuardianFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Destiny2)
        );
        // Several Destiny 2 screens from here down share the same two-entry set.
        this.s_dependency.put(
                D2DirectorDashboardFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Destiny2)
        );
        // Base and concrete character select fragments are listed separately because lookup does
        // not follow inheritance. A fragment extending CharacterSelectBaseFragment gets these
        // requirements only if its own class is added.
        this.s_dependency.put(
                CharacterSelectBaseFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Destiny2)
        );
        this.s_dependency.put(
                CharacterSelectFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Destiny2)
        );
        this.s_dependency.put(
                MyCompanionFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Destiny2)
        );
        // ForumHomeFragment and ProfileGameHistoryFragment are the only two entries without
        // GlobalMasterControl. This fragment is therefore gated only by Forums and the global
        // list.
        this.s_dependency.put(
                ForumHomeFragment.class,
                EnumSet.of(ExternalDependency.Forums)
        );
        // Gated only by ProfileRecentGames and the global list.
        this.s_dependency.put(
                ProfileGameHistoryFragment.class,
                EnumSet.of(ExternalDependency.ProfileRecentGames)
        );
        // Notifications require both Authentication and Activities on top of the master switch.
        this.s_dependency.put(
                NotificationsFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Authentication, ExternalDependency.Activities)
        );
        this.s_dependency.put(
                FriendsPagerFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Authentication)
        );
        this.s_dependency.put(
                ConversationsPagerFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Authentication, ExternalDependency.Messages)
        );
        this.s_dependency.put(
                NewsArticleFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl)
        );
        // Combines the full forum-write requirements with RecruitmentThreads, giving five entries.
        this.s_dependency.put(
                ForumRecruitmentCreateFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Authentication, ExternalDependency.Forums, ExternalDependency.ForumsWrite, ExternalDependency.RecruitmentThreads)
        );
        this.s_dependency.put(
                CreationsFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Forums, ExternalDependency.CommunityHub /* CommunityHub API */)
        );
        this.s_dependency.put(
                CreationsSubmitFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Forums, ExternalDependency.CommunityContentSubmissions /* CommunityContentSubmissions API */)
        );
        // One of three six-entry sets in the table. The page fails if any single Destiny 2 read,
        // character, item or mobile gear switch is off.
        this.s_dependency.put(
                GearCategoriesFragment.class,
                EnumSet.of(
                        ExternalDependency.GlobalMasterControl,
                        ExternalDependency.MobileGearAndroid,
                        ExternalDependency.Destiny2,
                        ExternalDependency.D2ReadActions,
                        ExternalDependency.D2Characters,
                        ExternalDependency.D2Items
                )
        );
        // This fragment set lacks MobileGearAndroid, which the MilestonesActivity entry includes,
        // so the fragment can pass when that switch alone is off.
        this.s_dependency.put(
                MilestonesFragment.class,
                EnumSet.of(
                        ExternalDependency.GlobalMasterControl,
                        ExternalDependency.Destiny2,
                        ExternalDependency.D2ReadActions,
                        ExternalDependency.D2Characters,
                        ExternalDependency.D2Milestones
                )
        );
        this.s_dependency.put(
                VendorsFragment.class,
                EnumSet.of(
                        ExternalDependency.GlobalMasterControl,
                        ExternalDependency.Destiny2,
                        ExternalDependency.D2Vendors,
                        ExternalDependency.D2ReadActions,
                        ExternalDependency.D2Characters
                )
        );
        // Shares the five-entry VendorsFragment set.
        this.s_dependency.put(
                VendorRewardsFragment.class,
                EnumSet.of(
                        ExternalDependency.GlobalMasterControl,
                        ExternalDependency.Destiny2,
                        ExternalDependency.D2Vendors,
                        ExternalDependency.D2ReadActions,
                        ExternalDependency.D2Characters
                )
        );
        // Again the VendorsFragment set, so all three vendor fragments fail together when
        // D2Vendors is off.
        this.s_dependency.put(
                D2VendorBountiesFragment.class,
                EnumSet.of(
                        ExternalDependency.GlobalMasterControl,
                        ExternalDependency.Destiny2,
                        ExternalDependency.D2Vendors,
                        ExternalDependency.D2ReadActions,
                        ExternalDependency.D2Characters
                )
        );
        this.s_dependency.put(
                CollectionsFragment.class,
                EnumSet.of(
                        ExternalDependency.GlobalMasterControl,
                        ExternalDependency.Destiny2,
                        ExternalDependency.D2ReadActions,
                        ExternalDependency.D2Characters
                )
        );
        // Same requirements as CollectionsFragment, listed in a different order that EnumSet
        // ignores.
        this.s_dependency.put(
                DestinyNoCharactersFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Destiny2, ExternalDependency.D2ReadActions, ExternalDependency.D2Characters)
        );
        // Clan chat, home and season-progression fragments also require Messages, unlike the admin
        // fragments below.
        this.s_dependency.put(
                ClanChatFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Messages, ExternalDependency.DestinyClan, ExternalDependency.Clans)
        );
        this.s_dependency.put(
                ClanHomeFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Messages, ExternalDependency.DestinyClan, ExternalDependency.Clans)
        );
        this.s_dependency.put(
                ClanSeasonProgressionFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Messages, ExternalDependency.DestinyClan, ExternalDependency.Clans)
        );
        this.s_dependency.put(
                ClanAdminBannedFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Clans, ExternalDependency.DestinyClan)
        );
        this.s_dependency.put(
                ClanAdminDetailsFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Clans, ExternalDependency.DestinyClan)
        );
        this.s_dependency.put(
                ClanAdminGeneralFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Clans, ExternalDependency.DestinyClan)
        );
        this.s_dependency.put(
                ClanAdminInvitationsFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Clans, ExternalDependency.DestinyClan)
        );
        this.s_dependency.put(
                ClanAdminPendingRequestsFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Clans, ExternalDependency.DestinyClan)
        );
        this.s_dependency.put(
                ClanAdminFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Clans, ExternalDependency.DestinyClan)
        );
        this.s_dependency.put(
                ClansInvitesFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Clans, ExternalDependency.DestinyClan)
        );
        this.s_dependency.put(
                BannerCreatorFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Clans, ExternalDependency.DestinyClan)
        );
        this.s_dependency.put(
                ClansSearchFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Clans, ExternalDependency.DestinyClan)
        );
        this.s_dependency.put(
                ClanRosterFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.Clans, ExternalDependency.DestinyClan)
        );
        // Lists WorldClanProgression and DestinyClan but not Clans, unlike ClanSeasonActivity, so
        // this fragment can pass when only Clans is off.
        this.s_dependency.put(
                ClanSeasonFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.WorldClanProgression, ExternalDependency.DestinyClan)
        );
        this.s_dependency.put(
                ItemSocketFragment.class,
                EnumSet.of(
                        ExternalDependency.GlobalMasterControl,
                        ExternalDependency.Destiny2,
                        ExternalDependency.D2Items
                )
        );
        // The four fireteam fragments from here share the same two-entry set built on
        // DestinyClanFireteams.
        this.s_dependency.put(
                ClanFireteamFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.DestinyClanFireteams)
        );
        this.s_dependency.put(
                ClanFireteamsFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.DestinyClanFireteams)
        );
        this.s_dependency.put(
                MyFireteamsFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.DestinyClanFireteams)
        );
        this.s_dependency.put(
                PublicFireteamsFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.DestinyClanFireteams)
        );
        this.s_dependency.put(
                RecruitmentFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.RecruitmentThreads)
        );
        // The fireteam landing screen is gated by FireteamFinder rather than DestinyClanFireteams.
        this.s_dependency.put(
                FireteamsLandingFragment.class,
                EnumSet.of(ExternalDependency.GlobalMasterControl, ExternalDependency.FireteamFinder)
        );
    }
}
