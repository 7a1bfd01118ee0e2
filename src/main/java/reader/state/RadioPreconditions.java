/*
 * Pairs an article id with a page number. equals, hashCode and toString each use both fields, and
 * the article id may be null.
 */
package reader.state;

import java.util.Objects;

public final class RadioPreconditions {
    public final String jumpToArticle;
    public final int jumpToPage;
    /**
     * Holds preconditions that make the Radio player jump to a certain article or page
     */

    public RadioPreconditions(String jumpToArticle, int jumpToPage) {
        this.jumpToArticle = jumpToArticle;
        this.jumpToPage = jumpToPage;
    }

    public String toString() {
        return "RadioPreconditions(jumpToArticle=" + this.jumpToArticle + ", jumpToPage=" + this.jumpToPage + ')';
    }

    public int hashCode() {
        String article = this.jumpToArticle;
        // A null article id hashes as 0; e.g. (null, 3) gives 0 × 31 + 3 = 3.
        return (article == null ? 0 : article.hashCode()) * 31 + Integer.hashCode(this.jumpToPage);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RadioPreconditions)) {
            return false;
        } else {
            RadioPreconditions that = (RadioPreconditions)other;
            // Objects.equals lets two null article ids match, so (null, 3) equals (null, 3).
            if (!Objects.equals(this.jumpToArticle, that.jumpToArticle)) {
                return false;
            } else {
                return this.jumpToPage == that.jumpToPage;
            }
        }
    }
}
