/*
 * Checks both paths of ShareDeepLink: a configured template has every {{FEED_ID}} replaced by the
 * challenge's value, form-encoded (a space becomes +, & becomes %26), and a null template falls
 * back to DefaultShareLink's link for the same challenge.
 */
package share.config;

import static org.junit.Assert.assertEquals;

import challenge.Challenge;

import links.DefaultShareLink;

import org.junit.Test;

public class ShareDeepLinkTest {

    @Test
    public void configuredLinkCarriesTheEncodedFeedId() {
        ShareDeepLink link = new ShareDeepLink("https://share.example/c/{{FEED_ID}}?from={{FEED_ID}}", 0);
        assertEquals("https://share.example/c/sleep+well%26more?from=sleep+well%26more",
                link.buildLink(new Challenge("sleep well&more")));
    }

    @Test
    public void withoutAConfiguredLinkTheDefaultShareLinkIsUsed() {
        Challenge challenge = new Challenge("c1");
        assertEquals(DefaultShareLink.build(challenge), new ShareDeepLink(null, 0).buildLink(challenge));
    }
}
