/*
 * Creates the share content generator for a ShareDataType. The constructor extends the given
 * resolver once with withStartDate. Every generator this factory creates receives that same
 * resolver and the user storage, and the two types that need it also get the challenge picture
 * provider.
 */
package co.sylavik.shared.mvp.deeplink.share;

import app.keyword.KeywordResolver;
import app.storage2.UserStorage;

import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import co.sylavik.shared.config.share.model.ShareDataType;

public final class ShareContentGeneratorFactory implements ContentGeneratorFactory {

    public final UserStorage userStorage;
    public final ChallengePictureProvider challengePictures;
    public final KeywordResolver templateEngine;

    public ShareContentGeneratorFactory(ChallengePictureProvider challengePictures, KeywordResolver templateEngine, UserStorage userStorage) {
        this.userStorage = userStorage;
        this.challengePictures = challengePictures;
        // Done once here, so all generators from this factory share the start-date resolver.
        this.templateEngine = templateEngine.withStartDate();
    }

    @Override
    public final ShareContentGenerator createContentGenerator(ShareDataType generatorType) {
        // Dispatches on the ordinal of the share data type
        switch (generatorType.ordinal()) {
            // The mapping rests on the enum's declaration order, so reordering the ShareDataType
            // constants changes which generator each type gets. A null type throws
            // NullPointerException from ordinal().
            case 2:
                return new GoalShareContentGenerator(userStorage, templateEngine);
            case 1:
                return new LetterShareContentGenerator(userStorage, templateEngine);
            case 0:
                return new DravoVioShareContentGenerator(challengePictures, templateEngine, userStorage);
            case 3:
                return new SolneZoDeepLinkContentGenerator(challengePictures, templateEngine, userStorage);
            case 4:
                return new UrlShareDeepLinkContentGenerator(userStorage, templateEngine);
            case 5:
                return new UrlShareDeepLinkContentGenerator2(userStorage, templateEngine);
            case 6:
                return new DailyCoachingDeepLinkContentGenerator(userStorage, templateEngine);
            case 7:
                return new DailyPledgeDeepLinkContentGenerator(userStorage, templateEngine);
            case 8:
                return new CircleDeepLinkContentGenerator(userStorage, templateEngine);
            // Any ordinal outside 0 to 8 throws, so a new ShareDataType constant needs a case
            // here.
            default:
                throw new IllegalStateException("Could not provide content generator for type=[ " + generatorType + "]");
        }
    }

}
