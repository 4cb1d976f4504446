/*
 * Loads the recent notifications from the notification service into a single list section and
 * sends a tap on any row to the screen that notification refers to. The SectionLoadingComponent
 * set up in onCreate ties the loader tag "notifications" to the section index in m_section.
 * registerLoaders registers a loader under that same tag, and its result flows into updateViews,
 * which rebuilds the section's rows. Every row built in one pass shares one ItemClickListener. It
 * switches on the notification type, and for some types also on related ids, group type or entity
 * type, before it starts an activity or shows a dialog.
 */
package com.valdelor.bungiemobile.experiences.notifications

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.experiences.accountsettings.AccountSettingsCategoriesActivity
import com.valdelor.bungiemobile.experiences.clan.ClanActivity
import com.valdelor.bungiemobile.experiences.clans.fireteam.ClanFireteamActivity
import com.valdelor.bungiemobile.experiences.creations.view.CreationItemActivity
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity
import com.valdelor.bungiemobile.experiences.messages.MessagesActivity
import com.valdelor.bungiemobile.experiences.notifications.reportcontext.ReportContextActivity
import com.valdelor.bungiemobile.experiences.profile.ProfileActivity
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.valdelor.bungienet.platform.codegen.contracts.entities.BnetEntityType
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupType
import com.valdelor.bungienet.platform.codegen.contracts.models.BnetTemplateFormat
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotification
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationResponse
import com.valdelor.bungienet.platform.codegen.contracts.notifications.BnetNotificationType
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceNotification
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyMembershipId

class NotificationsFragment : ListDBFragment<RxDefaultAutoModel>() {
  /**
   * Index of the only adapter section. It is 0 until initializeAdapter stores the value returned
   * by addSection, and it is read both when the loader is mapped and when rows are rebuilt.
   */
  private var m_section: Int = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The component is built on the same adapter that holds the section, so it can drive that
    // section's loading state.
    val component = SectionLoadingComponent(m_adapter)
    // Captures m_section's current value, so this mapping matches the real section only if
    // initializeAdapter has already assigned it by this point.
    component.registerLoaderToSection("notifications", m_section)
    addComponent(component)
  }

  /**
   * A plain default model, with no state of its own beyond what RxDefaultAutoModel provides.
   */
  override fun createModel(): RxDefaultAutoModel {
    return RxDefaultAutoModel()
  }

  override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
    // Creates the single section with an empty header and keeps its index for every later lookup.
    m_section = m_adapter.addSection(EmptySectionHeaderItem())
    m_adapter.setSectionEmptyText(m_section, R.string.NOTIFICATIONS_no_notifications)
  }

  /**
   * Registers the one loader this screen uses.
   */
  override fun registerLoaders(context: Context) {
    // Both lambda arguments are ignored, so each load asks for the same recent notifications in
    // BNet template format. The tag must match the one registered in onCreate so that the
    // section's loading state follows this request.
    registerAutoKotlin(
      { _, _ -> RxBnetServiceNotification.GetRecentNotifications(context, BnetTemplateFormat.BNet) },
      { updateViews(it) },
      tag = "notifications"
    )
  }

  /**
   * Replaces the rows of the section with one row per notification, in the order the response
   * lists them.
   */
  fun updateViews(response: BnetNotificationResponse?) {
    // A null response or a null list returns before anything is cleared, so the rows already shown
    // stay. An empty list clears the section and leaves it with no rows, which is the case the
    // empty text set in initializeAdapter covers.
    val notifications = response?.notifications ?: return
    m_adapter.clearChildren(m_section)
    if (notifications.isNotEmpty()) {
      // One listener instance serves every row created in this pass.
      val itemClickListener = ItemClickListener()
      for (notification in notifications) {
        val item = NotificationListItem(notification, imageRequester())
        item.setOnClickListener(itemClickListener)
        m_adapter.addChild(m_section, item)
      }
    }
  }

  /**
   * Maps a tapped notification to a destination. Types in the first group, and cases whose
   * required id or group type is absent, do nothing.
   */
  private inner class ItemClickListener : AdapterChildItem.OnClickListener<BnetNotification> {
    override fun onListViewItemClick(item: BnetNotification, view: View) {
      // If the fragment is no longer attached to an activity, the tap is dropped.
      val activity = activity ?: return

      // A null type is treated as None, so it falls into the ignored group.
      when (item.notificationType ?: BnetNotificationType.None) {
        // Ignore
        BnetNotificationType.NEW_ACTIVITY_ROLLUP,
        BnetNotificationType.FOLLOW_USER_ACTIVITY,
        BnetNotificationType.FRIEND_USER_ACTIVITY,
        BnetNotificationType.Unknown,
        BnetNotificationType.None,
        BnetNotificationType.RAF_NEWPLAYER_NEEDS_TO_PLAY,
        BnetNotificationType.RAF_QUEST_READY,
        BnetNotificationType.CLAN_FIRETEAM_WARNING,
        BnetNotificationType.CLAN_FIRETEAM_BANNED,
        BnetNotificationType.CLAN_FIRETEAM_BANNED_PERMANENT,
        BnetNotificationType.EMAIL_DELIVERY_FAILURE,
        BnetNotificationType.CLAN_DISABLED,
        BnetNotificationType.GRIMOIRE_UNOBSERVED_CARDS,
        BnetNotificationType.SUPPORT_FORM_RECEIVED,
        BnetNotificationType.RAF_NEWBIE_NEEDS_TO_PLAY_TTK,
        BnetNotificationType.RAF_TTK_QUEST_READY,
        BnetNotificationType.APPLICATION_AUTHORIZED,
        BnetNotificationType.GROUP_SYSTEM_CHAT_MESSAGE,
        BnetNotificationType.GROUP_CHAT_MESSAGE,
        BnetNotificationType.GROUP_PROFILE_WARNED,
        BnetNotificationType.GROUP_PROFILE_BANNED,
        BnetNotificationType.GROUP_PROFILE_BANNED_PERMANENT,
        BnetNotificationType.ADVANCED_WRITE_REQUEST,
        BnetNotificationType.SYSTEM_BROADCAST,
        BnetNotificationType.FIRETEAM_FINDER_APPLICATION_ACCEPTED,
        BnetNotificationType.FIRETEAM_FINDER_APPLICATION_REJECTED,
        BnetNotificationType.FIRETEAM_FINDER_LOBBY_ACTIVATED,
        BnetNotificationType.FIRETEAM_FINDER_LOBBY_UPDATED,
        BnetNotificationType.FIRETEAM_FINDER_KICKED_FROM_LOBBY,
        BnetNotificationType.FIRETEAM_FINDER_LOBBY_EXPIRED,
        BnetNotificationType.FIRETEAM_FINDER_LOBBY_CLOSED,
        BnetNotificationType.FIRETEAM_FINDER_NEW_APPLICATION -> { }
        BnetNotificationType.SETTINGS_CHANGE -> AccountSettingsCategoriesActivity.start(activity)
        // Forum and recruitment notifications open the topic by relatedChildItemId and pass null
        // as the middle argument. Without that child id the tap does nothing.
        BnetNotificationType.FORUM_REPLY,
        BnetNotificationType.FORUM_LIKE,
        BnetNotificationType.RECRUIT_THREAD_READY,
        BnetNotificationType.RECRUIT_THREAD_CANCELED,
        BnetNotificationType.RECRUIT_THREAD_KICKED ->
          if (item.relatedChildItemId != null) ForumTopicActivity.startActivity(activity, null, item.relatedChildItemId)
        // Opens the conversation named by relatedItemId.
        BnetNotificationType.MESSAGE -> if (item.relatedItemId != null) item.relatedItemId?.let { MessagesActivity.startForConversation(activity, it) }
        // For account and group penalties, the destination depends on relatedEntityType. When that
        // type is null, nothing happens.
        BnetNotificationType.WARNED,
        BnetNotificationType.USER_PROFILE_BANNED,
        BnetNotificationType.USER_PROFILE_BANNED_PERMANENT,
        BnetNotificationType.USER_MESSAGE_BANNED,
        BnetNotificationType.USER_MESSAGE_BANNED_PERMANENT,
        BnetNotificationType.GROUP_WALL_BANNED,
        BnetNotificationType.GROUP_WALL_BANNED_PERMANENT,
        BnetNotificationType.GROUP_BANNED,
        BnetNotificationType.BANNED_PERMANENT,
        BnetNotificationType.BANNED ->
          if (item.relatedEntityType != null) {
            when (item.relatedEntityType) {
              null,
              BnetEntityType.Invitation,
              BnetEntityType.Activity,
              BnetEntityType.FireteamFinder,
              BnetEntityType.Tag,
              BnetEntityType.Application,
              BnetEntityType.ClanFireteam -> { }
              // With no specific related entity, a generic banned dialog is shown. Its button has
              // a null listener, so pressing it only dismisses the dialog.
              BnetEntityType.None,
              BnetEntityType.Unknown ->
                AlertDialog.Builder(activity).let {
                  it.setTitle(R.string.NOTIFICATIONS_banned_title)
                  it.setMessage(R.string.NOTIFICATIONS_banned_body)
                  it.setPositiveButton(R.string.NOTIFICATIONS_banned_button, null)
                  val dialog = it.create()
                  dialog.show()
                }
              BnetEntityType.User ->
                item.relatedItemId?.let {
                  // The related item id is treated as a Torrino.net membership id, paired with the
                  // TorrinoNext membership type.
                  ProfileActivity.start(activity, DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, it))
                }
              // A group is opened only when it is a clan. Any other group type is ignored.
              BnetEntityType.Group ->
                if (item.relatedGroupType == BnetGroupType.Clan) {
                  item.relatedItemId?.let { ClanActivity.start(it, activity) }
                }
              BnetEntityType.Post ->
                item.relatedItemId?.let {
                  ForumTopicActivity.startActivity(activity, it)
                }
              // The report screen receives the whole notification rather than just its id, but
              // only when relatedItemId is present.
              BnetEntityType.Report ->
                if (item.relatedItemId != null) {
                  ReportContextActivity.start(activity, item)
                }
              BnetEntityType.Conversation ->
                item.relatedItemId?.let {
                  MessagesActivity.startForConversation(activity, it)
                }
            }
          }
        // The unbanned dialog is shown whatever ids the notification carries.
        BnetNotificationType.UNBANNED ->
          AlertDialog.Builder(activity).let {
            it.setTitle(R.string.NOTIFICATIONS_unbanned_title)
            it.setMessage(R.string.NOTIFICATIONS_unbanned_body)
            it.setPositiveButton(R.string.NOTIFICATIONS_unbanned_button, null)
            val dialog = it.create()
            dialog.show()
          }
        // Join and invite notifications open the clan screen, but only for clan groups that have a
        // related id.
        BnetNotificationType.GROUP_OPEN_JOIN,
        BnetNotificationType.GROUP_JOIN_REQUEST,
        BnetNotificationType.GROUP_INDIVIDUAL_INVITE ->
          if (item.relatedGroupType == BnetGroupType.Clan) {
            item.relatedItemId?.let { ClanActivity.start(it, activity) }
          }
        // These alliance, acceptance and denial types are handled the same way as the join group
        // above.
        BnetNotificationType.GROUP_ACCEPTANCE,
        BnetNotificationType.GROUP_ALLIANCE_JOIN_REQUESTED,
        BnetNotificationType.GROUP_ALLIANCE_JOIN_REJECTED,
        BnetNotificationType.GROUP_ALLIANCE_JOIN_APPROVED,
        BnetNotificationType.GROUP_ALLIANCE_BROKEN,
        BnetNotificationType.GROUP_DENIAL,
        BnetNotificationType.GROUP_ALLIANCE_INVITE_REQUESTED,
        BnetNotificationType.GROUP_ALLIANCE_INVITE_REJECTED,
        BnetNotificationType.GROUP_ALLIANCE_INVITE_APPROVED,
        BnetNotificationType.GROUP_FOLLOWED_BY_GROUP ->
          if (item.relatedGroupType == BnetGroupType.Clan) {
            item.relatedItemId?.let { ClanActivity.start(it, activity) }
          }
        // A follow opens the follower's profile, built the same way as in the User entity case.
        BnetNotificationType.FOLLOWED ->
          if (item.relatedItemId != null) {
            item.relatedItemId?.let {
              ProfileActivity.start(activity, DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, it))
            }
          }

        // Community content notifications open the creation identified by relatedItemId, passing
        // the fragment's context.
        BnetNotificationType.COMMUNITY_CONTENT_APPROVED,
        BnetNotificationType.COMMUNITY_CONTENT_LIKE -> {
          val creationId = item.relatedItemId
          if (creationId != null) {
            CreationItemActivity.startActivity(creationId, context)
          }
        }

        // For fireteam events, relatedItemId is the fireteam id and relatedGroupId is the clan id.
        BnetNotificationType.CLAN_FIRETEAM_USER_JOINED,
        BnetNotificationType.CLAN_FIRETEAM_USER_LEFT,
        BnetNotificationType.CLAN_FIRETEAM_READY -> {
          val relatedChildId = item.relatedItemId
          if (relatedChildId != null) {
            val groupId = item.relatedGroupId
            // A missing group id is sent as "0". For example, relatedItemId "123" with a null
            // relatedGroupId calls start(activity, "123", "0").
            ClanFireteamActivity.start(activity, relatedChildId, groupId ?: "0")
          }
        }
      }
    }
  }

  companion object {
    /**
     * Makes newInstance callable from Java as NotificationsFragment.newInstance(). It creates the
     * fragment with no arguments, since all of its state comes from the loader.
     */
    @JvmStatic
    fun newInstance(): NotificationsFragment {
      return NotificationsFragment()
    }
  }
}
