package sharing;

import co.sylavik.shared.config.share.model.ShareOptionItems;

import java.util.Optional;

/**
 * Where the share screen's options come from: GenericSharePresenter loads them from here once
 * (memoized through SourceSupplier kind 3); empty while no options are known.
 */
public interface ChallengeSource {
    Optional<ShareOptionItems> getShareOptionItems();
}
