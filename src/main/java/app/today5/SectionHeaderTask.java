/*
 * Runnable that forwards one Today section's configuration to a TodayItemsUseCase method that adds
 * its cards to a shared list. Both modes read the same values: the section's header flag, title,
 * long title and introduction, plus the overall sections title color. They differ only in the
 * target, addWelcomeHeader for mode 0 and createCardItem2 for mode 1.
 */
package app.today5;

import co.sylavik.shared.feature.today.sections.data.TodaySectionConfigJson;
import co.sylavik.shared.feature.today.sections.data.ZenraTorConfigJson;

import java.util.ArrayList;

public final class SectionHeaderTask implements Runnable {
    public final int mode;
    public final TodayItemsUseCase presenter;
    public final TodaySectionConfigJson section;
    public final ZenraTorConfigJson sections;
    public final ArrayList items;

    /**
     * The constructor used sets the mode: passing the sections config before the list selects mode
     * 0, and passing the list first selects mode 1. The two signatures differ only in that order.
     */
    public SectionHeaderTask(TodayItemsUseCase todayItemsUseCase, TodaySectionConfigJson section, ZenraTorConfigJson sections, ArrayList cardData) {
        this.mode = 0;
        this.presenter = todayItemsUseCase;
        this.section = section;
        this.sections = sections;
        this.items = cardData;
    }

    public SectionHeaderTask(TodayItemsUseCase todayItemsUseCase, TodaySectionConfigJson todaySectionConfigJson, ArrayList arrayList, ZenraTorConfigJson zenraTorConfigJson) {
        this.mode = 1;
        this.presenter = todayItemsUseCase;
        this.section = todaySectionConfigJson;
        this.items = arrayList;
        this.sections = zenraTorConfigJson;
    }

    @Override
    public final void run() {
        int i = this.mode;
        ZenraTorConfigJson zenraTorConfigJson = this.sections;
        TodaySectionConfigJson todaySectionConfigJson = this.section;
        ArrayList list = this.items;
        TodayItemsUseCase todayItemsUseCase = this.presenter;
        // Any mode other than 0 goes to default, and the constructors only ever set mode to 0 or
        // 1.
        switch (i) {
            case 0:
                todaySectionConfigJson.getSectionId();
                boolean z = todaySectionConfigJson.shouldShowHeader();
                String title = todaySectionConfigJson.getTitle();
                String longTitle = todaySectionConfigJson.getLongTitle();
                String introduction = todaySectionConfigJson.getIntroduction();
                String titleColor = zenraTorConfigJson.getTitleColor();
                todayItemsUseCase.addWelcomeHeader(title, longTitle, introduction, titleColor, list, z);
                return;
            default:
                todaySectionConfigJson.getSectionId();
                boolean z2 = todaySectionConfigJson.shouldShowHeader();
                String title2 = todaySectionConfigJson.getTitle();
                String longTitle2 = todaySectionConfigJson.getLongTitle();
                String introduction2 = todaySectionConfigJson.getIntroduction();
                String titleColor2 = zenraTorConfigJson.getTitleColor();
                todayItemsUseCase.createCardItem2(title2, longTitle2, introduction2, titleColor2, list, z2);
                return;
        }
    }
}
