/*
 * Concrete FAQ action that carries the URL to open and compares by value.
 */
package profile2;

import profile2.ProfileAction.FaqAction;

public final class ShowFaq extends FaqAction {
    public final String faqUrl;

    public ShowFaq(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    @Override
    public String getFaqUrl() {
        return this.faqUrl;
    }

    /**
     * Equal to any FaqAction whose URL matches, not only to ShowFaq. Two null URLs count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FaqAction)) {
            return false;
        }
        String url = this.faqUrl;
        String otherUrl = ((FaqAction) obj).getFaqUrl();
        if (url == null) {
            if (otherUrl != null) {
                return false;
            }
        } else if (!url.equals(otherUrl)) {
            return false;
        }
        return true;
    }

    /**
     * A null URL hashes as 0, which gives 0 ^ 1000003 = 1000003 and stays consistent with equals
     * treating nulls as equal.
     */
    @Override
    public int hashCode() {
        String url = this.faqUrl;
        return (url == null ? 0 : url.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShowFAQ{faqUrl=");
        sb.append(this.faqUrl);
        sb.append("}");
        return sb.toString();
    }
}
