/*
 * Builds the account settings category list from the signed-in user's membership data and routes
 * item clicks. The get_user refreshable passes each membership emission to the model's updateUser
 * and then rebuilds the adapter in updateViews. Avatar and theme changes from the host set local
 * override paths that the next rebuild shows, and they send an UpdateUser request. On success, the
 * session's user subjects are refreshed and the views are forced to update. Emblem picks use a
 * separate request that clears the avatar override. Sign out is confirmed in a dialog here, and
 * every other click goes to the host activity if it implements the listener.
 */
package com.valdelor.bungiemobile.experiences.accountsettings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.valdelor.app.rx.RefreshableData;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.ListDBFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.items.SettingsCategoryImageItem;
import com.valdelor.bungiemobile.experiences.accountsettings.items.SettingsCategoryItem;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.StatefulData;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserEditRequest;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetDestinyEmblemSourceRequest;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembershipData;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceUser;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.core.DestinyCharacterId;

public class AccountSettingsCategoriesFragment extends ListDBFragment<AccountSettingsCategoriesFragmentModel> {

  // Interfaces

  public interface AccountSettingsCategoryClickListener {
    /**
     * Called with the clicked page for every page except SignOut, which the fragment handles
     * itself.
     */
    void onAccountSettingsCategoryClicked(AccountSettingsPage page);
  }

  // Static methods

  public static AccountSettingsCategoriesFragment newInstance() {
    return new AccountSettingsCategoriesFragment();
  }

  // Fragment overrides

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    FragmentActivity activity = this.getActivity();
    if (activity instanceof AccountSettingsCategoryClickListener) { // Only allow clicks if the activity accepts them. Otherwise we should eat clicks
      // If the activity does not implement the interface, m_listener stays null and
      // handleItemClick drops the click.
      m_listener = (AccountSettingsCategoryClickListener) activity;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();

    // Cleared so that a click arriving after detach cannot reach the old activity.
    m_listener = null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.setHasOptionsMenu(true);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The flag lives only on this instance and is not written to savedInstanceState, so the dialog
    // is shown again only when the view is rebuilt on the same fragment instance.
    if (m_showingSignOutDialog) {
      this.showSignOutDialog();
    }
  }

  // RxFragment

  @Override
  protected void registerLoaders(Context context) {
    // register "get_user" to get the current user
    RefreshableData<BnetUserMembershipData> membershipDataSubject = BnetApp.get(context).loginSession().getUserComponent().membershipDataSubject;

    // Each emission of the session's membership subject is stored in the model by updateUser, and
    // the model is then passed to updateViews under the tag get_user.
    registerRefreshable(membershipDataSubject, null, getModel()::updateUser, result -> updateViews(result), "get_user");
  }

  // ModelFragment

  @Override
  public AccountSettingsCategoriesFragmentModel createModel() { return new AccountSettingsCategoriesFragmentModel(); }

  // Item click listeners

  private class ItemClickListener implements AdapterChildItem.OnClickListener<AccountSettingsPage> {

    @Override
    public void onListViewItemClick(AccountSettingsPage page, View listItemView) {
      handleItemClick(page);
    }
  }

  /**
   * Image items wrap their page in Data, so this listener unwraps m_page; both listeners end in
   * handleItemClick.
   */
  private class ImageItemClickListener implements AdapterChildItem.OnClickListener<SettingsCategoryImageItem.Data> {

    @Override
    public void onListViewItemClick(SettingsCategoryImageItem.Data data, View listItemView) {
      handleItemClick(data.m_page);
    }
  }

  // ListDBFragment<AccountSettingsCategoriesFragmentModel>

  @Override
  protected boolean forceSingleColumn() {
    // we're only supporting single column at the moment
    return true;
  }

  /**
   * Left empty because updateViews fills the adapter each time data arrives.
   */
  @Override
  protected void initializeAdapter(UiHeterogeneousAdapter adapter, Context context) {
  }

  // Methods

  public void onAvatarChanged(int avatarId, String avatarPath) {
    // Apply the new avatar immediately and save to server
    if (getModel().m_membershipData != null) {
      // Example: onAvatarChanged(5, path) sets picture id 5 on the cached user, shows the given
      // path through the override, and calls saveUser(5, null), so only the profile picture goes
      // into the request. With no membership data loaded, nothing happens.
      getModel().m_membershipData.getTorrinoNetUser().setProfilePicture(avatarId);
      m_overrideAvatar = avatarPath;
      saveUser(avatarId, null);
    }
  }

  public void onDestinyEmblemCharacterChanged(DestinyCharacterId characterId) {
    BnetDestinyEmblemSourceRequest request = new BnetDestinyEmblemSourceRequest(characterId.m_membershipType, characterId.m_membershipId, characterId.m_characterId);
    // On success, emblemUpdated receives the avatar path returned by the server, under the tag
    // update_emblem.
    startLoaderAuto(() -> RxBnetServiceUser.UpdateDestinyEmblemAvatar(getContext(), request), null, this::emblemUpdated, "update_emblem");
  }

  private void emblemUpdated(String destinyEmblemAvatarPath) {
    BnetUserMembershipData membershipData = getModel().m_membershipData;
    if (membershipData != null) {
      // The server path is written onto the cached user and the override is cleared, so
      // updateViews reads this emblem path instead of an older locally picked avatar.
      membershipData.getTorrinoNetUser().setProfilePicturePath(destinyEmblemAvatarPath);
    }
    getModel().destinyEmblemAvatarPath = destinyEmblemAvatarPath;
    m_overrideAvatar = null;
    this.forceViewUpdates();
  }

  public void onThemeChanged(int themeId, String themePath) {
    // Apply the new theme immediately and save to server
    if (getModel().m_membershipData != null) {
      // Unlike the avatar case, the cached user is left unchanged; only the override path shows
      // the new theme until the server data is refreshed.
      m_overrideTheme = themePath;
      saveUser(null, themeId);
    }
  }

  /**
   * A null argument leaves that field out of the request, so a call can change the avatar, the
   * theme, or both.
   */
  private void saveUser(Integer avatarId, Integer themeId) {
    // Save the changed avatar and/or theme to the server
    if (getModel().m_membershipData != null) {
      BnetUserEditRequest userEdit = new BnetUserEditRequest();
      if (avatarId != null) {
        userEdit.setProfilePicture(avatarId);
      }
      if (themeId != null) {
        userEdit.setProfileTheme(themeId);
      }
      this.startLoaderAuto(() -> RxBnetServiceUser.UpdateUser(this.getContext(), userEdit), null, this::onUserUpdate, "update_user");
    }
  }

  private void onUserUpdate(Integer result) {
    this.postToUser(R.string.ACCOUNTSETTINGS_toast_save_success);
    // Refreshing both session subjects lets the registered get_user refreshable pick up the saved
    // values, while forceViewUpdates redraws right away with the overrides in place.
    BnetApp.get(getContext()).loginSession().getUserComponent().userDetailSubject.refresh();
    BnetApp.get(getContext()).loginSession().getUserComponent().membershipDataSubject.refresh();

    this.forceViewUpdates();
  }

  private class SignOutClickListener implements Dialog.OnClickListener {

    /**
     * The sign-out event is logged before signOut is called.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
      // fire off to analytics
      BnetApp.get(getContext()).analytics().logEvent(AnalyticsEvent.SignOut);

      // sign out
      BnetApp.get(getContext()).loginSession().signOut();
    }
  }

  private class DismissListener implements Dialog.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
      // Resets the flag so that onViewCreated does not show the dialog again after the user has
      // answered it.
      m_showingSignOutDialog = false;
    }
  }

  private void showSignOutDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());

    builder.setTitle(R.string.PROFILE_SETTINGS_signout);
    builder.setMessage(R.string.PROFILE_SETTINGS_signout_confirmation);
    builder.setPositiveButton(R.string.yes, new SignOutClickListener());
    builder.setNegativeButton(R.string.no, null);
    // With cancelling turned off, the back key and touches outside the dialog do not close it;
    // only the Yes or No buttons dismiss it.
    builder.setCancelable(false);

    AlertDialog dialog = builder.create();

    dialog.setOnDismissListener(new DismissListener());
    dialog.show();

    // The flag is set after show, and the dismiss listener clears it again.
    m_showingSignOutDialog = true;
  }

  private void handleItemClick(AccountSettingsPage page) {
    if (page == AccountSettingsPage.SignOut) {
      this.showSignOutDialog();
      // SignOut never reaches the host listener.
      return; // We're not going to do anything else: early return.
    }

    if (m_listener != null) {
      m_listener.onAccountSettingsCategoryClicked(page);
    }
  }

  private void updateViews(AccountSettingsCategoriesFragmentModel model) {
    final Context context = this.getContext();
    ItemClickListener clickListener = new ItemClickListener();

    // The whole list is cleared and rebuilt on every call, with the sections always added in the
    // same order.
    this.getM_adapter().clear();

    BnetUserMembershipData membershipData = model.m_membershipData;
    // Without membership data, only the sign-out section is shown.
    if (membershipData != null) {
      ImageItemClickListener listener = new ImageItemClickListener();

      // addSection returns the section index that the following addChild calls use.
      int section = this.getM_adapter().addSection(new DefaultSectionHeaderItem(context, R.string.ACCOUNTSETTINGS_group_title_appearance));
      // A locally picked avatar overrides the server path. Once set, the override is used on later
      // rebuilds until an emblem is picked.
      String avatarPath = (m_overrideAvatar == null ? membershipData.getTorrinoNetUser().getProfilePicturePath() : m_overrideAvatar);
      // The Avatar and Theme items share the ImageItemClickListener, and the plain items use
      // clickListener.
      AdapterChildItem settingsItem = new SettingsCategoryImageItem(new SettingsCategoryImageItem.Data(AccountSettingsPage.Avatar, avatarPath), this.imageRequester());
      settingsItem.setOnClickListener(listener);
      this.getM_adapter().addChild(section, settingsItem);

      // The server name passes through getProfileThemePath; the override is already a path.
      String themePath = (m_overrideTheme == null ? Utilities.getProfileThemePath(membershipData.getTorrinoNetUser().getProfileThemeName()) : m_overrideTheme);
      settingsItem = new SettingsCategoryImageItem(new SettingsCategoryImageItem.Data(AccountSettingsPage.Theme, themePath), this.imageRequester());
      settingsItem.setOnClickListener(listener);
      this.getM_adapter().addChild(section, settingsItem);

      section = this.getM_adapter().addSection(new DefaultSectionHeaderItem(context, R.string.ACCOUNTSETTINGS_group_title_settings));


      settingsItem = new SettingsCategoryItem(AccountSettingsPage.AboutMe);
      settingsItem.setOnClickListener(clickListener);
      this.getM_adapter().addChild(section, settingsItem);

      settingsItem = new SettingsCategoryItem(AccountSettingsPage.Email);
      settingsItem.setOnClickListener(clickListener);
      this.getM_adapter().addChild(section, settingsItem);

      settingsItem = new SettingsCategoryItem(AccountSettingsPage.Notifications);
      settingsItem.setOnClickListener(clickListener);
      this.getM_adapter().addChild(section, settingsItem);

      settingsItem = new SettingsCategoryItem(AccountSettingsPage.Privacy);
      settingsItem.setOnClickListener(clickListener);
      this.getM_adapter().addChild(section, settingsItem);

      settingsItem = new SettingsCategoryItem(AccountSettingsPage.AppActionHistory);
      settingsItem.setOnClickListener(clickListener);
      this.getM_adapter().addChild(section, settingsItem);

      settingsItem = new SettingsCategoryItem(AccountSettingsPage.Muted);
      settingsItem.setOnClickListener(clickListener);
      this.getM_adapter().addChild(section, settingsItem);

      settingsItem = new SettingsCategoryItem(AccountSettingsPage.Accounts);
      settingsItem.setOnClickListener(clickListener);
      this.getM_adapter().addChild(section, settingsItem);

      settingsItem = new SettingsCategoryItem(AccountSettingsPage.RedeemCode);
      settingsItem.setOnClickListener(clickListener);
      this.getM_adapter().addChild(section, settingsItem);

      settingsItem = new SettingsCategoryItem(AccountSettingsPage.SilverBalanceHistory);
      settingsItem.setOnClickListener(clickListener);
      this.getM_adapter().addChild(section, settingsItem);

      settingsItem = new SettingsCategoryItem(AccountSettingsPage.EverversePurchaseHistory);
      settingsItem.setOnClickListener(clickListener);
      this.getM_adapter().addChild(section, settingsItem);
    }

    // Sign out always comes last, in its own section without a header.
    m_signOutSection = this.getM_adapter().addSection(new EmptySectionHeaderItem());
    AdapterChildItem signOutItem = new SettingsCategoryItem(AccountSettingsPage.SignOut);
    signOutItem.setOnClickListener(clickListener);
    this.getM_adapter().addChild(m_signOutSection, signOutItem);
  }

  // Member variables
  private AccountSettingsCategoryClickListener m_listener;

  private int m_signOutSection;
  /**
   * Package-private and not saved in the Bundle; see onViewCreated.
   */
  boolean m_showingSignOutDialog;

  private String m_overrideAvatar;

  private String m_overrideTheme;
}
