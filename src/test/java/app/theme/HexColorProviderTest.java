/*
 * Checks HexColorProvider against the shared BrandColorHolder. Its colours are expected as "#FF"
 * followed by six upper-case hex digits, which makes them opaque. The primary colour changes with
 * the brand, and the grey colour does not.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HexColorProviderTest {

    @Test
    public void hexColoursAreOpaqueAndFollowTheBrand() {
        HexColorProvider provider = new HexColorProvider();
        // BrandColorHolder.INSTANCE is shared between tests, so each test sets the brand before it
        // reads any colour.
        BrandColorHolder.INSTANCE.setBrandColor(BrandColor.COBALT);
        String cobalt = provider.primaryHex();
        // The colour itself is the assertion message, so a failure shows the string that was
        // produced.
        assertTrue(cobalt, cobalt.matches("#FF[0-9A-F]{6}"));
        assertTrue(provider.tertiaryHex().matches("#FF[0-9A-F]{6}"));

        BrandColorHolder.INSTANCE.setBrandColor(BrandColor.PINK);
        assertNotEquals(cobalt, provider.primaryHex());
        // Under the pink brand, primary and accent must differ from each other as well.
        assertNotEquals(provider.primaryHex(), provider.accentHex());
    }

    @Test
    public void greyHexIsTheGreyPalettesWhateverTheBrand() {
        HexColorProvider provider = new HexColorProvider();
        BrandColorHolder.INSTANCE.setBrandColor(BrandColor.COBALT);
        String grey = provider.greyHex();
        BrandColorHolder.INSTANCE.setBrandColor(BrandColor.PINK);
        // Grey read under pink must equal grey read under cobalt.
        assertEquals(grey, provider.greyHex());
    }
}
