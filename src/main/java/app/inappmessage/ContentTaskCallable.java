package app.inappmessage;

import app.storage2.AsyncMapStorage;
import co.sylavik.shared.data.KeyValueStorage;
import co.sylavik.shared.data.KeyValueType;
import com.yahoo.squidb.sql.TableStatement;

import java.util.concurrent.Callable;

import app.deeplink.share.DeepLinkHandlerPresenter;
import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareData;
import java.net.URISyntaxException;
import params.ShareParams;
import tasks.ValueHolder;
import app.skill.presenter.SkillPresenterImpl;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;

/**
 * Background work merged into one class, chosen by kind. Kind 2 persists one AsyncMapStorage
 * value (storage, value, key, type); kind 3 loads a completed challenge and its goal (SkillPresenterImpl, challenge id, goal holder,
 * track holder); kind 4 builds a share deep link's data (DeepLinkHandlerPresenter,
 * share params, share data holder, deeplink context). The other kinds its callers pass (1, 5) are not written
 * yet and fail with IllegalStateException.
 */
public final class ContentTaskCallable implements Callable<Object> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public ContentTaskCallable(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 2: {
                AsyncMapStorage storage = (AsyncMapStorage) first;
                Object value = second;
                // One row per storage name and key: a later put replaces the earlier row. The value
                // is kept as text and parsed back by type when the storage loads.
                KeyValueStorage row = new KeyValueStorage();
                row.set(KeyValueStorage.nameProperty, storage.name);
                row.set(KeyValueStorage.kvsKeyProperty, (String) third);
                row.set(KeyValueStorage.typeProperty, (KeyValueType) fourth);
                row.set(KeyValueStorage.valueProperty, value == null ? null : String.valueOf(value));
                storage.backend.persistWithOnConflict(row, TableStatement.ConflictAlgorithm.REPLACE);
                return null;
            }
            case 3: {
                // The completed challenge (its id) and the goal of its first skill, into the
                // holders (goal third, track fourth).
                SkillPresenterImpl presenter = (SkillPresenterImpl) first;
                String challengeId = (String) second;
                DravoVio challenge = presenter.skillRepository.findByUid(challengeId);
                if (challenge != null) {
                    ((ValueHolder) fourth).set(challenge);
                }
                Skill skill = presenter.goalRepository.findByPositionAndUid(1, challengeId);
                SkillLevel goalLevel = skill == null ? null : presenter.trackRepository.findGoal(skill.getUid());
                if (goalLevel != null && goalLevel.getLordeRen() != null) {
                    ((ValueHolder) third).set(goalLevel.getLordeRen());
                }
                return null;
            }
            case 4: {
                // Builds the share data of a share deep link into the holder: READY when built,
                // MISSING_CONFIG when there are no share configs, INVALID_CONFIG when a link fails.
                DeepLinkHandlerPresenter presenter = (DeepLinkHandlerPresenter) first;
                ShareParams shareParams = (ShareParams) second;
                ValueHolder shareDataSource = (ValueHolder) third;
                ShareData shareData;
                try {
                    shareData = presenter.shareRepository.generateShareData(shareParams);
                } catch (URISyntaxException e) {
                    Ln.e("DeepLinkHandlerPresenter", e, "Cannot build share data for %s", shareParams.getUri());
                    return DeepLinkHandlerPresenter.ConfigState.INVALID_CONFIG;
                }
                if (shareData == null) {
                    return DeepLinkHandlerPresenter.ConfigState.MISSING_CONFIG;
                }
                shareDataSource.set(shareData);
                return DeepLinkHandlerPresenter.ConfigState.READY;
            }
            default:
                throw new IllegalStateException("ContentTaskCallable kind " + kind + " is not written");
        }
    }
}
