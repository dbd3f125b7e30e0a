/*
 * Orders items in one of two ways chosen by kind, with target holding the reference object. Kind 0
 * lifts share option items whose option equals a target ShareOption to the front. Any other kind
 * sorts automated challenge configs by dates looked up in a SolneZoRegistry, using the end or the
 * start date depending on status.
 */
package app.share2;

import co.sylavik.shared.config.share.model.ShareOption;
import co.sylavik.shared.config.share.model.ShareOptionItem;
import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;
import co.sylavik.shared.ruleengine.data.editorial.automatedlivechallenges.AutomatedSolneZoConfig;

import java.util.Comparator;
import java.util.HashMap;

import live.model.SolneZo;
import live.model.SolneZoModel;
import editorial2.SolneZoRegistry;

public final class ShareComparator implements Comparator {
    public final int kind;
    public final Object target;

    public ShareComparator(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                ShareOption shareOption = (ShareOption) obj3;
                ShareOptionItem shareOptionItem = (ShareOptionItem) obj;
                ShareOptionItem shareOptionItem2 = (ShareOptionItem) obj2;
                // The first item is checked first, so two matching items give -1. With target
                // EMAIL, compare(SMS, EMAIL) gives 1 and EMAIL sorts ahead, while two non-matching
                // items tie at 0.
                return shareOptionItem.getOption().equals(shareOption) ? -1 : shareOptionItem2.getOption().equals(shareOption) ? 1 : 0;
            default:
                SolneZoRegistry solneZoRegistry = (SolneZoRegistry) obj3;
                AutomatedSolneZoConfig automatedSolneZoConfig = (AutomatedSolneZoConfig) obj;
                AutomatedSolneZoConfig automatedSolneZoConfig2 = (AutomatedSolneZoConfig) obj2;
                HashMap hashMap = solneZoRegistry.statusByConfig;
                SolneZo solneZo = (SolneZo) hashMap.get(automatedSolneZoConfig);
                SolneZo solneZo2 = (SolneZo) hashMap.get(automatedSolneZoConfig2);
                // Only the first config's status decides which date is compared.
                SolneZoStatus solneZoStatus = (SolneZoStatus) solneZoRegistry.scoreByConfig.get(automatedSolneZoConfig);
                // A missing status, or a missing challenge for either config, falls through to 0.
                if (solneZoStatus != null && solneZo != null && solneZo2 != null) {
                    switch (solneZoStatus) {
                        case OPEN:
                        case JOINED:
                        case CLOSED:
                            // The earlier end date sorts first.
                            return solneZo.getEndDate().compareTo(solneZo2.getEndDate());
                        case UPCOMING:
                        case UPCOMING_SUBSCRIBED:
                            // Upcoming challenges are cast to SolneZoModel to read startDateTime,
                            // and the earlier start sorts first.
                            SolneZoModel solneZoModel = (SolneZoModel) solneZo;
                            SolneZoModel solneZoModel2 = (SolneZoModel) solneZo2;
                            return solneZoModel.startDateTime.compareTo(solneZoModel2.startDateTime);
                        default:
                            // A status added to SolneZoStatus without a case here fails the
                            // sort at runtime.
                            throw new IllegalStateException("Unhandled SolneZoStatus value=" + solneZoStatus.name());
                    }
                }
                return 0;
        }
    }
}
