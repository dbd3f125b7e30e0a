package mapping;

import java.util.function.Function;

import app.repository.JournalConfigRepository;

import co.sylavik.shared.feature.journal.config.data.model.JournalConfigJson;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;

import journal.db.JournalConfigTable;

/**
 * Maps stored rows through a repository, picked by kind. Kind 3 turns a journal config row into
 * the config model, keeping the row's id and hash code.
 */
public final class RepositoryMapper implements Function<Object, Object> {
    public final Object repository;
    public final int kind;

    public RepositoryMapper(Object repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object item) {
        switch (kind) {
            case 3: {
                JournalConfigRepository configRepository = (JournalConfigRepository) repository;
                JournalConfigTable row = (JournalConfigTable) item;
                JournalConfigJson json;
                try {
                    json = configRepository.jsonMapper.deserialize(row.get(JournalConfigTable.jsonConfigColumn), JournalConfigJson.class);
                } catch (JSONStructureException | JSONValidationException e) {
                    // A stored config that no longer parses fails the whole lookup.
                    throw new IllegalStateException("Cannot deserialize JournalConfigDB json");
                }
                return configRepository.toJournalConfig(json, row.get(JournalConfigTable.idColumn),
                        row.get(JournalConfigTable.hashCodeColumn).intValue());
            }
            default:
                throw new IllegalStateException("No repository mapper of kind " + kind);
        }
    }
}
