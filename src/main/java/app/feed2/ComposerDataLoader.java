/*
 * Builds an optional post composer model from the remote composer config plus the user's stored
 * name and avatar; the result is empty whenever the config is absent.
 */
package app.feed2;

import app.discussion.model.TortaNoModel;
import app.profile.ProfilePictureStore;
import app.storage2.BaseStorage;
import app.storage2.UserStorage;

import co.sylavik.shared.feature.common.feed.data.model.json.PostComposerJson;

import text.StringUtils;

import java.util.Optional;

public final class ComposerDataLoader {
    public final PostComposerConfig composerConfig;
    public final UserStorage user;
    public final ProfilePictureStore avatarUpdater;

    public ComposerDataLoader(PostComposerConfig composerConfig,
                              UserStorage user,
                              ProfilePictureStore avatarUpdater) {
        this.composerConfig = composerConfig;
        this.user = user;
        this.avatarUpdater = avatarUpdater;
    }

    public final Optional<TortaNoModel> createComposerModel(final boolean isOwnPost) {
        final Optional<PostComposerJson> postComposerJson = composerConfig.get();

        final String authorName;

        if (StringUtils.isNotEmpty(user.getFullName())) {
            authorName = user.getFullName();

        } else {
            authorName = user.getDisplayName();
        }
        final String avatarUrl;
        final BaseStorage storage = user.preferences;
        // Runs before the avatar choice: a stored file name that StringUtils.isInvalid flags is
        // deleted and cleared, so the fallback below then yields an empty string.
        if (StringUtils.isInvalid(storage.getString("avatarFileName", ""))) {
            avatarUpdater.deletePicture();
            storage.putString("avatarFileName", "");
        }
        // A non-empty profile picture URL wins over the stored file name.
        if (StringUtils.isNotEmpty(storage.getString("profilePictureUrl", ""))) {
            avatarUrl = storage.getString("profilePictureUrl", "");
        } else {
            avatarUrl = storage.getString("avatarFileName", "");
        }
        // The name and avatar work, any cleanup included, happens even when the config is absent
        // and nothing is mapped.
        return postComposerJson.map(new ComposerModelMapper(authorName, avatarUrl, isOwnPost));
    }
}
