/*
 * A Consumer whose constructor selector decides what it does: either append each DailyCoachingItem
 * to the shared list, or hand each string, together with the list, to
 * ChatbotFeedbackSendOperation.addFileName.
 */
package app.coaching6;

import co.sylavik.shared.operation.feedback.chatbot.ChatbotFeedbackSendOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import home.items.DailyCoachingItem;

public final class ItemCollector implements Consumer {
    public final int selector;
    public final List items;

    public ItemCollector(ArrayList list, int i) {
        this.selector = i;
        this.items = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                // With selector 0, anything other than a DailyCoachingItem fails this cast with
                // ClassCastException.
                this.items.add((DailyCoachingItem) obj);
                return;
            default:
                ChatbotFeedbackSendOperation.addFileName((String) obj, this.items);
                return;
        }
    }
}
