package co.sylavik.shared.mvp.deeplink.share;

import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.ShareDataType;

/**
 * Gives the processor for a kind of shared data; the processor fills the configured share image
 * template with that share's data through the type's content generator.
 */
public final class ShareProcessorFactory {

    public final ContentGeneratorFactory generatorFactory;

    public ShareProcessorFactory(ContentGeneratorFactory generatorFactory) {
        this.generatorFactory = generatorFactory;
    }

    public final Processor getProcessor(ShareDataType shareDataType) {
        final ShareContentGenerator generator = generatorFactory.createContentGenerator(shareDataType);
        return new Processor() {
            @Override
            public String buildShareImageUrl(ShareData shareData, String shareImage) {
                return generator.fillTemplates(shareData, shareImage);
            }
        };
    }

    /** Builds the image url (or local file path) of a share from its data and the configured image. */
    public interface Processor {
        String buildShareImageUrl(ShareData shareData, String shareImage);
    }
}
