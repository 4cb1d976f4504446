/*
 * Backs the character pager in the nav drawer with one page per character of the current Destiny
 * account, plus an account-selector page when the user has more than one account, or a single
 * no-accounts page when the account count is zero. setCurrentAccount and clear set the account and
 * count state that getCount, instantiateItem and getItemPosition read, and a later
 * notifyDataSetChanged makes the pager rebuild its pages. Character pages carry their character
 * brief as the view tag, which onClick and getItemPosition use to tell them apart from the
 * selector page. Clicks are forwarded to the listener given to setListener.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.experiences.navdrawer.viewholders.AccountPageViewHolder;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyGender;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.List;

public class CharacterAdapter extends PagerAdapter implements View.OnClickListener {

  /*
   * Constructor
   */
  public CharacterAdapter(Context context) {
    m_inflater = LayoutInflater.from(context);
  }

  /*
   * UpdatePreferredCharacterId
   */

  public void updatePreferredCharacterId(String characterId, Context context) {
    // The id is saved before repopulating so that later reads of the preferred id, such as
    // getPreferredCharacterPosition(Context), already see the new value.
    UserData.setPreferredDestinyCharacterId(characterId, context);
    populateCharacters(characterId);
  }

  /*
   * PopulateCharacters
   */
  private void populateCharacters(String characterId) {
  }

  public int getPreferredCharacterPosition(Context context) {
    // Resolves the saved id to a pager index, giving -1 when there is no account or the id matches
    // none of its characters.
    String characterId = UserData.getPreferredDestinyCharacterId(context);
    return getPreferredCharacterPosition(characterId);
  }

  /*
   * GetPreferredCharacterPosition
   */
  private int getPreferredCharacterPosition(String characterId) {
    // The result stays -1 unless a match is found; for example, an id matching the third character
    // in the list returns 2.
    int position = -1;

    List<BnetDestinyCharacterBrief> characters = getCharacters();

    if (characters != null) {
      int i = 0;
      for (BnetDestinyCharacterBrief curCharacterBrief : characters) {
        if (curCharacterBrief.characterId.equals(characterId)) {
          position = i;
          break;
        }

        ++i;
      }
    }

    return position;
  }

  /*
   * GetPreferredCharacter
   */
  private BnetDestinyCharacterBrief getPreferredCharacter(String characterId) {
    BnetDestinyCharacterBrief characterBrief = null;

    List<BnetDestinyCharacterBrief> characters = getCharacters();

    if (characters != null) {
      for (BnetDestinyCharacterBrief curCharacterBrief : characters) {
        if (curCharacterBrief.characterId.equals(characterId)) {
          characterBrief = curCharacterBrief;
          break;
        }
      }
    }

    return characterBrief;
  }

  /*
   * GetCharacters
   */
  private List<BnetDestinyCharacterBrief> getCharacters() {
    List<BnetDestinyCharacterBrief> characters = null;
    // Returns null, not an empty list, when there is no account or no character list, so callers
    // must check for null.
    if (m_currentAccount != null && m_currentAccount.characters != null) {
      characters = m_currentAccount.characters;
    }
    return characters;
  }

  /*
   * clear()
   */
  public void clear() {
    m_currentAccount = null;
    // With the account null, getCount returns 1, and a zero count makes instantiateItem build the
    // no-accounts page in that slot.
    m_numAccounts = 0;
    // The pager then calls getItemPosition on each existing page, and with no account each one
    // gets POSITION_NONE and is removed.
    this.notifyDataSetChanged();
  }

  /*
   * setCurrentAccount
   */
  public void setCurrentAccount(BnetDestinyAccountBrief currentAccount, int numAccounts, Context context) {
    m_currentAccount = currentAccount;
    // There is no notifyDataSetChanged here, so the pager shows the new account only after the
    // caller notifies.
    m_numAccounts = numAccounts;

    String characterId = UserData.getPreferredDestinyCharacterId(context);
    populateCharacters(characterId);
  }

  /*
   * SetListener
   */
  public void setListener(CharacterSelectionListener listener) {
    m_listener = listener;
  }

  /*
   * GetCharacterForPage
   */
  public BnetDestinyCharacterBrief getCharacterForPage(int page) {
    BnetDestinyCharacterBrief characterBrief = null;

    // Pages past the last character, such as the account-selector page, return null.
    if (m_currentAccount != null && page >= 0 && page < m_currentAccount.characters.size()) {
      characterBrief = m_currentAccount.characters.get(page);
    }

    return characterBrief;
  }

  /*
   * Callbacks
   */
  public interface CharacterSelectionListener {
    void onCharacterSelection(BnetDestinyCharacterBrief characterBrief);

    void onAccountSelection();

    void onRequestAccountsRefresh();
  }

  /*
   * PagerAdapter implementation
   */

  /*
   * Necessary for force refresh of data
   */
  @Override
  public int getItemPosition(Object object) {
    // Returning the character's current index keeps that page, while POSITION_NONE makes the pager
    // destroy and re-create it. Untagged pages such as the selector and no-accounts pages get -1
    // from indexOf, so they are always rebuilt.
    int pos = -1;
    if (m_currentAccount != null && m_currentAccount.characters != null) {
      View v = (View) object;
      pos = m_currentAccount.characters.indexOf(v.getTag());
    }

    if (pos == -1) {
      pos = POSITION_NONE;
    }

    return pos;
  }

  @Override
  public Object instantiateItem(ViewGroup parent, int position) {
    View page = null;

    // if we don't have any accounts, show the no accounts page
    if (m_numAccounts == 0) {
      // The no-accounts page gets its own click handler and no tag, so its clicks ask for an
      // account refresh instead of reaching onClick.
      page = m_inflater.inflate(R.layout.nav_drawer_account_no_accounts, parent, false);
      parent.addView(page, 0);
      page.setOnClickListener(new NoAccountsClick());
    } else {
      // if we are in the range, instantiate a page
      if (position < m_currentAccount.characters.size()) {
        BnetDestinyCharacterBrief characterSummary = m_currentAccount.characters.get(position);
        // The page is tagged with its character so that onClick and getItemPosition can identify
        // it later.
        page = m_inflater.inflate(R.layout.nav_drawer_account_page, parent, false);

        AccountPageViewHolder holder = new AccountPageViewHolder(page);

        // make the view aware of the data it is displaying
        page.setTag(characterSummary);

        long classHash = characterSummary.classHash;

        BnetDatabaseWorld worldData = BnetApp.assetManager().worldDatabase;

        // Class and gender definitions are looked up by hash in the world database. Without a
        // class definition, only the error is logged and the page keeps its layout defaults.
        BnetDestinyClassDefinition cls = worldData.getBnetDestinyClassDefinition(classHash);

        if (cls != null) {
          long genderHash = characterSummary.genderHash;
          BnetDestinyGenderDefinition gender = worldData.getBnetDestinyGenderDefinition(genderHash);

          // The male name is the default, and only a gender definition whose type is Female
          // switches to the female name. The label is the name, a space and the level, so level 20
          // gives the name followed by " 20".
          String className = cls.classNameMale;

          if (gender != null) {
            if (gender.genderType != null) {
              if (gender.genderType == BnetDestinyGender.Female) {
                className = cls.classNameFemale;
              }
            }
          }

          // apply the class name text data
          holder.m_classTextView.setText(className + " " + characterSummary.level);

          // pick a resource to represent the class
          switch (cls.classType) {
            case Hunter:
              holder.m_characterImageView.setImageResource(R.drawable.character_overview_silhouette_hunter);
              break;
            case Warlock:
              holder.m_characterImageView.setImageResource(R.drawable.character_overview_silhouette_warlock);
              break;
            case Titan:
              holder.m_characterImageView.setImageResource(R.drawable.character_overview_silhouette_titan);
              break;

            // Class types other than these three leave the image unset.
            default:
              break;
          }
        } else {
          Log.e(TAG, "No class def found!");
        }

      } else {
        // The selector page has no tag, so a click on it reaches onAccountSelection.
        page = m_inflater.inflate(R.layout.nav_drawer_account_page_account_selector, parent, false);
      }

      parent.addView(page, 0);
      // This adapter handles clicks for both character pages and the selector page.
      page.setOnClickListener(this);
    }

    return page;
  }

  @Override
  public int getCount() {
    int count;

    if (m_currentAccount != null) {
      // For example, 3 characters and 2 accounts give 4 pages, with characters at 0 to 2 and the
      // selector at 3. With one account there is no selector page.
      count = m_currentAccount.characters.size();

      if (m_numAccounts > 1) {
        // extra for 'select a different account' option
        count++;
      }
    }
    // No Accounts.
    else {
      count = 1;
    }

    return count;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself as the key, so an identity comparison matches
    // them.
    return (view == object);
  }

  @Override
  public void destroyItem(ViewGroup parent, int position, Object view) {
    parent.removeView((View) view);
  }

  @Override
  public void onClick(View v) {
    // A null tag means the account-selector page; any other tag is the character brief set in
    // instantiateItem.
    Object tag = v.getTag();

    if (tag == null) {
      m_listener.onAccountSelection();
    } else {
      BnetDestinyCharacterBrief characterSummary = (BnetDestinyCharacterBrief) tag;
      m_listener.onCharacterSelection(characterSummary);
    }
  }

  /*
   * Private class
   */
  private class NoAccountsClick implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      // A click on the no-accounts page before setListener has been called is ignored.
      if (m_listener != null) {
        m_listener.onRequestAccountsRefresh();
      }
    }
  }

  /*
   * Member vars
   */
  private static final String TAG = CharacterAdapter.class.getSimpleName();

  /**
   * This is null after clear; it is read by getCount, instantiateItem and getItemPosition.
   */
  private BnetDestinyAccountBrief m_currentAccount;

  private CharacterSelectionListener m_listener;

  /**
   * This is the total number of Destiny accounts: 0 selects the no-accounts page, and any value
   * above 1 adds the selector page.
   */
  private int m_numAccounts;

  private LayoutInflater m_inflater;

}
