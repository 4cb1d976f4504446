/*
 * Drives the tablet profile summary from three event-bus notifications instead of its own loading
 * calls. User-state events fill the banner, avatar and name. Account and database events both call
 * populate, which needs the account and a ready world database together before it copies the first
 * Destiny account's characters into the shared list and selects the first one. selectCharacter
 * stores the current character id; the adapter compares rows against it to choose selected or
 * unselected nameplates, and it is also passed to the 3D renderer when one exists. The adapter
 * reads class, race and gender definitions through the fragment state's cache.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.DatabaseStatusChangeEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.account.TorrinoAccountChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoEventFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.gearviewer.fragments.GearViewFragment;
import com.valdelor.bungiemobile.experiences.legend.viewholders.CharacterNameplateViewHolder;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetUserInfoCard;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;
import com.f2prateek.dart.InjectExtra;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Tablet profile summary. It shows the Torrino user's banner, avatar and name, and the first
 * Destiny account's platform avatar and name. It also lists that account's characters; picking one
 * updates the silhouette or the 3D render. Definition lookups and stats requests go through
 * TabletProfileSummaryFragmentState.
 */
public class TabletProfileSummaryFragment extends TorrinoInjectedFragment implements TabletProfileSummaryFragmentState.Listener {
    /**
     * Bundle key written by newInstance and read by the extra injector. Both must use this same
     * string or injection throws.
     */
    private static final String ARG_MEMBERSHIP_ID                                   = "MEMBERSHIP_ID";

    /**
     * Lets onViewCreated find a renderer child fragment that already exists instead of adding a
     * second one.
     */
    private static final String FRAGMENT_TAG_RENDERER = "CharacterRenderer";

    /**
     * Filled from the arguments bundle by the extra injector, which throws if the key is missing.
     */
    @InjectExtra(ARG_MEMBERSHIP_ID)
    DestinyMembershipId                  m_destinyMembershipId;

    /**
     * The view fields below are assigned by the view injector and set back to null by its reset.
     */
    @InjectView(R.id.PROFILE_banner)
    LoaderImageView                      m_profileBanner;
    @InjectView(R.id.PROFILE_torrino_avatar)
    LoaderImageView                      m_torrinoAvatar;
    @InjectView(R.id.PROFILE_torrino_username)
    TextView                             m_torrinoUsername;
    @InjectView(R.id.PROFILE_platform_avatar)
    LoaderImageView                      m_platformAvatar;
    @InjectView(R.id.PROFILE_platform_username)
    TextView                             m_platformUsername;

    @InjectView(R.id.PROFILE_character_silhouette)
    ImageView                            m_characterSilhouette;
    @InjectView(R.id.PROFILE_characters_listview)
    ListView                             m_charactersListview;

    @InjectView(R.id.PROFILE_character_render_container)
    FrameLayout                          m_renderContainer;
    /**
     * Stays null when 3D is not allowed; selectCharacter checks for this before forwarding the id.
     */
    private GearViewFragment                        m_gearViewFragment;

    private CharacterAdapter                        m_characterAdapter;
    /**
     * Latest account from a LoadSuccess or Cached event. populate does nothing while it is null.
     */
    private BnetTorrinoAccount                       m_torrinoAccount;
    /**
     * Backing list for the adapter. It is cleared and refilled in place so the adapter keeps
     * reading the same list object.
     */
    private List<BnetDestinyCharacterBrief>         m_characters;
    /**
     * Set by selectCharacter. When the list is non-empty, populate calls selectCharacter before
     * the adapter is notified, so getItemViewType has an id to compare against.
     */
    private DestinyCharacterId                      m_characterId;

    /**
     * Puts the membership id into the arguments as a Serializable under the key the extra injector
     * reads. Fragment arguments are kept when Android recreates the fragment.
     */
    public static TabletProfileSummaryFragment newInstance(DestinyMembershipId membershipId) {
        TabletProfileSummaryFragment that = new TabletProfileSummaryFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_MEMBERSHIP_ID, membershipId);
        that.setArguments(args);
        return that;
    }

    /**
     * getFragmentState casts m_fragmentState to this type, so the two must agree.
     */
    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return TabletProfileSummaryFragmentState.class;
    }


    private TabletProfileSummaryFragmentState getFragmentState() {

        return (TabletProfileSummaryFragmentState) m_fragmentState;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.profile_tablet_summary_fragment;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Android lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The list and adapter are created here, before onViewCreated attaches the adapter to the
        // list view.
        super.onCreate(savedInstanceState);

        // Initial capacity of four; the list grows if an account has more characters.
        m_characters = new ArrayList<>(4);
        m_characterAdapter = new CharacterAdapter(getActivity());
    }
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter also serves as the click listener, so tapping a row calls selectCharacter
        // for that character.
        m_charactersListview.setAdapter(m_characterAdapter);
        m_charactersListview.setOnItemClickListener(m_characterAdapter);
        // When 3D is allowed, the silhouette is hidden and a renderer child fragment fills the
        // container. Otherwise only the silhouette image changes on selection.
        if (GearViewFragment.okToShow3d(getActivity())) {
            m_renderContainer.setVisibility(View.VISIBLE);
            m_characterSilhouette.setVisibility(View.GONE);
            FragmentManager fm = getChildFragmentManager();
            // Reuses a renderer that the child fragment manager has already restored. This keeps a
            // single instance across configuration changes.
            Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG_RENDERER);
            if (fragment != null) {
                m_gearViewFragment = (GearViewFragment) fragment;
            } else {
                m_gearViewFragment = GearViewFragment.newEmptyInstance();
                fm.beginTransaction()
                        .replace(m_renderContainer.getId(), m_gearViewFragment, FRAGMENT_TAG_RENDERER)
                        .commit();
            }
        }
    }

    private static final int LOADING_ID_TORRINO_PROFILE = 1;
    private static final int LOADING_ID_WORLD_DATABASE = 2;
    private static final int LOADING_ID_CHARACTERS = 3;

    @Override public void onRefresh() {
    }
    @Override protected void onReload() {
    }

    /**
     * Runs on both account and database events because it needs the account and a ready world
     * database; whichever arrives second fills the view. Only the first Destiny account is shown.
     * For example, an account with three characters replaces the list with those three, selects
     * index 0 and redraws. An empty account list leaves the previous characters in place but still
     * notifies the adapter.
     */
    private void populate() {
        if (m_torrinoAccount != null && BnetApp.assetManager().isWorldDatabaseReady()) {
            List<BnetDestinyAccountBrief> destinyAccountBriefs = m_torrinoAccount.destinyAccounts;
            if (destinyAccountBriefs.size() > 0) {
                BnetDestinyAccountBrief firstAccountBrief = destinyAccountBriefs.get(0);
                BnetUserInfoCard platformInfo = firstAccountBrief.userInfo;
                m_platformAvatar.loadImage(m_imageRequester, platformInfo.iconPath);
                m_platformUsername.setText(platformInfo.displayName);

                // Clearing first prevents duplicates when populate runs again, for example once
                // per event.
                m_characters.clear();
                m_characters.addAll(firstAccountBrief.characters);
                // TODO: implement cleaner way to select first character.
                if (!firstAccountBrief.characters.isEmpty()) {
                    BnetDestinyCharacterBrief firstCharacterBrief = firstAccountBrief.characters.get(0);
                    selectCharacter(firstCharacterBrief);
                }
            }
            m_characterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Records the selection, forwards it to the renderer if one exists, and redraws so
     * getItemViewType can move the highlight. The silhouette is looked up directly in the world
     * database, not through the state's cache. A missing definition, or a class type other than
     * the three handled, leaves the previous image.
     */
    private void selectCharacter(BnetDestinyCharacterBrief characterBrief) {
        m_characterId = new DestinyCharacterId(characterBrief);
        if (m_gearViewFragment != null) {
            m_gearViewFragment.setCharacterId(m_characterId);
        }
        m_characterAdapter.notifyDataSetChanged();

        BnetDestinyClassDefinition classDefinition = BnetApp.assetManager().worldDatabase.getBnetDestinyClassDefinition(characterBrief.classHash);
        if (classDefinition != null) {
            switch (classDefinition.classType) {
                case Hunter:
                    m_characterSilhouette.setImageResource(R.drawable.character_overview_silhouette_hunter);
                    break;

                case Titan:
                    m_characterSilhouette.setImageResource(R.drawable.character_overview_silhouette_titan);
                    break;

                case Warlock:
                    m_characterSilhouette.setImageResource(R.drawable.character_overview_silhouette_warlock);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Forwards completion of the stats overview to onReload.
     */
    @Override
    public void onGetStatsOverviewSuccess() {
        onReload();
    }

    @Override
    public void onGetStatsOverviewFailure() {
        // FIXME: put error handling here.
    }

    ///////////////////////////////////////////////////////////////////////////
    // EventBus
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected EnumSet<TorrinoEventFragment.RegisteredEventHandlers> getRegisteredEventHandlers() {
        // Lists the three event kinds whose handlers are overridden below.
        return EnumSet.of(TorrinoEventFragment.RegisteredEventHandlers.UserStateChanged, TorrinoEventFragment.RegisteredEventHandlers.TorrinoAccountChanged, TorrinoEventFragment.RegisteredEventHandlers.DatabaseStateChanged);
    }

    @Override
    protected void onUserStateChanged(CurrentUserStateChangedEvent event) {
        // Each handler ignores events while isReady() is false and ignores states other than
        // LoadSuccess or Cached. Loading or failed states therefore leave the last shown values in
        // place.
        if (isReady()) {
            if (event.getState() == DestinyDataState.LoadSuccess || event.getState() == DestinyDataState.Cached) {
                BnetGeneralUser user = event.m_user.user;
                // Utilities turns the theme name into an image path before the banner loads it.
                m_profileBanner.loadImage(m_imageRequester, Utilities.getProfileThemePath(user.profileThemeName));
                m_torrinoAvatar.loadImage(m_imageRequester, user.profilePicturePath);
                m_torrinoUsername.setText(user.displayName);
            }
        }
    }

    @Override
    protected void onTorrinoAccountChanged(TorrinoAccountChangedEvent event) {
        if (isReady()) {

            if (event.getState() == DestinyDataState.LoadSuccess || event.getState() == DestinyDataState.Cached) {
                // Stored before populate runs, so a later database event can still populate with
                // this account.
                m_torrinoAccount = event.getData();
                populate();
            }

        }
    }

    /**
     * Covers the case where the account arrived before the world database was ready. In that case
     * the earlier populate call did nothing.
     */
    @Override protected void onDatabaseStateChanged(DatabaseStatusChangeEvent event) {
        if (isReady()) {
            if (event.m_state == DestinyDataState.LoadSuccess || event.m_state == DestinyDataState.Cached) {
                // TODO: Probably only need to refresh the classType?
                populate();
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Adapter
    ///////////////////////////////////////////////////////////////////////////
    private class CharacterAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        /**
         * The two view types let the list recycle selected and unselected nameplates separately,
         * since each type inflates a different layout.
         */
        private static final int VIEWTYPE_SELECTED     = 0;
        private static final int VIEWTYPE_UNSELECTED   = 1;

        private final static int VIEWTYPE_COUNT      = 2;

        private final LayoutInflater  m_inflater;
        private final Context         m_context;


        public CharacterAdapter(Context context) {
            m_context = context;
            m_inflater = LayoutInflater.from(context);
        }

        @Override public int getViewTypeCount() {
            return VIEWTYPE_COUNT;
        }

        /**
         * Compares the row's character id with the current selection. After a selection change,
         * notifyDataSetChanged makes rows switch type.
         */
        @Override public int getItemViewType(int position) {
            BnetDestinyCharacterBrief character = (BnetDestinyCharacterBrief) getItem(position);
            return character.characterId.equals(m_characterId.m_characterId) ? VIEWTYPE_SELECTED : VIEWTYPE_UNSELECTED;
        }

        @Override public int getCount() {
            return m_characters.size();
        }

        @Override public Object getItem(int position) {
            return m_characters.get(position);
        }

        /**
         * Row position doubles as the id, so ids change whenever the list is refilled.
         */
        @Override public long getItemId(int position) {
            return position;
        }

        /**
         * ListView passes a convertView only for a row of the same view type. A recycled view
         * therefore already has the matching layout and a holder in its tag.
         */
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            View view;
            if (convertView == null) {
                int layoutId;
                if (viewType == VIEWTYPE_SELECTED) {
                    layoutId = R.layout.character_name_plate_selected;
                } else {
                    layoutId = R.layout.character_name_plate_unselected;
                }
                view = m_inflater.inflate(layoutId, parent, false);
                CharacterNameplateViewHolder holder = new CharacterNameplateViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
            }

            CharacterNameplateViewHolder holder = (CharacterNameplateViewHolder) view.getTag();
            BnetDestinyCharacterBrief character = (BnetDestinyCharacterBrief) getItem(position);
            // Definitions come through the state's cache, so later redraws reuse entries found by
            // earlier lookups.
            TabletProfileSummaryFragmentState fragmentState = getFragmentState();
            BnetDestinyClassDefinition classDefinition = fragmentState.getClassDefinition(character.classHash);
            BnetDestinyRaceDefinition race = fragmentState.getRaceDefinition(character.raceHash);
            BnetDestinyGenderDefinition gender = fragmentState.getGenderDefinition(character.genderHash);
            holder.populate(m_context, character, classDefinition, race, gender, null, m_imageRequester);

            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BnetDestinyCharacterBrief character = (BnetDestinyCharacterBrief) getItem(position);
            selectCharacter(character);
        }
    }
}
