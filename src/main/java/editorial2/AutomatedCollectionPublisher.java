/*
 * Builds a stacked-button preview for an automated collection. It picks up to the configured
 * volume of images from the repository or resolver that matches the content type. It wraps them
 * with the title, uid and current time in an EditorialStackButtonInfoModel, schedules that model
 * for insertion into the stacked-buttons data source, and returns it. Content types without a case
 * here, and sources that return nothing, produce an empty Optional and no insert.
 */
package editorial2;

import app.datetime.NowSource;
import app.repository.RepositoryProvider;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.collection.EditorialCollectionContentType;
import editorial.stacked.DataSourceHolder;
import editorial.stacked.EditorialStackButtonInfo;
import editorial.stacked.EditorialStackButtonInfoModel;
import editorial.stacked.EditorialStackedButtonsDataSource;
import editorial3.EditorialMapper;
import tasks.Task;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

/**
 * Builds and publishes automated collection cards (e.g. training)
 */
public final class AutomatedCollectionPublisher
{
    public final RepositoryProvider contentRepository;
    public final VisualCollectionResolver visualResolver;
    public final DataSourceHolder store;
    public final NowSource clock;

    public AutomatedCollectionPublisher(RepositoryProvider contentRepository, VisualCollectionResolver visualResolver, DataSourceHolder store, NowSource clock)
    {
        this.contentRepository = contentRepository;
        this.visualResolver = visualResolver;
        this.store = store;
        this.clock = clock;
    }

    public Optional<EditorialStackButtonInfo> publishAutomatedCollection(EditorialCardConfig conf, String uid)
    {
        EditorialCollectionContentType type = conf.getContentType();
        List<String> images;
        // Volume bounds how many images each source is asked for, and every source gets an empty
        // exclusion list.
        int limit = conf.getVolume();

        switch (type)
        {
            case TRAINING:

                images = contentRepository.getTrainingRepositoryLegacy()
                                          .getRandomTrainings(limit, Collections.emptyList(), true)
                                          .stream()
                                          .map(h -> h.getImage())
                                          .collect(Collectors.toList());
                break;

            case JOURNEY:
                // JOURNEY and CHALLENGE query the same bookmark repository and differ only in the
                // last boolean argument, which is false here and true for CHALLENGE.
                images = contentRepository.getBookmarkRepository().findRandomExcluding(limit, Collections.emptyList(), true, false)
                                          .stream()
                                          .map(dravoVio -> dravoVio.getImage())
                                          .collect(Collectors.toList());

                break;
            case COACHING_SERIES:
                images = contentRepository.getRemoteConfig().getGarviDex(limit, Collections.emptyList(), true)
                                               .stream()
                                               .map(series -> series.getImagePath())
                                               .collect(Collectors.toList());

                break;

            case VISUAL:
                // With randomize true and loop false, VisualCollectionResolver shuffles the
                // infographic image urls and trims them to the limit.
                images = visualResolver.selectCards(limit, Collections.emptyList(), true, false);
                break;
            case CHALLENGE:
                images = contentRepository.getBookmarkRepository().findRandomExcluding(limit, Collections.emptyList(), true, true)
                                          .stream()
                                          .map(challenge -> challenge.getImage())
                                          .collect(Collectors.toList());
                break;

            default:
                // Covers LIVE_CHALLENGE, COACHING_CLIP, ALL and any other type, all of which then
                // return empty below.
                images = Collections.emptyList();
        }
        // An empty image list means there is nothing to show, so no button is built or stored.
        if (images.isEmpty())
        {
            return Optional.empty();
        }
        final String title = conf.getTitle();
        final DateTime dateTime = clock.now();

        EditorialStackButtonInfoModel.Builder builder = new EditorialStackButtonInfoModel.Builder();
        builder.uid = uid;
        builder.title = title;
        builder.generatedAt = dateTime;
        builder.stackedImages = images;
        EditorialStackButtonInfoModel model = builder.build();

        // The lock only covers reading dataSource and submitting the task; the insert itself runs
        // later on the data source's executor, outside this lock.
        synchronized (store)
        {
            // Store the button in the background on the data source's executor
            final EditorialStackedButtonsDataSource dataSource = store.dataSource;
            Task.call(() -> {
                dataSource.insertButton(model);
                return null;
            }, dataSource.executor, null);
        }

        // Returned right away, without waiting for the background insert, so the caller may use
        // the model before it is persisted.
        return Optional.of(model);
    }
}
