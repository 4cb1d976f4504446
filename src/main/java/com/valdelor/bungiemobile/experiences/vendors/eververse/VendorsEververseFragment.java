/*
 * Shows the Eververse vendor as a sectioned list: vendor description, silver currency bar,
 * featured items and sale categories, plus a separate identity header view. Two loaders fill a
 * shared VendorsEververseFragmentModel. The vendor loader supplies the vendor result, and the
 * inventory loader supplies the silver currency. updateViews rebuilds only the sections belonging
 * to whichever loader index finished. The fragment must be built through newInstance, because the
 * character id, category definition and vendor hash it reads from its arguments are required and
 * feed both loaders and both click listeners.
 */
package com.valdelor.bungiemobile.experiences.vendors.eververse;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.category.VendorsEververseCategoryActivity;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorResult;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorSaleItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.data.meta.DataMetaVendorSaleItemsCategory;
import com.valdelor.bungiemobile.experiences.vendors.eververse.listitems.VendorsEververseCategoryListItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.listitems.VendorsEververseCurrencyBarListItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.listitems.VendorsEververseFeaturedListItem;
import com.valdelor.bungiemobile.experiences.vendors.eververse.loaders.VendorsEververseInventoryLoader;
import com.valdelor.bungiemobile.experiences.vendors.eververse.loaders.VendorsEververseVendorLoader;
import com.valdelor.bungiemobile.experiences.vendors.eververse.utilities.VendorsEververseUtilities;
import com.valdelor.bungiemobile.experiences.vendors.eververse.viewholder.VendorsEververseIdentityViewHolder;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorDetails;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.listitems.VendorDetailsVendorDescriptionListItem;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

/**
 * A fragment that displays information about the Eververse vendor.
 */
public class VendorsEververseFragment extends ComponentFragment<VendorsEververseFragmentModel> {

  /**
   * Argument keys written by newInstance and read back by the extras injector. Changing one here
   * without the other makes injection throw for that key.
   */
  private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";
  private static final String ARG_VENDOR_CATEGORY_DEFINITION = "VENDOR_CATEGORY_DEFINITION";
  private static final String ARG_VENDOR_HASH = "VENDOR_HASH";

  /**
   * Loader indices. getNumAutomaticLoaders returns 2, so 0 and 1 are the indices that reach
   * getLocalLoader and updateViews.
   */
  private static final int LOADER_INDEX_VENDOR = 0;
  private static final int LOADER_INDEX_INVENTORY = 1;

  /**
   * Tag under which the featured item detail is shown in the child fragment manager.
   */
  private static final String FRAGMENT_TAG_EVERVERSE_ITEM = "EVERVERSE_ITEM";

  /**
   * One listener of each kind is shared by every list item it is set on. Each reads the character
   * id and vendor hash only at click time, so they see the injected values.
   */
  private final CategorySelectListener m_categorySelectListener = new CategorySelectListener();
  private final FeaturedItemSelectListener m_featuredItemSelectListener = new FeaturedItemSelectListener();

  /**
   * Indices returned by addSection in onCreate. They are reused for every clearChildren and
   * addChild call, so they must not be reassigned after the adapter is built.
   */
  private HeterogeneousAdapter m_adapter;
  private int m_sectionIndexCurrency;
  private int m_sectionIndexVendorInfo;
  private int m_sectionIndexCategories;
  private int m_sectionIndexFeatured;

  /**
   * Filled by extras injection from the arguments bundle. getLocalLoader uses the character id and
   * hash to build both loaders.
   */
  @InjectExtra(ARG_DESTINY_CHARACTER_ID)
  DestinyCharacterId m_destinyCharacterId;
  @InjectExtra(ARG_VENDOR_CATEGORY_DEFINITION)
  BnetDestinyVendorCategoryDefinition m_vendorCategoryDefinition;
  @InjectExtra(ARG_VENDOR_HASH)
  long m_vendorHash;

  /**
   * Created in onCreateView around m_identityView and repopulated whenever the vendor loader
   * reports.
   */
  VendorsEververseIdentityViewHolder m_identityViewHolder;
  @BindView(R.id.bnetapp_eververse_identity_view)
  View m_identityView;
  @BindView(R.id.bnetapp_eververse_recyclerview)
  RecyclerView m_recyclerView;

  @Override
  protected int getLayoutResourceId() {
    return R.layout.fragment_vendors_eververse;
  }

  @Override
  protected int getNumAutomaticLoaders() {
    // Must match the number of loader indices getLocalLoader serves: LOADER_INDEX_VENDOR and
    // LOADER_INDEX_INVENTORY.
    return 2;
  }

  @Override
  public VendorsEververseFragmentModel createModel() {
    return new VendorsEververseFragmentModel();
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Context context = getActivity();

    // The adapter and its sections are built in onCreate, before any view exists. onCreateView
    // then only attaches the existing adapter to the recycler view.
    m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
    // Sections are added in the order vendor info, currency, featured, categories. The first two
    // get header items without text, the last two get titled headers.
    m_sectionIndexVendorInfo = m_adapter.addSection(new EmptySectionHeaderItem());
    m_sectionIndexCurrency = m_adapter.addSection(new EmptySectionHeaderItem());
    m_sectionIndexFeatured = m_adapter.addSection(new DefaultSectionHeaderItem(context, R.string.VENDOR_HEADER_FEATURED_ITEMS));
    m_sectionIndexCategories = m_adapter.addSection(new DefaultSectionHeaderItem(context, R.string.VENDOR_HEADER_CATEGORIES));
    // Empty text applies when a section has no children, for example when the vendor result is
    // null or has no featured items.
    m_adapter.setSectionEmptyText(m_sectionIndexFeatured, R.string.VENDOR_HEADER_CATEGORIES_EMPTY);
    m_adapter.setSectionEmptyText(m_sectionIndexCategories, R.string.VENDOR_HEADER_CATEGORIES_EMPTY);

    final AdapterSectionLoadingComponent<VendorsEververseFragmentModel> sectionLoadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
    addComponent(sectionLoadingComponent);
    // All four sections, including the currency section, are registered to the vendor loader. The
    // inventory loader has no section registered with the loading component.
    sectionLoadingComponent.registerLoaderToSection(LOADER_INDEX_VENDOR, m_sectionIndexVendorInfo);
    sectionLoadingComponent.registerLoaderToSection(LOADER_INDEX_VENDOR, m_sectionIndexCurrency);
    sectionLoadingComponent.registerLoaderToSection(LOADER_INDEX_VENDOR, m_sectionIndexCategories);
    sectionLoadingComponent.registerLoaderToSection(LOADER_INDEX_VENDOR, m_sectionIndexFeatured);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = super.onCreateView(inflater, container, savedInstanceState);
    setPullToRefresh(view);

    // m_identityView is read here, so view binding must have set it by the time super.onCreateView
    // returns.
    m_identityViewHolder = new VendorsEververseIdentityViewHolder(m_identityView);

    m_recyclerView.setAdapter(m_adapter);
    // Asks the recycler view's parents not to intercept touch events.
    m_recyclerView.requestDisallowInterceptTouchEvent(true);
    return view;
  }

  @Override
  protected void updateViews(Context context, VendorsEververseFragmentModel model, int loaderIndex) {
    super.updateViews(context, model, loaderIndex);

    // Vendor branch: runs when the vendor loader is the one being acknowledged, and refreshes
    // identity, description, featured and categories from model.vendorResult.
    if (ackLoader(LOADER_INDEX_VENDOR, loaderIndex)) {
      final DataMetaVendorResult vendorResult = model.vendorResult;
      // A null vendor result leaves vendorDetails null. The identity holder is then populated with
      // null, and the description section stays empty after being cleared.
      DataVendorDetails vendorDetails = null;
      if (vendorResult != null) {
        vendorDetails = vendorResult.getVendorDetails();
      }

      // Vendor Identity
      m_identityViewHolder.populate(vendorDetails, m_imageRequester);

      // Vendor Description
      m_adapter.clearChildren(m_sectionIndexVendorInfo);
      // A description item is added only when both the details and their summary's
      // vendorDescription are non-null, so the vendor info section holds zero or one child.
      if (vendorDetails != null) {
        final BnetDestinyVendorSummaryDefinition summaryDefinition = vendorDetails.getSummaryDefinition();
        final String vendorDescription = summaryDefinition.vendorDescription;
        if (vendorDescription != null) {
          VendorDetailsVendorDescriptionListItem listItem = new VendorDetailsVendorDescriptionListItem(vendorDescription);
          m_adapter.addChild(m_sectionIndexVendorInfo, listItem);
        }
      }

      // Both helpers clear their section before adding, so a pull-to-refresh replaces the items
      // rather than appending duplicates.
      populateFeaturedItems(vendorResult);
      populateCategories(vendorResult);
    }

    // Inventory branch: silverCurrency is set on the model through onGetCurrencies. The section is
    // cleared and exactly one currency bar item is added, even when silverCurrency is null.
    if (ackLoader(LOADER_INDEX_INVENTORY, loaderIndex)) {
      final Currency silverCurrency = model.silverCurrency;
      final VendorsEververseCurrencyBarListItem.Model currencyModel = new VendorsEververseCurrencyBarListItem.Model(silverCurrency);
      m_adapter.clearChildren(m_sectionIndexCurrency);
      final VendorsEververseCurrencyBarListItem currencyListItem = new VendorsEververseCurrencyBarListItem(currencyModel, m_imageRequester);
      m_adapter.addChild(m_sectionIndexCurrency, currencyListItem);
    }
  }

  /**
   * Rebuilds the categories section with one row per sale item category, each wired to the shared
   * category listener.
   */
  private void populateCategories(final DataMetaVendorResult vendorResult) {
    m_adapter.clearChildren(m_sectionIndexCategories);
    if (vendorResult != null) {
      final List<DataMetaVendorSaleItemsCategory> saleItemsCategories = vendorResult.getSaleItemCategories();
      for (final DataMetaVendorSaleItemsCategory saleItemsCategory : saleItemsCategories) {
        final String categoryTitle = saleItemsCategory.getTitle();
        // Categories with a null title are skipped, because the title is the payload the click
        // listener passes to the category activity.
        if (categoryTitle != null) {
          final VendorsEververseCategoryListItem categoryListItem = new VendorsEververseCategoryListItem(categoryTitle);
          categoryListItem.setOnClickListener(m_categorySelectListener);
          m_adapter.addChild(m_sectionIndexCategories, categoryListItem);
        }
      }
    }
  }

  /**
   * Rebuilds the featured section with one row for every featured sale item in the vendor result,
   * each wired to the shared featured item listener.
   */
  private void populateFeaturedItems(final DataMetaVendorResult vendorResult) {
    m_adapter.clearChildren(m_sectionIndexFeatured);
    if (vendorResult != null) {
      final List<DataMetaVendorSaleItem> featuredItems = vendorResult.getFeaturedItems();
      for (final DataMetaVendorSaleItem featuredItem : featuredItems) {
        final VendorsEververseFeaturedListItem featuredItemListItem = new VendorsEververseFeaturedListItem(featuredItem, m_imageRequester);
        featuredItemListItem.setOnClickListener(m_featuredItemSelectListener);
        m_adapter.addChild(m_sectionIndexFeatured, featuredItemListItem);
      }
    }
  }

  @Override
  protected TorrinoLoader<VendorsEververseFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean isRefreshing) {
    // Both loader types are held as TorrinoServiceLoader and returned as the model's
    // TorrinoLoader.
    TorrinoServiceLoader loader = null;

    switch (loaderIndex) {
      // The default branch serves LOADER_INDEX_VENDOR and any index other than
      // LOADER_INDEX_INVENTORY, so every index gets a loader.
      default:
        loader = new VendorsEververseVendorLoader(context, m_destinyCharacterId, m_vendorHash, isRefreshing);
        break;

      case LOADER_INDEX_INVENTORY:
        // The inventory loader takes no vendor hash, only the character id.
        loader = new VendorsEververseInventoryLoader<>(context, m_destinyCharacterId, isRefreshing);
        break;
    }

    return loader;
  }


  /**
   * Opens the category activity for the clicked title, passing the same character id and vendor
   * hash this fragment loaded with.
   */
  private class CategorySelectListener implements AdapterChildItem.Listener<String> {
    @Override
    public void onListViewItemClick(final String categoryTitle) {
      // Clicks are ignored unless isReady() reports true, so no activity is started from a
      // fragment that fails that check.
      if (isReady()) {
        final Context context = getActivity();
        VendorsEververseCategoryActivity.start(context, m_destinyCharacterId, m_vendorHash, categoryTitle);
      }
    }

    @Override
    public boolean onListViewItemLongClick(final String categoryTitle) {
      // Long clicks have no action and return false.
      return false;
    }
  }

  /**
   * Shows the detail for a clicked featured sale item, using the child fragment manager so the
   * detail belongs to this fragment.
   */
  private class FeaturedItemSelectListener implements AdapterChildItem.Listener<DataMetaVendorSaleItem> {
    @Override
    public void onListViewItemClick(final DataMetaVendorSaleItem itemSelected) {
      // The same isReady guard as category clicks. When it fails, no detail is shown.
      if (isReady()) {
        final Context context = getActivity();
        final FragmentManager fragmentManager = getChildFragmentManager();

        VendorsEververseUtilities.showEververseItemDetail(context, itemSelected, m_destinyCharacterId, m_vendorHash, fragmentManager, FRAGMENT_TAG_EVERVERSE_ITEM);
      }
    }

    @Override
    public boolean onListViewItemLongClick(final DataMetaVendorSaleItem itemSelected) {
      return false;
    }
  }

  /**
   * Returns a new instance of {@link VendorsEververseFragment} containing all arguments needed for the Fragment to load relevant
   * data for a given vendor.
   *
   * @param destinyCharacterId The id of the character whose vendors are being displayed.
   * @param vendorCategoryDefinition The vendor category definition passed to this fragment.
   * @param eververseVendorHash The hash of the Eververse vendor we want to show on this page.
   * @return Returns a new instance of {@link VendorsEververseFragment}
   */
  public static Fragment newInstance(final DestinyCharacterId destinyCharacterId, final BnetDestinyVendorCategoryDefinition vendorCategoryDefinition, final Long eververseVendorHash) {
    // Stores each value under the key the extras injector reads back: the character id as a
    // Parcelable, the category definition as a Serializable, and the hash unboxed into a long.
    final Bundle args = new Bundle();
    args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
    args.putSerializable(ARG_VENDOR_CATEGORY_DEFINITION, vendorCategoryDefinition);
    args.putLong(ARG_VENDOR_HASH, eververseVendorHash);
    final VendorsEververseFragment fragment = new VendorsEververseFragment();
    fragment.setArguments(args);
    return fragment;
  }

}
