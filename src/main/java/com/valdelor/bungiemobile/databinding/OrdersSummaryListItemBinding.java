/*
 * Binds a summary row that holds five order-icon slots and a LinearLayout. bind finds each slot
 * under the root and binds it at once with OrderIconViewHolderBinding.bind, so each slot's
 * inventory icon and darken view are resolved as well. Slots are processed one to five, then the
 * layout. Any missing view stops binding with an exception.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class OrdersSummaryListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OrderIconViewHolderBinding orderIcon1;

  @NonNull
  public final OrderIconViewHolderBinding orderIcon2;

  @NonNull
  public final OrderIconViewHolderBinding orderIcon3;

  @NonNull
  public final OrderIconViewHolderBinding orderIcon4;

  @NonNull
  public final OrderIconViewHolderBinding orderIcon5;

  @NonNull
  public final LinearLayout ordersLayout;

  private OrdersSummaryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull OrderIconViewHolderBinding orderIcon1,
      @NonNull OrderIconViewHolderBinding orderIcon2,
      @NonNull OrderIconViewHolderBinding orderIcon3,
      @NonNull OrderIconViewHolderBinding orderIcon4,
      @NonNull OrderIconViewHolderBinding orderIcon5, @NonNull LinearLayout ordersLayout) {
    this.rootView = rootView;
    this.orderIcon1 = orderIcon1;
    this.orderIcon2 = orderIcon2;
    this.orderIcon3 = orderIcon3;
    this.orderIcon4 = orderIcon4;
    this.orderIcon5 = orderIcon5;
    this.ordersLayout = ordersLayout;
  }

  @NonNull
  public static OrdersSummaryListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View orderIcon1 = ViewBindings.findChildViewById(rootView, R.id.order_icon_1);
      if (orderIcon1 == null) {
        id = R.id.order_icon_1;
        break missingId;
      }
      // The nested bind runs before slot two is looked up. If slot three lacks its darken view,
      // the exception comes from that nested bind and names order_expiration_darken_view, with
      // nothing saying which slot failed.
      OrderIconViewHolderBinding binding_orderIcon1 = OrderIconViewHolderBinding.bind(orderIcon1);

      View orderIcon2 = ViewBindings.findChildViewById(rootView, R.id.order_icon_2);
      if (orderIcon2 == null) {
        id = R.id.order_icon_2;
        break missingId;
      }
      OrderIconViewHolderBinding binding_orderIcon2 = OrderIconViewHolderBinding.bind(orderIcon2);

      View orderIcon3 = ViewBindings.findChildViewById(rootView, R.id.order_icon_3);
      if (orderIcon3 == null) {
        id = R.id.order_icon_3;
        break missingId;
      }
      OrderIconViewHolderBinding binding_orderIcon3 = OrderIconViewHolderBinding.bind(orderIcon3);

      View orderIcon4 = ViewBindings.findChildViewById(rootView, R.id.order_icon_4);
      if (orderIcon4 == null) {
        id = R.id.order_icon_4;
        break missingId;
      }
      OrderIconViewHolderBinding binding_orderIcon4 = OrderIconViewHolderBinding.bind(orderIcon4);

      View orderIcon5 = ViewBindings.findChildViewById(rootView, R.id.order_icon_5);
      if (orderIcon5 == null) {
        id = R.id.order_icon_5;
        break missingId;
      }
      OrderIconViewHolderBinding binding_orderIcon5 = OrderIconViewHolderBinding.bind(orderIcon5);

      LinearLayout ordersLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.orders_layout);
      if (ordersLayout == null) {
        id = R.id.orders_layout;
        break missingId;
      }

      // Reached only when all five slots and the layout were found. The root cast runs last, so a
      // root that is not a ConstraintLayout fails only here.
      return new OrdersSummaryListItemBinding((ConstraintLayout) rootView, binding_orderIcon1,
          binding_orderIcon2, binding_orderIcon3, binding_orderIcon4, binding_orderIcon5,
          ordersLayout);
    }
    // This message has the same form as the nested bindings' messages. A missing top-level slot
    // and a missing view inside a slot therefore differ only in the id named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
