/*
 * Turns editorial configuration into displayable sections of cards. loadCollection resets the
 * shared selected index, clears the automated resolver's cache, reads one config from the
 * repository under a lock on it, and maps the result through a SwitchFunction bound to this
 * provider. buildCollection resolves one collection config into an EditorialSection. An automated
 * collection is resolved in a single call. Other collections are resolved card by card through the
 * automated resolver or the card mapper, and a card that throws is logged and skipped.
 * loadStackedImages fills a stacked-buttons card's images before buildCollection maps it. Every
 * card and collection ID is built by buildCardId from its parent ID.
 */
package editorial;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.ruleengine.data.editorial.collection.EditorialCollectionContentType;
import co.sylavik.shared.util.ContentIdentifiable;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import app.datetime.AppDateTime;
import app.datetime.NowSource;
import app.editorial.EditorialCardItem;
import app.editorial.EditorialTabConfig2;
import app.editorial.EditorialSection;
import app.keyword.KeywordResolver;
import app.solnezo.notifications.SolneZoManager;
import app.repository.SwitchFunction;
import checks.Checks;
import editorial2.AutomatedCardResolver;
import editorial2.AutomatedCollectionPublisher;
import editorial3.EditorialConfigDependencies;
import editorial3.EditorialConfigProvider;
import editorial.stacked.EditorialStackButtonInfo;
import editorial.stacked.EditorialStackButtonInfoModel;
import editorial.stacked.EditorialStackedButtonsDataSource;
import text.StringAppender;
import text.StringUtils;

import org.joda.time.DateTime;

public final class EditorialDataProvider {
  /**
   * The only types for which cardSkipped can be false in buildCollection.
   */
  public static final EnumSet<EditorialCardType> bigAndSmallTypes = EnumSet.of(EditorialCardType.BIG, EditorialCardType.SMALL);

  public final EditorialConfigProvider repository;
  public final KeywordResolver titleProcessor;
  public final SolneZoManager timeProvider;
  public final EditorialCardMapper cardProvider;
  public final EditorialDefaults loadState;
  public final AutomatedCardResolver automatedProvider;
  public final AutomatedCollectionPublisher stackedImagesProvider;
  public final EditorialConfigDependencies analytics;

  public EditorialDataProvider(EditorialConfigProvider repository,
      KeywordResolver titleProcessor,
      SolneZoManager timeProvider,
      EditorialCardMapper cardProvider,
      EditorialDefaults loadState,
      AutomatedCardResolver automatedProvider,
      AutomatedCollectionPublisher stackedImagesProvider,
      EditorialConfigDependencies analytics) {
    this.repository = repository;
    this.titleProcessor = titleProcessor;
    this.timeProvider = timeProvider;
    this.cardProvider = cardProvider;
    this.loadState = loadState;
    this.automatedProvider = automatedProvider;
    this.stackedImagesProvider = stackedImagesProvider;
    this.analytics = analytics;
  }

  public final Optional<EditorialTabConfig2> loadCollection(String editorialId) {
    // Fails the call unless it runs on a background thread, before any shared state is touched.
    RuntimeAssert.assertInBackground();

    // The reset happens while holding loadState's monitor, so it does not interleave with other
    // code that synchronizes on the same instance.
    synchronized (loadState) {
      loadState.selectedIndex = 0;
    }

    // Clearing the cache makes automated cards resolve again for this load instead of reusing
    // earlier results.
    automatedProvider.cache.clear();

    final Optional editorialConfig;
    synchronized (repository) {
      // A null or empty editorialId reaches the repository as null rather than being passed
      // through.
      if (StringUtils.isEmpty(editorialId)) {
        editorialConfig = repository.getEditorialConfig(null);
      } else {
        editorialConfig = repository.getEditorialConfig(editorialId);
      }
    }

    // An absent config stays empty, because Optional.map only applies the function to a present
    // value.
    return editorialConfig.map(new SwitchFunction(this, 8));
  }

  /**
   * Returns empty when no card resolves. Otherwise it returns a section whose card list may be
   * narrowed to coaching clip cards, as handled further down.
   */
  public final Optional buildCollection(EditorialCardCollectionConfig section,
      EditorialFullBleedActionStyle defaultFullBleedActionStyle,
      String editorialId,
      boolean noChallengeWidget,
      boolean disableDeferral,
      boolean enableOverride) {
    EditorialCardType type = section.getType();
    boolean groupFilterEmpty = false;
    // cardSkipped is false only when challenge widgets are allowed and the type is BIG or SMALL.
    // For example, noChallengeWidget=false with BIG gives false, and any other type gives true.
    boolean cardSkipped = !(!noChallengeWidget && bigAndSmallTypes.contains(type));
    // cardDeferrable is true unless deferral is allowed and the type is BIG. For example,
    // disableDeferral=false with BIG gives false.
    boolean cardDeferrable = !(!disableDeferral && type == EditorialCardType.BIG);

    // The collection ID prefixes every card ID built below.
    String collectionId = buildCardId(editorialId, section);

    List<EditorialCardItem> cards;
    if (section.isAutomatedCollection()) {
      cards = automatedProvider.resolveCards(section,
          defaultFullBleedActionStyle,
          collectionId,
          cardSkipped,
          cardDeferrable,
          enableOverride);
    } else {
      cards = new ArrayList<>();
      List<EditorialCardConfig> cardConfigs = section.getCards();
      for (int cti = 0, size1 = cardConfigs.size(); cti < size1; cti++) {
        // Copied so the catch block can report which position failed.
        int cardIndex = cti;
        EditorialCardConfig cardConfig = cardConfigs.get(cti);
        // A card that throws is logged and left out, so one bad card does not drop the whole
        // collection.
        try {
          if (cardConfig.isAutomatedCard()) {
            // Chains the IDs, e.g. editorialId "home", collection "top", card "c1" gives
            // "home_top_c1".
            String cardId = buildCardId(collectionId, cardConfig);
            automatedProvider.resolveCard(section,
                cardConfig,
                defaultFullBleedActionStyle,
                cardSkipped,
                cardDeferrable,
                enableOverride,
                cardId)
                .ifPresent(cards::add);
          } else {
            // Stacked-button cards load their images first, and a card still without images
            // afterwards is skipped.
            if (type == EditorialCardType.STACKED_CARD_BUTTONS) {
              loadStackedImages(cardConfig, collectionId);
              if (cardConfig.getStackedImages() == null || cardConfig.getStackedImages().isEmpty()) continue;
            }
            cardProvider.resolveCard(cardConfig,
                section.getType(),
                defaultFullBleedActionStyle,
                cardSkipped,
                cardDeferrable,
                enableOverride,
                false)
                .ifPresent(cards::add);
          }
        } catch (Exception ex) {
          Ln.wtf("EditorialDataProvider",
              ex,
              "Invalid editorial card #%d, in a collection: `%s`, editorial ID: `%s`",
              cardIndex,
              section.getDebugId(),
              editorialId);
        }
      }
    }

    // A collection with no resolved cards produces no section.
    if (cards.isEmpty()) {
      return Optional.empty();
    }

    String title = titleProcessor.resolve(section.getTitle());
    EditorialSection item = new EditorialSection(title,
        type,
        cards,
        section.getStackedCardsType(),
        section.getDeeplinkText(),
        section.getDeeplink(),
        section.getFooter(),
        section.isAutomatedCollection());

    // The content-type check runs only for sections without a header.
    if (!item.hasHeader) {
      List<EditorialCardItem> itemCards = item.cards;
      // groupFilterEmpty becomes true only when the list is non-empty, every card has a content
      // type, and all of them equal the first card's type. For example, three cards of one type
      // give true and skip the clip filter below.
      if (itemCards.isEmpty() ? false : itemCards.stream()
          .allMatch(it -> it.getContentType()
              .isPresent())) {
        Optional contentType = itemCards.get(0)
            .getContentType();
        if (contentType.isPresent()) {
          groupFilterEmpty = itemCards.stream()
              .filter(it -> !contentType.equals(it.getContentType()))
              .collect(Collectors.toList())
              .isEmpty();
        }
      }
      // Otherwise, when the collection mixes coaching clip cards with others, the item is
      // rebuilt with the clips alone; a collection without clips is kept as is.
      if (!groupFilterEmpty) {
        // Keeps the cards whose prefixed identifier maps to COACHING_CLIP.
        List<EditorialCardItem> filter = itemCards.stream()
            .filter(it -> EditorialCollectionContentType.fromPrefixedIdentifier(it.getContentIdentifier()).equals(Optional.of(EditorialCollectionContentType.COACHING_CLIP)))
            .collect(Collectors.toList());
        // The section is rebuilt only if there is at least one clip and at least one other card.
        // For example, 2 clips among 5 cards leave a section with just the 2 clips.
        if (!filter.isEmpty() && filter.size() < itemCards.size()) {
          // dynamic card cannot be build with other cards in same group
          Ln.wtf("EditorialDataProvider",
              "Coaching Clip cards have dynamic size and CANNOT be mixed with other content " + "type cards. Found %d Coaching Clip cards in collection: '%s'",
              itemCards.size() - filter.size(), item.getTitle());
          // Every other field is taken from the first section, and only the card list changes.
          item = new EditorialSection(item.getTitle(),
              item.cardType,
              filter,
              item.stackedType,
              item.primaryColor,
              item.ctaColor,
              item.identifierSuffix,
              item.hasHeader);
        }
      }
    }
    return Optional.of(item);
  }

  /**
   * Gives a stacked-buttons card its images. Images written in the config are used directly and
   * any contentType is ignored with a log. Otherwise a stored set is looked up by card ID and is
   * republished when it is missing, has the wrong size or has expired. Whatever is found is handed
   * back through setStackedImagesIfEmpty.
   */
  public final void loadStackedImages(EditorialCardConfig cardConfig, String collectionId) {

    String cardId = buildCardId(collectionId, cardConfig);
    AutomatedCollectionPublisher publisher = stackedImagesProvider;
    List<String> stackedImages = cardConfig.getStackedImages();
    EditorialCollectionContentType contentType = cardConfig.getContentType();
    int volume = cardConfig.getVolume();
    NowSource nowSource = publisher.clock;
    Optional editorialCardItem;
    if (stackedImages != null && !stackedImages.isEmpty()) {
      if (contentType != null) {
        Ln.wtf("StackedImagesProvider",
            "`stackedImages` and `contentType` are being used together in Editorial Card config - `stackedImages` will be used and `contentType` will be ignored");
      }
      EditorialStackButtonInfoModel.Builder builder = new EditorialStackButtonInfoModel.Builder();
      // Each required builder field is checked, and a missing one throws a NullPointerException
      // that names the field.
      if (cardId == null) {
        throw new NullPointerException("Null uid");
      }
      builder.uid = cardId;
      DateTime generatedAt = nowSource.now();
      if (generatedAt == null) {
        throw new NullPointerException("Null generatedAt");
      }
      builder.generatedAt = generatedAt;
      String title = cardConfig.getTitle();
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      builder.title = title;
      List<String> configImages = cardConfig.getStackedImages();
      if (configImages == null) {
        throw new NullPointerException("Null stackedImages");
      }
      builder.stackedImages = configImages;
      editorialCardItem = Optional.of(builder.build());
    } else {
      // Without explicit images, a contentType and a non-zero volume are both required.
      Checks.require(contentType != null && volume != 0, "`contentType` and `stackedImages` are null");
      Checks.require(contentType != EditorialCollectionContentType.ALL
              && contentType != EditorialCollectionContentType.LIVE_CHALLENGE,
          "`ALL` and `LIVE_CHALLENGE` are not supported for stackedImages `contentType`");
      EditorialStackedButtonsDataSource imagesRepository = publisher.store.dataSource;
      // The lookup asks the stored buttons for this single card ID and takes the first match, if
      // any.
      Optional uids = Optional.of(Collections.singletonList(cardId));
      editorialCardItem = imagesRepository.getButtons(uids).stream().findFirst();
      // Regenerate when nothing is stored, the image count changed or the stored set expired
      if (editorialCardItem.isPresent()) {
        // A stored set is reused only if its image count equals volume. For example, with volume
        // 3, a stored set of 4 images is republished.
        if (((EditorialStackButtonInfo) editorialCardItem.get()).getStackedImages().size() == volume) {
          DateTime generatedAt = ((EditorialStackButtonInfo) editorialCardItem.get()).getGeneratedAt();
          AppDateTime.ensureInitialized();
          // The expiry is startOfDay applied to generatedAt plus one day, and after that instant
          // the set is republished.
          DateTime expiresAt = AppDateTime.startOfDay(generatedAt.plusDays(1));
          if (nowSource.now().isAfter(expiresAt)) {
            editorialCardItem = publisher.publishAutomatedCollection(cardConfig, cardId);
          }
        } else {
          editorialCardItem = publisher.publishAutomatedCollection(cardConfig, cardId);
        }
      } else {
        editorialCardItem = publisher.publishAutomatedCollection(cardConfig, cardId);
      }
    }

    // The images end up on the config, which buildCollection checks right after this call.
    editorialCardItem
        .ifPresent(it -> cardConfig.setStackedImagesIfEmpty(((EditorialStackButtonInfo) it).getStackedImages()));
  }

  /**
   * Joins the parent ID and the content identifier with "_", e.g. "home" and "top" give
   * "home_top".
   */
  public static String buildCardId(String editorialId, ContentIdentifiable identifiable) {
    return StringAppender.builderOf(editorialId, "_")
        .append(identifiable.getContentIdentifier())
        .toString();
  }
}
