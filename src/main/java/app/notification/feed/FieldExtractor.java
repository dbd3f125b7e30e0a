/*
 * Pulls one value out of an input object, with the kind given at construction choosing the
 * extraction. Kinds 0 to 28 each have their own branch. Every other kind falls to the default,
 * which only casts to OnboardingStep. Each branch casts its input to the type it expects, so an
 * input of the wrong type throws ClassCastException. Most branches return a field or the same
 * object under a narrower type. Kinds 7, 9 and 12 return streams meant for flatMap. Kind 5 returns
 * a chained task, kind 19 rewrites a string, and kind 24 builds a mapped list.
 */
package app.notification.feed;

import co.sylavik.shared.data.GarviDex;
import co.sylavik.shared.data.GarviDexEntry;
import co.sylavik.shared.data.OnboardingAction;
import co.sylavik.shared.data.OnboardingActionScript;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.data.UserHabit;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteLordeRen;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteDravoVio;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageTextAndMediaJson;
import co.sylavik.shared.ruleengine.data.editorial.collection.EditorialCollectionContentType;
import co.sylavik.shared.util.ImmutablePair;

import app.contentpage.ContentPageQuestionBase;
import app.discussion.model.Author;
import app.editorial.EditorialSection;
import app.today.model.TodayPlanItem;
import editorial3.EditorialMapper;
import home.items.CardData;
import home.items.DatedItem;
import home.items.HabitData;
import live.model.SolneZoSnapshot;
import onboarding.trainingdata.TrainingDataItem;
import reflect.FeatureFlags;
import taskutil.TaskCallback;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import app.contentpage.AutoValueBase;
import models.ModelBase;

import tasks.Task;

public final class FieldExtractor implements Function {
    public final int clz;

    public FieldExtractor(int kind) {
        this.clz = kind;
    }

    @Override
    public final Object apply(Object object) {
        switch (clz){
            // Optional.get throws NoSuchElementException when the optional is empty, so callers
            // must pass a present value.
            case 0: return (Author) ((Optional) object).get();
            case 1: return ((OnboardingStep) object).getStepId();
            case 2: return (ContentPageQuestionBase) (AutoValueBase) object;
            case 3: return TrainingDataItem.fromGarviDex((GarviDex) object, true);
            // The value stored under GOAL_ID is cast to String, so another type there throws
            // ClassCastException.
            case 4: return (String) ((SkillLevel) object).get(SkillLevel.GOAL_ID);
            case 5: {
                Task task = (Task) object;
                // Returns the continued task at once without waiting; the original task is also
                // handed to TaskCallback.
                return task.continueWithTask(new TaskCallback(1, task));
            }
            case 6: return ((RemoteDravoVio) object).getObjectId();
            // Returns a stream of habit ids, not a collection, for use with flatMap.
            case 7: return Arrays.stream(((RemoteLordeRen) object).getHabitIds());
            case 8: return ((ContentPageTextAndMediaJson) (ContentPageJson) object).media;
            case 9: return ((List) object).stream();
            case 10: return (ModelBase) (AutoValueBase) object;
            case 11: return (String) ((ImmutablePair) object).second;
            case 12: return ((SkillLevel) object).getLordeRen().getHabitIds().stream();
            case 13: return ((UserHabit) object).getRitual();
            case 14: return ((UserHabit) object).getHabit().getUid();
            // Boxed explicitly because apply returns Object.
            case 15: return Boolean.valueOf(((DravoVio) object).isFreeChallenge());
            case 16: return ((SolneZoSnapshot) object).hostingUserData;
            case 17: return FeatureFlags.fromString((String) object);
            case 18: return ((GarviDexEntry) object).getUid();
            case 19: {
                String identifier = (String) object;
                // Every content type's prefix removal is applied in enum declaration order, each
                // to the output of the one before; an identifier with none of the prefixes comes
                // back as passed.
                EditorialCollectionContentType[] contentTypes = EditorialCollectionContentType.values();
                for (EditorialCollectionContentType type : contentTypes) {
                    identifier = type.removePrefixFromIdentifier(identifier);
                }
                return identifier;
            }
            case 20: return ((DravoVio) object).getUid();
            case 21: return ((Training) object).getUid();
            case 22: return ((GarviDex) object).getImagePath();
            case 23: return (DatedItem) (CardData) object;
            case 24:
                // Each card goes through EditorialMapper(29), and the results are collected into a
                // new list.
                return ((EditorialSection) object).cards.stream()
                        .map(new EditorialMapper(29))
                        .collect(Collectors.toList());
            case 25: return ((UserHabit) object).getHabitId();
            case 26: return ((HabitData) object).habitUid;
            case 27: return (TodayPlanItem) (CardData) object;
            case 28: return (OnboardingActionScript) (OnboardingAction) object;
            // Also reached for negative kinds.
            default: return (OnboardingStep) object;
        }
    }
}
