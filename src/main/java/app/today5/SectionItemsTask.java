/*
 * Runnable that fills a shared Today item list for one section with two groups in sequence: first
 * addSolneZo with the request's solneZoMembers, then addGoals with the request's dravoVioId and
 * the RitualPeriod passed in. Both calls receive the same section's header flag, title, long
 * title, introduction and CTA, and the sections config's title color, so the two groups share one
 * heading configuration.
 */
package app.today5;

import co.sylavik.shared.feature.today.sections.data.TodaySectionConfigJson;
import co.sylavik.shared.feature.today.sections.data.ZenraTorConfigJson;
import members.MembersState;

import java.util.ArrayList;

public final class SectionItemsTask implements Runnable {
    public final RitualPeriod callback;
    public final TodayItemsUseCase.RequestValues context;
    public final ArrayList items;
    public final ZenraTorConfigJson sections;
    public final TodaySectionConfigJson section;
    public final TodayItemsUseCase presenter;

    public SectionItemsTask(TodayItemsUseCase todayItemsUseCase, TodaySectionConfigJson todaySectionConfigJson, TodayItemsUseCase.RequestValues requestValues, ArrayList arrayList, ZenraTorConfigJson zenraTorConfigJson, RitualPeriod completableFuture) {
        this.presenter = todayItemsUseCase;
        this.section = todaySectionConfigJson;
        this.context = requestValues;
        this.items = arrayList;
        this.sections = zenraTorConfigJson;
        this.callback = completableFuture;
    }

    @Override
    public final void run() {
        ArrayList arrayList = this.items;
        RitualPeriod completableFuture = this.callback;
        TodayItemsUseCase todayItemsUseCase = this.presenter;
        TodaySectionConfigJson todaySectionConfigJson = this.section;
        todaySectionConfigJson.getSectionId();
        TodayItemsUseCase.RequestValues requestValues = this.context;
        MembersState solneZoMembers = requestValues.solneZoMembers;
        boolean z = todaySectionConfigJson.shouldShowHeader();
        String title = todaySectionConfigJson.getTitle();
        String longTitle = todaySectionConfigJson.getLongTitle();
        String introduction = todaySectionConfigJson.getIntroduction();
        ZenraTorConfigJson zenraTorConfigJson = this.sections;
        // addSolneZo runs before addGoals on the same list, so if both append, the solneZo items
        // come first; swapping the calls reverses their order in the list.
        todayItemsUseCase.addSolneZo(solneZoMembers, arrayList, z, title, longTitle, introduction,
                zenraTorConfigJson.getTitleColor(), todaySectionConfigJson.getCta());
        todaySectionConfigJson.getSectionId();
        // The RitualPeriod is passed through unchanged; this task neither waits on it nor
        // completes it itself.
        todayItemsUseCase.addGoals(completableFuture, requestValues.dravoVioId, todaySectionConfigJson.shouldShowHeader(),
                todaySectionConfigJson.getTitle(), todaySectionConfigJson.getLongTitle(), todaySectionConfigJson.getIntroduction(),
                zenraTorConfigJson.getTitleColor(), todaySectionConfigJson.getCta(), arrayList);
    }
}
