package loaders;

import android.graphics.BitmapFactory;

import app.dailycheck.BackupManagerImpl;
import app.dailycheck.SkillManager;
import app.galdalia.GaldaLiaStrategy;
import app.garvidex.GarviDexListPresenter;
import app.garvidex.sync.GarviDexSync;
import app.loader.ConfigRepository;
import app.settings2.DebugSettingsFragment;
import app.shake.CommonUtils;
import app.tabs4.TabsConfig;
import app.tabs4.TopBarPresenterImpl;
import app.today5.FeatureBinding;
import app.wiring2.CategoryRepository;
import feed2.FeedPresenter;

import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.TopBarConfig;
import co.sylavik.shared.feature.challenge.list.domain.usecase.GetChallengeListUseCase;
import co.sylavik.shared.data.Training;
import co.sylavik.shared.util.MiscUtils;

import events.NotificationEvent;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import onboarding3.FilterPredicate;
import text.StringUtils;

/**
 * One background step for several owners; kind selects the step, and target is cast to the owner
 * that step belongs to. A kind with no step here fails when called.
 */
public final class CircleLoader implements Callable {
    public final Object target;
    public final int kind;

    public CircleLoader(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 2:
                // The picture file at the path, decoded for the login picture preview; null when
                // the file cannot be decoded.
                return BitmapFactory.decodeFile((String) this.target);
            case 3:
                // The QA screen's list of pending scheduled pushes; a new, mutable list.
                return ((DebugSettingsFragment) this.target).scheduledJobReader.getScheduledJobs();
            case 4: {
                // The user properties are built off the main thread, as buildUserProperties
                // requires.
                ConfigRepository configRepository = (ConfigRepository) this.target;
                return configRepository.configFlow.get().buildUserProperties();
            }
            case 5: {
                // The challenge list's challenges: the stored skill tracks that are challenges.
                GetChallengeListUseCase useCase = (GetChallengeListUseCase) this.target;
                return useCase.userRepository.findAll().stream().filter(DravoVio::isChallenge).collect(Collectors.toList());
            }
            case 9: {
                // The challenge feed's skill track, looked up as CategoryRepository.loadCategories
                // does.
                CategoryRepository categoryRepository = ((FeedPresenter) this.target).session;
                return categoryRepository.store.findByUid(categoryRepository.api.getValue());
            }
            case 12: {
                // The stored id names the track to load; an id with no track gives null.
                CategoryRepository categoryRepository = (CategoryRepository) this.target;
                return categoryRepository.store.findByUid(categoryRepository.api.getValue());
            }
            case 13:
                // The coaching series' onboarding sync: the series and their entries are fetched
                // and stored as its daily sync does, and the onboarding sync operation waits here.
                MiscUtils.getResult(((GarviDexSync) this.target).sync());
                return NotificationEvent.INSTANCE;
            case 14: {
                // Before a forced sync, every stored training gets the download state its offline
                // flag calls for.
                GaldaLiaStrategy galdaLiaStrategy = (GaldaLiaStrategy) this.target;
                for (Training training : galdaLiaStrategy.trainingStore.getAllTrainings()) {
                    galdaLiaStrategy.markDownloaded(training);
                }
                return NotificationEvent.INSTANCE;
            }
            case 16: {
                // A backup starts from an empty local backup folder, so no file of an earlier
                // backup is packed with the new one.
                BackupManagerImpl backupManager = (BackupManagerImpl) this.target;
                CommonUtils.deleteAllFiles(backupManager.storage, "backup");
                return NotificationEvent.INSTANCE;
            }
            case 19:
                return ((GarviDexListPresenter) this.target).buildItems();
            case 23:
                // Whether a ritual may be created (the home's and the top bar's create entries):
                // the create_ritual flag, read off the main thread as its evaluation may wait.
                return ((FeatureBinding) this.target).feature.evaluateFlag("create_ritual");
            case 25:
                // Restarting the journey afresh clears the skill track progress.
                ((SkillManager) this.target).reset();
                return null;
            case 26: {
                // The top bar buttons of the selected tab (else the default list) from the remote
                // config, without the buttons FilterPredicate 17 rules out; none when unset.
                TopBarPresenterImpl presenter = (TopBarPresenterImpl) this.target;
                TabsConfig tabsConfig = presenter.view;
                String json = tabsConfig.skillDeps.store.getString("config_top_bar");
                if (StringUtils.isEmpty(json)) {
                    return Collections.emptyList();
                }
                TopBarConfig topBarConfig;
                try {
                    topBarConfig = tabsConfig.skillDeps.timer.deserialize(json, TopBarConfig.class);
                } catch (Exception e) {
                    throw new IllegalStateException("Top bar config cannot be read", e);
                }
                List<TopBarConfig.ButtonConfig> buttons = topBarConfig.get(presenter.selectedTab.name().toLowerCase(Locale.US));
                if (buttons == null) {
                    buttons = topBarConfig.get(TopBarConfig.DEFAULT_KEY);
                }
                if (buttons == null) {
                    return Collections.emptyList();
                }
                return buttons.stream().filter(new FilterPredicate(tabsConfig, 17)).collect(Collectors.toList());
            }
            default:
                throw new IllegalArgumentException("No loader step for kind " + this.kind);
        }
    }
}
