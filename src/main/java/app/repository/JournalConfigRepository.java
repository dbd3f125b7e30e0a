/*
 * Keeps journal configurations fetched from a remote config store in the local database and turns
 * them into JournalConfigModel objects. The constructor registers the repository as a listener, so
 * each fetch that reports a new config calls saveIfAbsent on the stored JSON.
 * getRecentJournalConfig reads that same stored JSON, saves it if no row with its hash code
 * exists, then maps it through toJournalConfig and mapQuestions. saveIfAbsent and saveConfig share
 * the instance lock, so a hash check and its insert do not interleave with another save on this
 * repository.
 */
package app.repository;

import app.config4.RemoteConfigStore;
import app.database.AppDatabase;
import app.habit.background.JournalQuestionMapper;
import app.journal.JournalConfigStore;
import app.journal2.JournalEntryModel;
import app.journal2.TagQuestionModel;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.TimeFrame;
import co.sylavik.shared.feature.journal.config.data.model.JournalConfigJson;
import co.sylavik.shared.feature.journal.config.data.model.JournalQuestionJson;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JsonConverter;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import journal.JournalConfig;
import journalconfig.JournalConfigFactory;
import journal.JournalConfigModel;
import journal.db.JournalConfigTable;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public final class JournalConfigRepository implements RemoteConfigStore.ConfigListener {

  public final AppDatabase database;
  public final JsonConverter jsonMapper;
  public final JournalConfigStore configStorage;
  public final JournalConfigFactory configFactory;

  public JournalConfigRepository(AppDatabase database,
                                 JsonConverter jsonMapper,
                                 JournalConfigStore configStorage,
                                 JournalConfigFactory configFactory,
                                 RemoteConfigStore configStore) {
    this.database = database;
    this.jsonMapper = jsonMapper;
    this.configStorage = configStorage;
    this.configFactory = configFactory;

    // Registration comes last, after every field is assigned, because callbacks may arrive as soon
    // as the store holds this listener.
    configStore.registerListener(this);
  }

  @Override
  public final void onConfigFetched(boolean newConfigAvailable) {
    Optional<JournalConfigJson> configJournal = configStorage.get();
    // Nothing is saved when the fetch reports no new config or when no JSON is stored, even if the
    // database has no row for it yet.
    if (newConfigAvailable && configJournal.isPresent()) {
      saveIfAbsent(configJournal.get());
    }
  }

  public final JournalConfigModel getRecentJournalConfig() {
    Optional<JournalConfigJson> configJournal = configStorage.get();

    // A missing config is treated as a broken state: it is logged through Ln.wtf and the call
    // fails rather than returning a default.
    if (!configJournal.isPresent()) {
      Ln.wtf("JournalConfigRepository", "config_journal should be defined");
      throw new IllegalStateException("Cannot get recent config");
    }

    JournalConfigJson journalConfigJson = configJournal.get();
    // Saving before mapping keeps a database row for the hash code the returned model carries; the
    // write is skipped when that hash is already stored.
    saveIfAbsent(configJournal.get());

    // A null id makes toJournalConfig use "-1", and the hash passed here is the same one
    // saveIfAbsent just checked.
    return toJournalConfig(
      journalConfigJson,
      null,
      journalConfigJson.hashCode()
    );
  }

  public final JournalConfigModel toJournalConfig(
    JournalConfigJson journalConfig,
    String configId,
    int configHashCode) {


    ImmutableList<JournalEntryModel> questions = mapQuestions(
      journalConfig.questions
    );

    ImmutableList<JournalEntryModel> moreQuestions = mapQuestions(
      journalConfig.moreQuestions
    );

    // Categories come only from main questions that are TagQuestionModel instances; moreQuestions
    // are ignored and repeats are kept, so two tags in category "a" give ["a", "a"].
    ImmutableList<String> tagCategories = questions.stream()
      .filter(TagQuestionModel.class::isInstance)
      .map(TagQuestionModel.class::cast)
      .flatMap(tagQuestion -> tagQuestion.getTags().stream())
      .map(tag -> tag.getCategoryId())
      .collect(java.util.stream.Collectors.collectingAndThen(java.util.stream.Collectors.toList(), ImmutableList::copyOf));

    // The time-frame map and the note id list stay null, not empty, when the JSON lacks them.
    ImmutableMap<String, TimeFrame> typeOfEntryPerTimeFrame = null;

    if (journalConfig.initialTypeOfEntryPerTimeFrame != null) {
      typeOfEntryPerTimeFrame = ImmutableMap.copyOf(journalConfig.initialTypeOfEntryPerTimeFrame);
    }

    ImmutableList<String> noteQuestionsIds = null;

    if (journalConfig.noteQuestions != null) {
      noteQuestionsIds = ImmutableList.copyOf(journalConfig.noteQuestions);
    }

    // Both branches pass the same fields except the id, where a null configId becomes "-1".
    // Nullable Boolean flags read as false when null, so a missing takeSelfie gives false.
    return configId == null
      ? JournalConfig.create(
      configHashCode,
      "-1",
      tagCategories,
      journalConfig.journalId,
      journalConfig.habitId,
      journalConfig.numberOfPastDaysWithEditingAllowed,
      typeOfEntryPerTimeFrame,
      journalConfig.initialTypeOfEntryDefault,
      questions,
      moreQuestions,
      journalConfig.takeSelfie != null && journalConfig.takeSelfie,
      journalConfig.autoScrollToNote != null && journalConfig.autoScrollToNote,
      noteQuestionsIds,
      journalConfig.hideNoteTitle != null && journalConfig.hideNoteTitle,
      journalConfig.noteTitleCharLimit,
      journalConfig.noteCharLimit)
      : JournalConfig.create(
      configHashCode,
      configId,
      tagCategories,
      journalConfig.journalId,
      journalConfig.habitId,
      journalConfig.numberOfPastDaysWithEditingAllowed,
      typeOfEntryPerTimeFrame,
      journalConfig.initialTypeOfEntryDefault,
      questions,
      moreQuestions,
      journalConfig.takeSelfie != null && journalConfig.takeSelfie,
      journalConfig.autoScrollToNote != null && journalConfig.autoScrollToNote,
      noteQuestionsIds,
      journalConfig.hideNoteTitle != null && journalConfig.hideNoteTitle,
      journalConfig.noteTitleCharLimit,
      journalConfig.noteCharLimit);
  }

  /**
   * A null list gives an empty list; otherwise one JournalQuestionMapper built with this
   * repository maps each question, keeping input order.
   */
  public final ImmutableList<JournalEntryModel> mapQuestions(List<JournalQuestionJson> questions) {
    if (questions == null) {
      return ImmutableList.of();
    }
    return questions.stream()
      .map(new JournalQuestionMapper(this))
      .collect(java.util.stream.Collectors.collectingAndThen(java.util.stream.Collectors.toList(), ImmutableList::copyOf));
  }

  public final synchronized void saveConfig(JournalConfigJson journalConfigJson, int hashCode) {
    JournalConfigTable journalConfigTable = new JournalConfigTable();
    // A fresh random id per call means saving the same JSON twice would create two rows;
    // saveIfAbsent's hash check is what avoids that.
    String journalConfigId = UUID.randomUUID().toString();
    journalConfigTable.set(JournalConfigTable.idColumn, journalConfigId);
    journalConfigTable.set(JournalConfigTable.hashCodeColumn, hashCode);

    String serializedJournalConfigJson;
    // Serialization errors and a failed persist both surface as IllegalStateException.
    try {
      serializedJournalConfigJson = jsonMapper.serialize(journalConfigJson, JournalConfigJson.class);
    } catch (JSONStructureException e) {
      throw new IllegalStateException("Cannot serialize JournalConfigJson to json string");
    }

    journalConfigTable.set(JournalConfigTable.jsonConfigColumn, serializedJournalConfigJson);

    if (!database.persist(journalConfigTable)) {
      throw new IllegalStateException("Cannot persist config with journalId=" + journalConfigJson.journalId);
    }
  }

  public final synchronized void saveIfAbsent(JournalConfigJson journalConfigJson) {
    int hashCode = journalConfigJson.hashCode();

    // Rows are matched by hash code alone: any stored row with an equal hash counts as the same
    // config and nothing is written.
    boolean alreadyExists = database.count(
      JournalConfigTable.class,
      JournalConfigTable.hashCodeColumn.eq(hashCode)
    ) >= 1;

    if (!alreadyExists) {
      saveConfig(journalConfigJson, hashCode);
    }
  }

}
