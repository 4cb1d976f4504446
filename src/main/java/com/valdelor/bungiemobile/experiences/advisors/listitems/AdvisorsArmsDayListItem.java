/*
 * Shows arms day status as a single row: banner, title, subtitle, countdown, reputation, and two
 * icon lists of order items, one for orders and one for pickups. The constructor builds both list
 * adapters once from the data. Each has one placeholder section holding the items as children, and
 * the item registers itself as their click listener. onBindView picks texts and visibility from
 * whether arms day is active, then attaches the same two adapters to the holder's lists. Tapping
 * an icon opens an info dialog with that item's name, description and icon, through the fragment
 * manager given at construction.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArmsDay;
import com.valdelor.bungiemobile.experiences.advisors.data.DataArmsDayOrderItem;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsReputationView;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsTimeRemainingView;
import com.valdelor.bungiemobile.experiences.common.dialogs.DefaultInfoDialog;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.BaseSectionedAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.SectionedAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.IViewHolder;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorsArmsDayListItem extends AdapterChildItem<DataAdvisorsArmsDay, AdvisorsArmsDayListItem.ViewHolder> implements BaseSectionedAdapter.OnItemClickListener<Object, DataArmsDayOrderItem> {
    /**
     * The tag under which every order dialog is shown in the fragment manager.
     */
    private static final String DIALOG_TAG = "ArmsDayDialog";
    private final ImageRequester m_imageRequester;
    /**
     * Holds m_orderItems; its list is shown only while arms day is active.
     */
    private final OrdersAdapter m_ordersAdapter;
    /**
     * Holds m_redemptionsItems; its list is shown in either state when the data reports redeemable
     * items.
     */
    private final OrdersAdapter m_pickupAdapter;

    private final Context m_context;
    private final FragmentManager m_fragmentManager;

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.bannerView)
        public ImageView m_bannerView;

        @BindView(R.id.timeView)
        public AdvisorsTimeRemainingView m_timeView;

        @BindView(R.id.reputationView)
        public AdvisorsReputationView m_reputationView;

        @BindView(R.id.titleView)
        public TextView m_titleView;

        @BindView(R.id.subtitleView)
        public TextView m_subtitleView;

        @BindView(R.id.pickupTitleView)
        public TextView m_pickUpTitleView;

        @BindView(R.id.pickupListView)
        public RecyclerView m_pickupListView;

        @BindView(R.id.ordersTitleView)
        public TextView m_ordersTitleView;

        @BindView(R.id.ordersListView)
        public RecyclerView m_ordersListView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The adapters are filled here, not in onBindView, so the lists are built once per item and
     * reused across rebinds; items added to the data's lists afterwards are not shown.
     */
    public AdvisorsArmsDayListItem(DataAdvisorsArmsDay data, ImageRequester imageRequester, Context context, FragmentManager fragmentManager) {
        super(data);

        m_imageRequester = imageRequester;
        m_context = context;
        m_fragmentManager = fragmentManager;

        m_ordersAdapter = new OrdersAdapter(m_imageRequester);
        m_ordersAdapter.setItemClickListener(this);
        // The section holds a fresh Object only as a header placeholder; its row is the zero-size
        // view, so only the children appear.
        final int ordersSection = m_ordersAdapter.addSection(new Object());
        // An empty order list leaves the adapter with only its placeholder section.
        for (DataArmsDayOrderItem item : m_data.m_orderItems) {
            m_ordersAdapter.addChild(ordersSection, item);
        }

        m_pickupAdapter = new OrdersAdapter(m_imageRequester);
        m_pickupAdapter.setItemClickListener(this);
        final int pickupsSection = m_pickupAdapter.addSection(new Object());
        for (DataArmsDayOrderItem item : m_data.m_redemptionsItems) {
            m_pickupAdapter.addChild(pickupsSection, item);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.advisors_arms_day_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        // When active, the banner and texts describe the running event, the countdown runs to
        // endDate, and the orders list shows. When inactive, the countdown runs to nextStartDate
        // and the orders are hidden. Pickups follow hasRedeemableItems in both branches: for
        // example, active with nothing to redeem hides the pickup title and list but still shows
        // the orders.
        if (m_data.m_armsDay.active) {
            viewHolder.m_bannerView.setImageResource(R.drawable.advisors_arms_day_banner_active);

            viewHolder.m_titleView.setText(R.string.ADVISORS_ARMS_DAY_title_active);
            viewHolder.m_subtitleView.setText(R.string.ADVISORS_ARMS_DAY_subtitle_active);
            viewHolder.m_timeView.setTitle(R.string.ADVISORS_ARMS_DAY_ends_in);
            viewHolder.m_timeView.populate(m_data.m_armsDay.endDate);

            final int pickupVisibility = m_data.hasRedeemableItems() ? View.VISIBLE : View.GONE;
            viewHolder.m_pickUpTitleView.setVisibility(pickupVisibility);
            viewHolder.m_pickupListView.setVisibility(pickupVisibility);

            viewHolder.m_ordersListView.setVisibility(View.VISIBLE);
            viewHolder.m_ordersTitleView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.m_bannerView.setImageResource(R.drawable.advisors_arms_day_banner_inactive);

            viewHolder.m_titleView.setText(R.string.ADVISORS_ARMS_DAY_title_inactive);
            // While inactive, the subtitle switches to the pickups text when there are redeemable
            // items, and otherwise gives the plain inactive text.
            viewHolder.m_subtitleView.setText(m_data.hasRedeemableItems() ? R.string.ADVISORS_ARMS_DAY_subtitle_pickups : R.string.ADVISORS_ARMS_DAY_subtitle_inactive);
            viewHolder.m_timeView.setTitle(R.string.ADVISORS_ARMS_DAY_starts_in);
            viewHolder.m_timeView.populate(m_data.m_armsDay.nextStartDate);

            final int pickupVisibility = m_data.hasRedeemableItems() ? View.VISIBLE : View.GONE;
            viewHolder.m_pickUpTitleView.setVisibility(pickupVisibility);
            viewHolder.m_pickupListView.setVisibility(pickupVisibility);

            viewHolder.m_ordersListView.setVisibility(View.GONE);
            viewHolder.m_ordersTitleView.setVisibility(View.GONE);
        }

        // Reputation is shown in both states, from the reputation and vendor definition.
        viewHolder.m_reputationView.populate(m_data.m_reputation, m_data.m_armsDayVendorDef, m_imageRequester);

        // Setting the adapters on each bind ties the holder's lists to this item's prebuilt
        // adapters, whatever they showed before.
        viewHolder.m_pickupListView.setAdapter(m_pickupAdapter);
        viewHolder.m_ordersListView.setAdapter(m_ordersAdapter);
    }

    @Override
    public void onSectionItemClick(Object data, int sectionIdx) {
        // Each adapter has only one section
    }

    @Override
    public void onChildItemClick(DataArmsDayOrderItem data, int sectionIdx, int itemPosInSection) {
        DefaultInfoDialog dialog = DefaultInfoDialog.newInstance(
                m_context.getString(R.string.ADVISORS_ARMS_DAY_order_title),
                data.m_orderItemDef.itemName,
                data.m_orderItemDef.itemDescription,
                data.m_orderItemDef.icon);
        dialog.show(m_fragmentManager, DIALOG_TAG);
    }

    /**
     * One adapter type serves both lists; it only decides how rows are created, and the list item
     * adds the sections and children.
     */
    private static class OrdersAdapter extends SectionedAdapter<Object, DataArmsDayOrderItem> {
        private final ImageRequester m_imageRequester;

        public OrdersAdapter(ImageRequester imageRequester) {
            super();

            m_imageRequester = imageRequester;
        }

        /**
         * VIEW_TYPE_SECTION gets a zero-size placeholder and VIEW_TYPE_CHILD an item icon row. Any
         * other type throws, so each type the base adapter reports must be handled here.
         */
        @Override
        public IViewHolder onCreateSectionedViewHolder(ViewGroup parent, int viewType) {
            final Context context = parent.getContext();
            switch (viewType) {
                case VIEW_TYPE_SECTION: {
                    // This creates a 0px by 0px view as a place holder
                    final View view = new View(context);
                    view.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    return new ZeroViewHolder(view);
                }

                case VIEW_TYPE_CHILD: {
                    // The row is inflated with the parent but not attached, as RecyclerView
                    // attaches rows itself.
                    final View view = LayoutInflater.from(context).inflate(R.layout.advisors_arms_day_order_item, parent, false);
                    return new ItemIdViewHolder(view, m_imageRequester);
                }

                default:
                    throw new IllegalArgumentException("Unhandled viewType: " + viewType);
            }
        }
    }

    /**
     * Child row: one icon image for an order item, loaded through the adapter's requester on each
     * bind.
     */
    static class ItemIdViewHolder extends IViewHolder<DataArmsDayOrderItem> {

        @BindView(R.id.itemImageView)
        LoaderImageView m_imageView;
        private final ImageRequester m_imageRequester;

        public ItemIdViewHolder(View itemView, ImageRequester imageRequester) {
            super(itemView);
            m_imageRequester = imageRequester;
        }

        @Override
        public void onBindView(DataArmsDayOrderItem data) {
            // Only the icon is shown here; the name and description appear in the dialog opened on
            // tap.
            m_imageView.loadImage(m_imageRequester, data.m_orderItemDef.icon);
        }
    }

    /**
     * Holder for the placeholder section row; it has nothing to show, so binding does nothing.
     */
    static class ZeroViewHolder extends IViewHolder {

        public ZeroViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(Object data) {

        }
    }
}
