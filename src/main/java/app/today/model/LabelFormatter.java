package app.today.model;

import co.sylavik.shared.data.enums.CardType2;

/**
 * Maps a card type to its label text.
 */
public interface LabelFormatter {

    String formatLabel(CardType2 cardType);
}
