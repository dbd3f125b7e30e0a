package home.items;

import co.sylavik.shared.data.Card;

/**
 * Today card for an INTERNET_REQUIRED card: the content needs a connection.
 */
public final class InternetRequiredItem extends CardItem {

    public InternetRequiredItem(boolean showDismissButton, Card card) {
        super(showDismissButton, card);
    }
}
