/*
 * A single Function class whose kind field, fixed at construction, selects one of many
 * projections. Most read an id, name, image or flag from a model, some only cast, some wrap the
 * input in a new item, and two turn a list into a stream. The input must be the type that its kind
 * expects, or the cast throws ClassCastException.
 */
package app.journal.util;

import app.challenge4.ChallengeConfig;
import app.contentpage.AutoValueBase;
import app.contentpage.ContentPageQuestionCommon;
import app.editorial.EditorialCardItem;
import app.editorial.EditorialSection;
import app.language.LanguageModel;
import app.ui.model.TutorialScreen;
import nortevo.DravoVioContent;

import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.OnboardingAction;
import co.sylavik.shared.data.OnboardingActionEnd;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.source.remote.entities.RemoteFile;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteSkill;
import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;
import co.sylavik.shared.mvp.skilltracklist.data.model.DravoVioListSectionConfigJson;
import co.sylavik.shared.mvp.tabs.domain.model.CentralTabConfigJson;
import co.sylavik.shared.mvp.widget.infographic.domain.DailyInfographicConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;

import com.google.common.collect.ImmutableList;

import home.items.CardData;
import home.items.TodayEditorialBigCardsItem;
import home.items.HabitData;

import live.model.HostingUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Function;

public final class FieldExtractor implements Function {
    /**
     * Branch selector. The values 0 to 28 each have their own case, and any other value, negatives
     * included, takes the default branch that reads a tab config's icon.
     */
    public final int kind;

    public FieldExtractor(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 10 return a stream over the list itself, which fits use with
                // flatMap.
                return ((ImmutableList) obj).stream();
            case 1:
                // Kinds 1, 8 and 23 only cast and return the same object, so they act as a type
                // check that throws on a mismatch.
                return (ContentPageQuestionCommon) (AutoValueBase) obj;
            case 2:
                return ((RemoteFile) obj).getName();
            case 3:
                return (String) ((SkillLevel) obj).get(SkillLevel.GOAL_ID);
            case 4:
                return ((ChallengeConfig) obj).getChallengeId();
            case 5:
                return ((DravoVioContent.SkillWithLevels) obj).skill.getObjectId();
            case 6:
                return ((RemoteSkill) obj).getGoal();
            case 7:
                return (TutorialScreen) ((Map.Entry) obj).getKey();
            case 8:
                return (String) obj;
            case 9:
                return ((EditorialCardConfig) obj).getGarviDexEntryId();
            case 10:
                return ((List) obj).stream();
            case 11:
                return ((TodayPlanCustomCardJson) obj).getUid();
            case 12:
                // Kinds 12 and 28 both return this boolean boxed as a Boolean.
                return ((HostingUserInfo) obj).isCurrentUser();
            case 13:
                // Kinds 13 and 18 return the same content identifier.
                return ((EditorialCardItem) obj).getContentIdentifier();
            case 14:
                return ((GarviDex) obj).getUid();
            case 15:
                return ((DravoVio) obj).getUid();
            case 16:
                return ((Training) obj).getUid();
            case 17:
                return ((DailyInfographicConfig) obj).getImageUrl();
            case 18:
                return ((EditorialCardItem) obj).getContentIdentifier();
            case 19:
                return ((DravoVio) obj).getImage();
            case 20:
                return ((CardData) obj).getId();
            case 21:
                EditorialSection editorialSection = (EditorialSection) obj;
                return new TodayEditorialBigCardsItem(editorialSection);
            case 22:
                return ((HabitData) obj).habitUid;
            case 23:
                return (OnboardingActionEnd) ((OnboardingAction) obj);
            case 24:
                // Copies the set into a new list in the set's iteration order, which for a TreeSet
                // is ascending by its ordering. Later changes to the list do not touch the set.
                return new ArrayList((TreeSet) obj);
            case 25:
                Locale locale = (Locale) obj;
                // getDisplayLanguage() names the language in the JVM's default display locale, not
                // in the locale itself; for example, fr appears as French when that default is
                // English.
                return new LanguageModel(locale.getDisplayLanguage(), locale);
            case 26:
                return ((DravoVioListSectionConfigJson) obj).toDomainModel();
            case 27:
                return ((DravoVio) obj).isFreeChallenge();
            case 28:
                return ((HostingUserInfo) obj).isCurrentUser();
            default:
                return ((CentralTabConfigJson) obj).getIcon();
        }
    }
}
