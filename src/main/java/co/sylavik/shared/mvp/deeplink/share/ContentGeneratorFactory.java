package co.sylavik.shared.mvp.deeplink.share;

import co.sylavik.shared.config.share.model.ShareDataType;

/**
 * Gives the content generator for a kind of shared data.
 */
public interface ContentGeneratorFactory {
    ShareContentGenerator createContentGenerator(ShareDataType generatorType);
}
