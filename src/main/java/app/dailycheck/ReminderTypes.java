/*
 * Keeps one static, mutable ArrayList of seven card types shared by every instance; instances
 * carry no state of their own.
 */
package app.dailycheck;

import co.sylavik.shared.data.enums.CardType;

import com.google.common.collect.Lists;

import java.util.ArrayList;

public final class ReminderTypes {
    public static final ArrayList<CardType> types = Lists.newArrayList(CardType.SPHERE_LETTER, CardType.SPHERE_REMINDER,
            CardType.SPHERE_SUBSCRIBERS, CardType.NEW_DRAVOVIO, CardType.ONE_DAY_LEFT, CardType.LETTER_FROM_FOUNDERS,
            CardType.BIG_CARD);
}
