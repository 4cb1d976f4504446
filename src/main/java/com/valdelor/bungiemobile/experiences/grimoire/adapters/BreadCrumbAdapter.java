package com.valdelor.bungiemobile.experiences.grimoire.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.grimoire.data.BreadCrumb;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireCollection;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireItem;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoirePage;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireRoot;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireTheme;

/**
 * This adapter manages the breadcrumb trail viewholders used by the breadcrumb-bar
 * throughout the Grimoire screens
 *
 */
public class BreadCrumbAdapter extends ArrayAdapter<BreadCrumb> {

  @SuppressWarnings("unused")
  private static final String TAG = BreadCrumbAdapter.class.getSimpleName();

  /**
   * Called with the item of each crumb that popItem removes, after it has been removed.
   */
  public interface BreadCrumbPoppedListener {
    void breadCrumbPopped(GrimoireCollection collection);
  }

  /**
   * Same value as AdapterView's ignore type, so views for unknown items are not recycled.
   */
  private final static int TYPE_INVALID = -1;
  private final static int TYPE_ROOT = 0;
  private final static int TYPE_PACK = 1;
  private final static int TYPE_DECK = 2;
  private final static int NUM_TYPES = 3;

  private BreadCrumbPoppedListener m_popListener;

  // The crumb at the start of the trail
  private BreadCrumb m_rootBreadCrumb;

  public BreadCrumbAdapter(Context context) {
    super(context, R.layout.grimoire_breadcrumb_crumb);
  }

  public void setPopListener(BreadCrumbPoppedListener popListener) {
    m_popListener = popListener;
  }

  public boolean isAtRoot() {
    // True when only one crumb remains, which is the one popItem will never remove.
    return getCount() == 1;
  }

  public boolean isRootNode(int position) {
    return getPosition(m_rootBreadCrumb) == position;
  }

  /**
   * popItem always keeps the first crumb in the list, so the root should be set before any other
   * crumb is added.
   */
  public void setRoot(GrimoireRoot root) {
    m_rootBreadCrumb = new BreadCrumb(root);
    add(m_rootBreadCrumb);
  }

  public void add(GrimoireCollection item) {
    add(new BreadCrumb(item));
  }

  @Override
  public void add(BreadCrumb item) {
    // Duplicates are found by the identity of the item, not by equals. A second crumb for the same
    // item is silently dropped.
    if(findBreadCrumb(item.item) == null) {
      // Dont allow adding a crumb for an item already in the list
      super.add(item);
    }
  }

  public BreadCrumb getLastBreadCrumb() {
    // An empty list gives -1 here and therefore a null result.
    int position = getCount() - 1;
    if(position >= 0 && position < getCount()) {
      return getItem(position);
    } else {
      return null;
    }
  }

  /**
   * A linear scan by reference that returns the first match, or null if there is none.
   */
  public BreadCrumb findBreadCrumb(GrimoireItem item) {
    BreadCrumb retVal = null;
    for(int ii = 0; ii < getCount(); ++ii) {
      BreadCrumb curCrumb = getItem(ii);
      if(curCrumb.item == item) {
        retVal = curCrumb;
        break;
      }
    }
    return retVal;
  }

  public int popBackToItem(BreadCrumb crumb) {
    // Iterate until you find what you're looking for
    int numPopped = 0;
    // The list must not be empty, or getItem(-1) throws. If the crumb is absent, this pops down to
    // the first crumb and stops there.
    while(!getItem(getCount() - 1).equals(crumb)) {
      // Stop at the root, it can't be popped
      if(!popItem()) {
        break;
      }
      numPopped++;
    }
    return numPopped;
  }

  public boolean popItem() {
    boolean popped = false;
    // You can never pop off the root node
    int numCrumbs = getCount();
    // The count is taken first, so a list holding only the root crumb is never popped.
    if(numCrumbs > 1) {
      BreadCrumb lastItem = getItem(numCrumbs - 1);
      remove(lastItem);
      if(m_popListener != null) {
        m_popListener.breadCrumbPopped(lastItem.item);
      }
      popped = true;
    }
    return popped;
  }

  @Override
  public int getItemViewType(int position) {
    BreadCrumb crumb = getItem(position);
    GrimoireItem item = crumb.item;

    int result = TYPE_INVALID;
    // Themes use the pack type and pages use the deck type. The order of checks matters only if an
    // item matches several classes.
    if(item instanceof GrimoireTheme) {
      result = TYPE_PACK;
    } else if(item instanceof GrimoirePage) {
      result = TYPE_DECK;
    } else if(item instanceof GrimoireRoot) {
      result = TYPE_ROOT;
    }
    return result;
  }

  @Override
  public int getViewTypeCount() {
    return NUM_TYPES;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int type = getItemViewType(position);
    View retView;
    // Only new views are inflated. A reused convertView comes from the same view type, so its
    // layout already matches.
    if(convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(getContext());
      // There are three different types of cards, thankfully two of them share a layout
      switch(type) {
        case TYPE_PACK:
        case TYPE_DECK:
          retView = inflater.inflate(R.layout.grimoire_breadcrumb_crumb, parent, false);
          break;
        case TYPE_ROOT:
        default:
          retView = inflater.inflate(R.layout.grimoire_breadcrumb_root, parent, false);
          break;
      }
    } else {
      retView = convertView;
    }

    // Display or conceal the crumb's arrow if this is the last breadcrumb or not
    View arrowView = retView.findViewById(R.id.grimoire_breadcrumb_arrow);
    // Only the last crumb shows its arrow. INVISIBLE keeps the arrow's space, so every crumb keeps
    // the same width.
    if(position == this.getCount() - 1) {
      arrowView.setVisibility(View.VISIBLE);
    } else {
      arrowView.setVisibility(View.INVISIBLE);
    }

    // Grab the right crumb item
    // The root viewholder doesn't have a textview title displayed on its breadcrumb
    BreadCrumb crumb;
    // Root crumbs are skipped because the root layout has no title view.
    if(type != TYPE_ROOT) {
      crumb = getItem(position);
      GrimoireItem item = crumb.item;
      if(item != null) {
        // Retrieve the title view and set its string to the GrimoireItem's name
        TextView title = (TextView) retView.findViewById(R.id.grimoire_breadcrumb_title);
        title.setText(item.getName());
      }
    }

    return retView;
  }

}
