/*
 * Hosts the account settings category list as its main content and, when the master-detail layout
 * has a second container, shows the About Me page beside it on first start. Clicks on the list
 * come back through the category click listener. The Avatar and Theme pages are launched for a
 * result, and any other page is launched plainly. Picked avatars, emblems and themes arrive either
 * through onActivityResult or directly through the avatar and theme picker listener callbacks.
 * Either way they are forwarded to the categories fragment, which saves them to the server.
 */
package com.valdelor.bungiemobile.experiences.accountsettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.AccountSettingsPage;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.aboutme.AboutMeAccountSettingsFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker.AvatarPickerActivity;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker.AvatarPickerFragment;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.themepicker.ThemePickerActivity;
import com.valdelor.bungiemobile.experiences.accountsettings.pages.themepicker.ThemePickerFragment;
import com.valdelor.bungiemobile.utilities.Utilities;
import com.valdelor.bungienet.platform.codegen.contracts.config.BnetUserTheme;
import com.valdelor.core.DestinyCharacterId;

import java.util.Map;

public class AccountSettingsCategoriesActivity
  extends TorrinoActivity
  implements AccountSettingsCategoriesFragment.AccountSettingsCategoryClickListener, AvatarPickerFragment.AvatarPickerListener, ThemePickerFragment.ThemePickerListener {

  // Static methods

  public static void start(Context context) {
    // Goes through getIntent so both entry points build the same explicit intent with no extras.
    Intent intent = AccountSettingsCategoriesActivity.getIntent(context);
    context.startActivity(intent);
  }

  public static Intent getIntent(Context context) {
    return new Intent(context, AccountSettingsCategoriesActivity.class);
  }

  // TorrinoActivity overrides

  @Override
  protected void addDataToParentIntent(Intent parentIntent) {
    // This is the top level in account settings
  }

  /**
   * There are no extras to read; nothing is passed in because this is the top level.
   */
  @Override
  protected void parseExtras(Bundle extras) {
    // This is the top level in account settings
  }

  @Override
  protected Fragment createContentFragment(Bundle intentExtras) {
    // Every later getContentFragment(AccountSettingsCategoriesFragment.class) lookup expects this
    // fragment type as the content.
    return AccountSettingsCategoriesFragment.newInstance();
  }

  @Override
  protected int getDefaultContentViewLayout() {
    // The layout may or may not contain content_frame_optional; onCreate checks for it to decide
    // whether a detail pane exists.
    return R.layout.activity_master_detail;
  }

  @Override
  protected boolean showSearch() { return false; }

  @Override
  public boolean refreshAvailable() { return false; }

  @Override
  public void onRefresh() { }

  /**
   * Marks this screen as needing a signed-in user; the list is built from the login session's
   * membership data.
   */
  @Override
  public boolean requiresAuth() { return true; }

  // Activity overrides

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // do we have a detail view?
    boolean hasDetailContainer = findViewById(R.id.content_frame_optional) != null;

    FragmentManager manager = getSupportFragmentManager();

    // if we have a detail container and don't currently have a detail fragment at start up then we show the about me fragment
    if (hasDetailContainer && (manager.findFragmentByTag(AccountSettingsCategoriesActivity.FRAGMENT_TAG_DETAIL) == null)) {
      // The tag check matters after recreation: if the fragment manager already restored a detail
      // fragment, adding another would stack a second About Me page.
      this.setContentFragment(R.id.content_frame_optional, AccountSettingsCategoriesActivity.FRAGMENT_TAG_DETAIL, AboutMeAccountSettingsFragment.newInstance());
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // If the content fragment cannot be found, the result is dropped.
    AccountSettingsCategoriesFragment fragment = getContentFragment(AccountSettingsCategoriesFragment.class);

    // RESULT_OK?
    if ((resultCode == Activity.RESULT_OK) && (fragment != null)) {
      // Handle results from picking the avatar
      if (requestCode == REQUEST_CODE_AVATAR_PICKER) {
        // An emblem choice takes precedence; when a character id is present, the avatar id and
        // path are not read.
        DestinyCharacterId characterId = AvatarPickerActivity.getDestinyEmblemCharacterId(data);
        if (characterId != null) {
          fragment.onDestinyEmblemCharacterChanged(characterId);
          return;
        }

        // An id of -1 or a null path counts as no pick, so both must be present before anything
        // changes.
        int avatarId = AvatarPickerActivity.getAvatarId(data);
        String avatarPath = AvatarPickerActivity.getAvatarPath(data);
        if ((avatarId != -1) && (avatarPath != null)) {
          fragment.onAvatarChanged(avatarId, avatarPath);
        }
      }
      // Handle results from picking the theme
      else if (requestCode == REQUEST_CODE_THEME_PICKER) {
        // The same rule as for avatars applies: a -1 id or a null path leaves the theme unchanged.
        int themeId = ThemePickerActivity.getThemeId(data);
        String themePath = ThemePickerActivity.getThemePath(data);
        if ((themeId != -1) && (themePath != null)) {
          fragment.onThemeChanged(themeId, themePath);
        }
      }
    }
  }

  // AccountSettingsCategoryClickListener

  @Override
  public void onAccountSettingsCategoryClicked(AccountSettingsPage page) {
    // Each page builds its own intent. Only Avatar and Theme expect results, and they are matched
    // by request code in onActivityResult.
    Intent intent = page.createIntent(this);
    if (page == AccountSettingsPage.Avatar) {
      startActivityForResult(intent, REQUEST_CODE_AVATAR_PICKER);
    } else if (page == AccountSettingsPage.Theme) {
      startActivityForResult(intent, REQUEST_CODE_THEME_PICKER);
    } else {
      startActivity(intent);
    }
  }

  // AvatarPickerListener

  @Override
  public void onAvatarPicked(Map.Entry<Integer, String> avatar) {
    // This follows the same path as an avatar result, but it is delivered straight from an
    // AvatarPickerFragment through its listener.
    AccountSettingsCategoriesFragment fragment = getContentFragment(AccountSettingsCategoriesFragment.class);

    int avatarId = avatar.getKey();
    String avatarPath = avatar.getValue();
    // Pick the avatar on the client fragment
    if ((avatarId != -1) && (avatarPath != null) && (fragment != null)) {
      fragment.onAvatarChanged(avatarId, avatarPath);
    }
  }

  // ThemePickerListener

  @Override
  public void onThemePicked(BnetUserTheme theme) {
    // Null checks run before getUserThemeId is unboxed to int, so a theme missing its id or name
    // is ignored.
    if ((theme != null) && (theme.getUserThemeId() != null) && (theme.getUserThemeName() != null)) {
      AccountSettingsCategoriesFragment fragment = getContentFragment(AccountSettingsCategoriesFragment.class);

      int themeId = theme.getUserThemeId();
      // The theme name goes through getProfileThemePath, the same conversion the fragment applies
      // to the server's theme name, so the override path has the same form.
      String themePath = Utilities.getProfileThemePath(theme.getUserThemeName());
      // Pick the theme on the client fragment
      if ((themeId != -1) && (themePath != null) && (fragment != null)) {
        fragment.onThemeChanged(themeId, themePath);
      }
    }
  }

  // Constants
  private static final String FRAGMENT_TAG_DETAIL = "FRAGMENT_TAG_DETAIL";
  /**
   * These request codes tell the two pickers apart; a result with any other code is ignored.
   */
  private static final int REQUEST_CODE_AVATAR_PICKER = 0;
  private static final int REQUEST_CODE_THEME_PICKER = 1;
}
