/*
 * Maps one input to one output through the java.util.function.Function interface, choosing the
 * mapping by the kind fixed at construction. Each kind casts its argument to one specific type, so
 * passing the wrong object for a kind fails with ClassCastException. Kinds either read a single
 * property, turn a list into a stream, or build a UI model. Any kind outside 0 to 28 builds a
 * TodayEditorialFullBleedItem, and case 28 relies on this by mapping each card with kind 29.
 */
package co.sylavik.shared.feature.journal.config.data.model;

import autocomplete.AutoValueModel;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.GoalScreenConfig;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.domain.DomainValidationException;
import co.sylavik.shared.feature.common.feed.data.model.json.AuthorJson;
import co.sylavik.shared.feature.profile.data.model.ProfileScreenConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.util.ImmutablePair;

import com.google.common.collect.ImmutableList;

import app.contentpage.ContentPageQuestionBase;

import app.download.DownloadManagerBase;

import app.editorial.EditorialCardItem;
import app.editorial.EditorialSection;
import app.editorial.EditorialTab;

import editorial.EditorialDataProvider;

import challenge.model.ChallengeEntry;

import goal.GoalChoice;

import app.journal2.TypeOfEntryQuestion;
import app.journal2.JournalEntryModel;
import app.journal2.JournalQuestionTypeOfEntryModel;
import app.journal2.JournalTagModel;
import app.journal2.MultiChoiceQuestion;
import app.journal2.Option;
import app.journal2.PictureButtonChoiceModel;

import home.items.CardData;
import home.items.TodayEditorialBigCardsItem;
import home.items.TodayEditorialFullBleedItem;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import journal.JournalConfig;

public final class JournalMappingFunction implements Function {
    /**
     * Selects the case in apply; it is final, so one instance always performs the same mapping.
     */
    public final int kind;

    public JournalMappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0: {
                return JournalConfigJson.choiceValue((JournalChoiceJson) obj);
            }
            case 1: {
                JournalChoiceJson journalChoice = (JournalChoiceJson) obj;
                // A missing image becomes an empty string, and a tag is converted into a
                // JournalTagModel only when present; otherwise null is passed.
                String image = journalChoice.image != null ? journalChoice.image : "";
                JournalTagModel tag = null;
                if (journalChoice.tag != null) {
                    tag = new JournalTagModel(journalChoice.tag.text, journalChoice.tag.icon, journalChoice.tag.isPositive);
                }
                return new PictureButtonChoiceModel(journalChoice.value, journalChoice.name, image, tag);
            }
            case 2: {
                // Cases 2, 7 and 14 return the list's elements as a stream rather than a single
                // value.
                return ((ImmutableList) obj).stream();
            }
            case 3: {
                JournalConfig journalChoice = (JournalConfig) obj;
                return journalChoice;
            }
            case 4: {
                // Casts through the entry model and the type-of-entry interfaces to reach the
                // choices field.
                return ((JournalQuestionTypeOfEntryModel) (TypeOfEntryQuestion) (JournalEntryModel) obj).choices;
            }
            case 5: {
                List choices = ((MultiChoiceQuestion) (JournalEntryModel) obj).getChoices();
                return choices;
            }
            case 6: {
                Option choice = (Option) obj;
                return choice.getValue();
            }
            case 7: {
                return ((ImmutableList) obj).stream();
            }
            case 8: {
                AuthorJson userModel = (AuthorJson) obj;
                Optional result;
                try {
                    // A DomainValidationException is logged as a warning and turned into an empty
                    // Optional, so a bad author yields no value instead of an exception.
                    result = Optional.of(userModel.mapToDomain());
                } catch (DomainValidationException e) {
                    Ln.w("CyvoNiaMapper", e, "Cannot map user model");
                    result = Optional.empty();
                }

                return result;
            }
            case 9: {
                GoalChoice choice = (GoalChoice) obj;
                return choice.getValue();
            }
            case 10: {
                return ((ContentPageQuestionBase) obj).getChoices().stream();
            }
            case 11: {
                return ((ProfileScreenConfig) obj).getFaqUrl();
            }
            case 12: {
                return ((DravoVio) obj).getUid();
            }
            case 13: {
                return ((Skill) obj).getUid();
            }
            case 14: {
                return ((List) obj).stream();
            }
            case 15: {
                return ((EditorialCardCollectionConfig) obj).getCards().stream();
            }
            case 16: {
                AutoValueModel autoCompletionItem = (AutoValueModel) obj;
                return autoCompletionItem.getValue();
            }
            case 17: {
                ImmutablePair pair = (ImmutablePair) obj;
                // Wraps the pair's first element in bold tags: a first value of "Run" gives
                // <b>Run</b>, and a null first gives <b>null</b> through string concatenation.
                return "<b>" + (String) pair.first + "</b>";
            }
            case 18: {
                return ((GoalScreenConfig) obj).getAutoAcceptGoal();
            }
            case 19: {
                DownloadManagerBase.ProgressSnapshot snap = ((DownloadManagerBase.DownloadState) obj).snapshot;
                Integer progress;
                // No snapshot yields null, while a snapshot whose total is zero or negative yields
                // 0.
                if (snap != null) {
                    if (snap.totalBytes > 0L) {
                        // The percentage uses long arithmetic with the multiplication done before
                        // the division, so small ratios are not truncated to zero. For example,
                        // 512 of 2048 bytes gives 100*512/2048 = 25, and 1 of 3 gives 33.
                        progress = (int) (100L * snap.downloadedBytes / snap.totalBytes);
                    } else {
                        progress = 0;
                    }
                } else {
                    progress = null;
                }

                return progress;
            }
            case 20: {
                return ((ChallengeEntry) obj).dravoVio();
            }
            case 21: {
                EditorialTab tab = (EditorialTab) obj;
                EnumSet supportedTypes = EditorialDataProvider.bigAndSmallTypes;
                return tab.name;
            }
            case 22: {
                return ((GarviDex) obj).getUid();
            }
            case 23: {
                return ((DravoVio) obj).getUid();
            }
            case 24: {
                return ((Training) obj).getImage();
            }
            case 25: {
                return ((EditorialCardItem) obj).getContentIdentifier();
            }
            case 26: {
                return ((CardData) obj).getKey();
            }
            case 27: {
                // Builds the big-cards item from the whole section.
                return new TodayEditorialBigCardsItem((EditorialSection) obj);
            }
            case 28: {
                List cards = ((EditorialSection) obj).cards;
                // Kind 29 has no case, so every card goes through the constructor at the end of
                // apply and the section becomes a list of TodayEditorialFullBleedItem.
                return cards.stream().map(new JournalMappingFunction(29)).collect(Collectors.toList());
            }
        }

        // Reached by kind 29 and by any other kind without a case; the input must be an
        // EditorialCardItem.
        return new TodayEditorialFullBleedItem((EditorialCardItem) obj);
    }
}
