/*
 * Maps one input object to a value chosen by kind, so one Function class takes its behavior from
 * the number given at construction. Kinds 1 to 4 read one property of the cast input, kind 0 only
 * casts, kind 5 builds a name and country pair, kind 6 builds a range set, and every other kind
 * reads a map entry's value. An input of the wrong type for the kind fails with
 * ClassCastException.
 */
package app.onboarding.challenge;

import checks.Checks;
import query.QueryParam;

import co.sylavik.shared.data.SurveyActionFinalDeeplink;
import co.sylavik.shared.mvp.setting.data.model.SettingsSectionItemJson;
import co.sylavik.shared.mvp.web.config.WebTabConfig;
import co.sylavik.shared.util.ImmutablePair;

import com.google.common.collect.ImmutableRangeSet;

import live.model.SolneZoSnapshot;

import pledge.PledgedUser;

import java.util.Map;
import java.util.function.Function;

public final class FunctionMapper implements Function {
    public final int kind;

    public FunctionMapper(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object adaptedItem) {
        switch (this.kind) {
            case 0:
                return (SurveyActionFinalDeeplink) adaptedItem;
            case 1:
                return ((QueryParam) adaptedItem).getName();
            case 2:
                return ((SettingsSectionItemJson) adaptedItem).getUrl();
            case 3:
                return ((SolneZoSnapshot) adaptedItem).hostingUserData;
            case 4:
                return ((WebTabConfig) adaptedItem).getIcon();
            case 5: {
                PledgedUser pledgedUser = (PledgedUser) adaptedItem;
                String fullName = pledgedUser.getFullName();
                // 32 is the space character, so lastSpace is the index of the final space, or -1
                // when the name has none.
                int lastSpace = fullName.lastIndexOf(32);
                // drop the last word of the name when there is more than one
                String str = fullName.split("\\w+").length > 1 && lastSpace >= 0
                        ? fullName.substring(0, lastSpace) : fullName;
                String country = pledgedUser.getCountry();
                return new ImmutablePair<>(str, country);
            }
            case 6: {
                // Builds an ImmutableRangeSet from the builder's ranges: connected ranges are
                // merged, and overlapping ones fail with IllegalArgumentException.
                return ((ImmutableRangeSet.Builder) adaptedItem).build();
            }
            default:
                // Reached for any kind other than 0 to 6, including negative ones.
                return ((Map.Entry) adaptedItem).getValue();
        }
    }
}
