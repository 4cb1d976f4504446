package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.experiences.navdrawer.adapters.CharacterAdapter;
import com.valdelor.bungiemobile.experiences.navdrawer.views.TorrinoDrawerLayout;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

/**
 * Nav drawer row holding the character pager for a Torrino account. It picks the Destiny account
 * for the saved membership type and reports character and account changes.
 */
public class CharacterSelectionListItem extends ListViewChildItem<BnetTorrinoAccount, CharacterSelectionListItem.ViewHolder> {

  /*
   * Constructor
   */
  public CharacterSelectionListItem(BnetTorrinoAccount data, CurrentDestinyInfoChangeListener currentDestinyInfoChangeListener, CharacterAdapter.CharacterSelectionListener characterSelectionListener, Context context) {
    super(data);

    m_context = context;
    m_characterSelectionListener = characterSelectionListener;

    m_characterAdapter = new CharacterAdapter(context);
    m_characterAdapter.setListener(m_characterSelectionListener);
    // Starts with no account, so the adapter shows the no-accounts page until populateView has
    // data.
    m_characterAdapter.setCurrentAccount(null, 0, context);

    m_currentDestinyInfoChangeListener = currentDestinyInfoChangeListener;
  }

  @Override
  public View getView(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.navdrawer_listitem_character_selector, parent, false);

    View characterViewPager = view.findViewById(R.id.MAINMENU_destiny_account_pager_container);
    // The pager is registered with the first enclosing TorrinoDrawerLayout; if there is none, it is
    // simply not registered.
    TorrinoDrawerLayout diDrawerLayout = findDrawerLayout(parent.getParent());
    if (diDrawerLayout != null) {
      diDrawerLayout.setPagerContainer(characterViewPager);
    }

    return view;
  }

  private TorrinoDrawerLayout findDrawerLayout(ViewParent parent) {
    // Walks up the ancestors until it finds a TorrinoDrawerLayout or reaches the root, and returns
    // null if none is found.
    if (parent instanceof TorrinoDrawerLayout) {
      return (TorrinoDrawerLayout) parent;
    } else {
      if (parent != null && parent.getParent() != null) {
        return findDrawerLayout(parent.getParent());
      }
    }

    return null;
  }

  @Override
  public void populateView(View view, ViewHolder viewHolder) {
    viewHolder.m_characterViewPager.setAdapter(m_characterAdapter);
    viewHolder.m_characterViewPager.setOnPageChangeListener(new ViewPagerListener(viewHolder.m_characterViewPager));

    // If the block below is skipped, the adapter stays cleared at zero accounts.
    m_characterAdapter.clear();

    boolean hasAccounts = (m_data != null && m_data.destinyAccounts != null && m_data.destinyAccounts.size() > 0);

    // pre-select the currently picked account
    if (hasAccounts && BnetApp.assetManager().isWorldDatabaseReady()) {
      final BnetTorrinoMembershipType membershipType = UserData.getCurrentAccountType(m_context);
      BnetDestinyAccountBrief destinyAccount = Utilities.getAccount(m_data, membershipType);

      // If there is no account for the current membership type, pick the first one
      if (destinyAccount == null) {
        // The chosen account's membership type is saved as well, so later calls pick the same
        // account.
        destinyAccount = m_data.destinyAccounts.get(0);

        final BnetTorrinoMembershipType membershipTypePicked = destinyAccount.userInfo.membershipType;
        UserData.setCurrentAccountType(membershipTypePicked, m_context);
      }

      m_currentAccount = destinyAccount;

      int numAccounts = m_data.destinyAccounts.size();
      m_characterAdapter.setCurrentAccount(m_currentAccount, numAccounts, m_context);

      // -1 (no stored id, or an id not in this account) falls back to the first character.
      int preferredCharacter = m_characterAdapter.getPreferredCharacterPosition(m_context);
      if (preferredCharacter == -1) {
        preferredCharacter = 0;
      }

      viewHolder.m_characterViewPager.setCurrentItem(m_characterAdapter.getPreferredCharacterPosition(m_context));
      // Skipped when the account has no characters. This also saves the preferred id and notifies
      // the listener on every populateView.
      if (m_currentAccount.characters != null && preferredCharacter < m_currentAccount.characters.size()) {
        setCurrentCharacter(m_currentAccount.characters.get(preferredCharacter));
      }
    }

    // Without accounts, the progress bar takes the pager's place.
    viewHolder.m_characterViewPager.setVisibility(hasAccounts ? View.VISIBLE : View.GONE);
    viewHolder.m_progressBar.setVisibility(hasAccounts ? View.GONE : View.VISIBLE);

    // Makes the pager re-run getItemPosition, so pages from the previous account are dropped or
    // moved.
    m_characterAdapter.notifyDataSetChanged();
  }

  @Override
  public ViewHolder createViewHolder(View view) {
    return new ViewHolder(view);
  }

  /*
   * SetCurrentCharacter
   */
  private void setCurrentCharacter(BnetDestinyCharacterBrief characterBrief) {
    // Null, as from the selector page, leaves the current character, the stored id and the
    // listener untouched.
    if (characterBrief != null) {
      m_currentCharacter = characterBrief;
      UserData.setPreferredDestinyCharacterId(m_currentCharacter.characterId, m_context);
      m_characterAdapter.updatePreferredCharacterId(m_currentCharacter.characterId, m_context);

      // The character is reported first, then the account, matching the order documented on the
      // listener.
      m_currentDestinyInfoChangeListener.onCharacterChanged(m_currentCharacter);
      m_currentDestinyInfoChangeListener.onAccountChanged(m_currentAccount);
    }
  }

  /**
   * Whenever a different account/character page is selected, this interface will notify the listener
   */
  public interface CurrentDestinyInfoChangeListener {
    /**
     * Called when the selected character is set
     *
     * @param selectedCharacter the selected character
     */
    void onCharacterChanged(BnetDestinyCharacterBrief selectedCharacter);

    /**
     * Called right after onCharacterChanged with the account of the selected character
     *
     * @param accountBrief the current account
     */
    void onAccountChanged(BnetDestinyAccountBrief accountBrief);
  }

  /*
   * Viewholder
   */
  static public class ViewHolder extends ListViewItem.ViewHolder {
    public ViewHolder(View view) {
      super(view);
    }

    @InjectView(R.id.MAINMENU_destiny_account_pager_container)
    ViewPager m_characterViewPager;

    @InjectView(R.id.MAINMENU_destiny_account_pager_progressbar)
    ProgressBar m_progressBar;
  }

  /*
   * ViewPagerListener
   */
  private class ViewPagerListener implements ViewPager.OnPageChangeListener {
    public ViewPagerListener(ViewPager pager) {
      m_viewPager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionPixels) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
      // detect the end of a scroll event and to update the selected character if it has
      // changed.
      if (state == ViewPager.SCROLL_STATE_IDLE) {
        // Acting only on idle skips updates mid-drag or mid-fling. Settling on the selector page
        // yields null here and changes nothing.
        BnetDestinyCharacterBrief newCharacter = m_characterAdapter.getCharacterForPage(m_viewPager.getCurrentItem());
        setCurrentCharacter(newCharacter);
      }
    }

    private final ViewPager m_viewPager;
  }

  private BnetDestinyCharacterBrief m_currentCharacter;

  private BnetDestinyAccountBrief m_currentAccount;

  private final Context m_context;
  private final CharacterAdapter.CharacterSelectionListener m_characterSelectionListener;
  private final CharacterAdapter m_characterAdapter;

  private final CurrentDestinyInfoChangeListener m_currentDestinyInfoChangeListener;
}
