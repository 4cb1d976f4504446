package com.valdelor.bungiemobile.experiences.grimoire.adapters.cardadapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.grimoire.CardSelector;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireCard;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireItem;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoirePage;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireRoot;
import com.valdelor.bungiemobile.experiences.grimoire.data.GrimoireTheme;
import com.valdelor.bungiemobile.experiences.grimoire.viewholders.CardHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.displayers.rounded.RoundedDrawable;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGrimoireCardDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.grimoire.BnetGrimoireUnlockedCard;
import com.valdelor.bungiemobile.platform.codegen.contracts.images.BnetRectangle;

import java.util.HashMap;
import java.util.Map;

/**
 * This adapter manages the viewholders for:
 *    Grimoire Root, Grimoire Theme, Grimoire Page, Grimoire Card
 */
public class CardAdapter extends ArrayAdapter<GrimoireItem> {
  @SuppressWarnings("unused")
  private static final String TAG = CardAdapter.class.getSimpleName();
  private final ImageRequester m_imageRequester;
  
  // These are our viewtypes for this adapter
  private final static int TYPE_INVALID = -1;
  /**
   * getViewTypeCount must stay equal to the number of these values, which run from 0 to 3.
   */
  private final static int TYPE_ROOT = 0;
  private final static int TYPE_THEME = 1;
  private final static int TYPE_PAGE = 2;
  private final static int TYPE_CARD = 3;
  private final static int NUM_TYPES = 4;
  
  private final CardSelector m_cardSelector;
  private final View.OnClickListener m_closeButtonListener;
  
  // These constants are drawables for the background locations for each collection's card front view.
  private final RoundedDrawable m_themeFrontDrawable;
  private final RoundedDrawable m_pageFrontDrawable;
  private final RoundedDrawable m_cardFrontDrawable;
  
  /**
   * The key is the card's cardId. Only the presence of a key is checked, to decide whether a card
   * is unlocked.
   */
  private Map<Integer, BnetGrimoireUnlockedCard> m_unlockedCards;
  
  private final LayoutInflater m_inflater;
  
  public CardAdapter(Context context, ImageRequester imageRequester, View.OnClickListener closeButtonListener, CardSelector cardSelector) {
    super(context, R.layout.grimoire_card);

    // This is the listener for the close button, it is passed on to each card holder
    m_closeButtonListener = closeButtonListener;
    
    // This is the selector that is notified when a card is selected
    m_cardSelector = cardSelector;
    
    // image requester is passed into the cardholder and used for loading the card's various display backgrounds
    m_imageRequester = imageRequester;
    
    // This is so we can interact and use the players unlocked cards server side data
    // It is replaced through setGrimoirePlayerData, until then it is empty
    m_unlockedCards = new HashMap<Integer, BnetGrimoireUnlockedCard>();
    
    // Retrieving the drawables for the front displays of the theme, page and card views
    Resources res = context.getResources();
    // One drawable per kind is shared by every holder that shows that kind of front.
    m_themeFrontDrawable = (RoundedDrawable) RoundedDrawable.fromDrawable(res, res.getDrawable(R.drawable.grimoire_theme_front));
    m_pageFrontDrawable = (RoundedDrawable) RoundedDrawable.fromDrawable(res, res.getDrawable(R.drawable.grimoire_page_front));
    m_cardFrontDrawable = (RoundedDrawable) RoundedDrawable.fromDrawable(res, res.getDrawable(R.drawable.grimoire_card_front));
    m_inflater = LayoutInflater.from(context);
  }
  
  // This allows us to check the current player's unlockables when setting up a given view
  public void setGrimoirePlayerData(Map<Integer, BnetGrimoireUnlockedCard> map) {
    // This replaces the map without refreshing any views, so visible cards only change the next
    // time getView runs. A null map makes getView throw for card items.
    m_unlockedCards = map;
  }
  
  @Override
  public int getItemViewType(int position) {
    GrimoireItem item = getItem(position);
    int result = TYPE_INVALID;
    if(item instanceof GrimoireRoot) {
      result = TYPE_ROOT;
    } else if(item instanceof GrimoireTheme) {
      result = TYPE_THEME;
    } else if(item instanceof GrimoirePage) {
      result = TYPE_PAGE;
    } else if(item instanceof GrimoireCard) {
      result = TYPE_CARD;
    }
    return result;
  }
  
  @Override
  public int getViewTypeCount() {
    return NUM_TYPES;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    final int type = getItemViewType(position);
    final GrimoireItem item = getItem(position);

    // View Recycling
    view = getRecycledView(view, parent, type);
    // Grabbing the viewholder that is either new or recycled
    CardHolder cardHolder = (CardHolder) view.getTag();
    // Updating the viewholder's data
    cardHolder.updateData(item, position);

    // Conditionally showing the proper view for our item's flips status (facing up or down) 
    if (item.isFlipped()) {
      this.showBack(view);
    } else {
      this.showFace(view);
    }
    
    // Setting the front image for the theme, page and card views
    // which is retrieved through a sprite and loaded into the card face's background
    if(item instanceof GrimoireTheme) {
      // Creating the sprite for the theme card, and setting the view's card face
      final GrimoireTheme theme = (GrimoireTheme) item;
      
      final BnetRectangle bnetRectangle = theme.getTheme().highResolution.image.rect;
      // The sprite rectangle gives an offset plus width & height, the Rect needs the right and lower bounds of the bitmap subsection
      final Rect rect = new Rect(bnetRectangle.x, bnetRectangle.y, bnetRectangle.x + bnetRectangle.width, bnetRectangle.y + bnetRectangle.height);

      // Set the front drawable and load the sprite into it
      cardHolder.cardFace.setCardBackground(m_themeFrontDrawable);
      cardHolder.cardFace.loadCardBackground(m_imageRequester, theme.getTheme().highResolution.image.sheetPath, rect);
      
    } else if(item instanceof GrimoirePage) {
      // Creating the sprite for the page card, and setting the view's card face
      // This card uses the getPage() sprite data rather than the getTheme() sprite data for the rectangle
      final GrimoirePage page = (GrimoirePage) item;
      
      final BnetRectangle rectangle = page.getPage().highResolution.image.rect;
      final Rect rect = new Rect(rectangle.x, rectangle.y, rectangle.x + rectangle.width, rectangle.y + rectangle.height);

      // Set the front drawable and load the sprite into it
      cardHolder.cardFace.setCardBackground(m_pageFrontDrawable);
      cardHolder.cardFace.loadCardBackground(m_imageRequester, page.getPage().highResolution.image.sheetPath, rect);

    } else if(item instanceof GrimoireCard) {
      // Creating the sprite for the card, and setting the view's card face
      // The sprite is only loaded once the player has unlocked the card
      GrimoireCard card = (GrimoireCard) item;

      final BnetDestinyGrimoireCardDefinition cardDefinition = card.getCard();
      
      // With no definition, neither the unlock state nor the front drawable is set here.
      if(cardDefinition != null)
      {
        final boolean isUnlocked = m_unlockedCards.containsKey(card.getCard().cardId);
        cardHolder.updateData(item, position, isUnlocked);
        cardHolder.cardFace.setCardBackground(m_cardFrontDrawable);
        // Locked cards keep the plain front drawable without a sprite.
        if(isUnlocked) {
          final BnetRectangle bnetRectangle = card.getCard().highResolution.image.rect;
          final Rect rect = new Rect(bnetRectangle.x, bnetRectangle.y, bnetRectangle.x + bnetRectangle.width, bnetRectangle.y + bnetRectangle.height);
          cardHolder.cardFace.loadCardBackground(m_imageRequester, card.getCard().highResolution.image.sheetPath, rect);
        }
      }
    }

    return view;
  }

  private View getRecycledView(View view, ViewGroup parent, int type) {
    // A holder is made only for a new view and stored as its tag. Reused views keep their original
    // holder.
    if (view == null) {
      // One of our 4 basic interaction cards: root, theme, page, card
      switch (type) {
        case TYPE_ROOT:
          view = m_inflater.inflate(R.layout.grimoire_root, parent, false);
          break;
        case TYPE_THEME:
          view = m_inflater.inflate(R.layout.grimoire_theme, parent, false);
          break;
        case TYPE_PAGE:
          view = m_inflater.inflate(R.layout.grimoire_page, parent, false);
          break;
        case TYPE_CARD:
        // Items of unknown type, which return -1, also get the card layout.
        default:
          view = m_inflater.inflate(R.layout.grimoire_card, parent, false);
          break;
      }

      final CardHolder cardHolder = new CardHolder(view, m_closeButtonListener, m_cardSelector, m_imageRequester);
      view.setTag(cardHolder);
    }
    return view;
  }

  private void showFace(View cardView) {
    final CardHolder cardHolder = (CardHolder) cardView.getTag();
    cardHolder.cardFace.setVisibility(View.VISIBLE);
    // cardBack stays null until the stub is first inflated by showBack.
    if (cardHolder.cardBack != null) {
      cardHolder.cardBack.setVisibility(View.GONE);
    }
  }

  private void showBack(View cardView) {    
    final CardHolder cardHolder = (CardHolder) cardView.getTag();
    cardHolder.cardFace.setVisibility(View.GONE);

    // The back is inflated from its stub the first time it is shown
    if (cardHolder.cardBack == null) {
      // Making a ViewStub visible inflates it in place. The reference is then dropped so that
      // inflation happens only once.
      cardHolder.cardBackStub.setVisibility(View.VISIBLE);
      cardHolder.cardBackStub = null;
    }

    // This step expects cardBack to be set once the stub inflates, or it throws.
    cardHolder.cardBack.setVisibility(View.VISIBLE);
  }

}
