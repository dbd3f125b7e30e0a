package sharing;

import co.sylavik.shared.config.share.model.ShareConfigs;

import java.util.Optional;

/**
 * Gives the share screens their configs (GenericSharePresenter reads them, e.g. whether the share
 * options are sorted by the last one used); empty while no configs are known.
 */
public interface ShareFactory {
    Optional<ShareConfigs> getConfig();
}
