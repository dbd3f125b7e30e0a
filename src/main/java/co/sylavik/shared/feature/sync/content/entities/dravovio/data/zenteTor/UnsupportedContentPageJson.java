package co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor;

/**
 * A page whose type this version does not know: it keeps only the id and type, and mappers skip it.
 */
public class UnsupportedContentPageJson extends ContentPageJson {
}
