/*
 * Holds many unrelated one-argument conversions in a single Function, selected by an integer given
 * at construction. Each instance always applies the same conversion, which picks it by casting the
 * input to the type that conversion expects. Some conversions flatten containers into streams,
 * some extract an id, value or hash, and others build view or model objects from config data. A
 * few return the input unchanged, cast to a narrower type.
 */
package editorial3;

import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.OnboardingStepNotificationAlert;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.feature.journal.config.data.model.JournalChoiceJson;
import co.sylavik.shared.feature.journal.config.data.model.JournalTagJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteSkill;
import co.sylavik.shared.feature.tutorial.data.model.PrimaryActionTutorialStepConfigJson;
import co.sylavik.shared.feature.tutorial.data.model.TutorialStepConfigJson;
import co.sylavik.shared.mvp.main.today.config.model.TodayPlanCustomCardJson;
import co.sylavik.shared.ruleengine.data.editorial.EditorialTabConfig;

import com.yahoo.squidb.data.AbstractModel;

import reflect.FeatureFlags;

import app.solderex.SoldeRexBase;
import app.solderex.SoldeRexEntry;
import app.solderex.SoldeRexGroup;

import app.journal2.Choice;
import app.journal2.JournalEntryModel;
import app.journal2.JournalQuestionPictureButtonModel;
import app.journal2.JournalQuestionTypeOfEntryModel;
import app.journal2.JournalTagModel;
import app.journal2.Option;
import app.journal2.PillButtonChoiceModel;

import app.contentpage.QuestionChoice;
import app.contentpage.QuestionChoiceBase;

import nortevo.DravoVioContent;

import journal.JournalConfig;
import journal.JournalEntry;

import live.model.SolneZo;

import challenge.model.ChallengeGroup;

import home.items.CardData;
import home.items.DailyCoachingItem;
import home.items.TodayEditorialFullImageMediaItem;
import home.items.TodayEditorialStackedCardButtonsItem;

import app.today.model.TodayPlanItem;

import notificationalert.AnimatedNotificationItem;

import tutorials.TutorialRepository;

import app.editorial.EditorialSection;
import app.editorial.EditorialCardItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.function.Function;

public final class EditorialMapper implements Function {
    /**
     * Fixed at construction; values 0 to 28 select a case, and any other value, including
     * negatives, falls to the default conversion.
     */
    public final int kind;

    public EditorialMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        // The input must match the type the chosen case casts to, or the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                // Cases 0 and 1 both flatten a tab into a stream of its collated collections.
                return Arrays.stream(((EditorialTabConfig) obj).collateCollections());
            case 1:
                return Arrays.stream(((EditorialTabConfig) obj).collateCollections());
            case 2:
                return ((SoldeRexGroup) obj).getEntries().stream();
            case 3:
                return (SoldeRexBase) ((SoldeRexEntry) obj);
            case 4:
                return (DravoVio) obj;
            case 5:
                JournalChoiceJson journalChoiceJson = (JournalChoiceJson) obj;
                JournalTagJson tag = journalChoiceJson.tag;
                // With no tag the model gets a null tag; when a tag is present its isPositive must
                // be non-null, since it is unboxed.
                JournalTagModel tagModel = tag != null ? new JournalTagModel(tag.text, tag.icon, tag.isPositive.booleanValue()) : null;
                return new PillButtonChoiceModel(journalChoiceJson.value, journalChoiceJson.name, tagModel);
            case 6:
                return ((JournalEntry) obj).getConfigHashCode();
            case 7:
                return ((JournalQuestionPictureButtonModel) ((JournalEntryModel) obj)).choices;
            case 8:
                return ((JournalConfig) obj).getConfigHashCode();
            case 9:
                return (Choice) obj;
            case 10:
                return ((Choice) obj).getValue();
            case 11:
                return ((Option) obj).getValue();
            case 12:
                return ((JournalQuestionTypeOfEntryModel) ((JournalEntryModel) obj)).choices;
            case 13:
                // Returns a Boolean: true only when the entry has a hosting user.
                return ((SolneZo) obj).getHostingUser() != null;
            case 14:
                OnboardingStepNotificationAlert.AnimatedNotification animatedNotification = (OnboardingStepNotificationAlert.AnimatedNotification) obj;
                return new AnimatedNotificationItem(animatedNotification.getTitle(), animatedNotification.getBody());
            case 15:
                return ((QuestionChoiceBase) obj).getScore();
            case 16:
                QuestionChoice.Builder toBuilder = ((QuestionChoiceBase) obj).toBuilder();
                // Builds a new choice through the builder with selected forced to false, so the
                // input object itself is not changed.
                toBuilder.selected = Boolean.FALSE;
                return toBuilder.build();
            case 17:
                return ((DravoVio) obj).getUid();
            case 18:
                RemoteSkill remoteSkill = (RemoteSkill) obj;
                return new DravoVioContent.SkillWithLevels(remoteSkill, remoteSkill.getSkillLevels());
            case 19:
                TutorialStepConfigJson tutorialStepConfigJson = (TutorialStepConfigJson) obj;
                // Reading the registry makes sure its class is initialised.
                HashMap stepTypes = TutorialRepository.screenSteps;
                return (PrimaryActionTutorialStepConfigJson) tutorialStepConfigJson;
            case 20:
                AbstractModel values = (GarviDexEntry) obj;
                // The feature flag picks which stored video column is read; the value is cast to
                // String, so a null column value stays null.
                return FeatureFlags.prefersDashVideo() ? (String) values.get(GarviDexEntry.DASH_VIDEO) : (String) values.get(GarviDexEntry.HLS_VIDEO);
            case 21:
                return ((TodayPlanCustomCardJson) obj).getUid();
            case 22:
                return ((ChallengeGroup) obj).entries().stream();
            case 23:
                return ((GarviDexEntry) obj).getUid();
            case 24:
                return ((DravoVio) obj).getUid();
            case 25:
                // Case 24 returns the same uid as case 17; case 25 returns the image instead.
                return ((DravoVio) obj).getImage();
            case 26:
                return (TodayPlanItem) ((CardData) obj);
            case 27:
                return ((DailyCoachingItem) obj).id;
            case 28:
                // The single stacked-buttons item is wrapped in an immutable one-element list.
                return Collections.singletonList(new TodayEditorialStackedCardButtonsItem((EditorialSection) obj));
            default:
                // Any kind outside 0 to 28 ends here, so the input must be an EditorialCardItem.
                EditorialCardItem editorialCardItem = (EditorialCardItem) obj;
                return new TodayEditorialFullImageMediaItem(editorialCardItem);
        }
    }
}
