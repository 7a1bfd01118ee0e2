package app.ralritia;

import java.util.Date;

/**
 * Adds the parameters a rich-media page needs to a link opened from an issue. The default
 * implementation returns links unchanged; a build may install one that extends them.
 */
public interface RichMediaLinkExtender {
    /**
     * @param url       the link as found in the issue
     * @param cid       the publication's cid
     * @param issueDate the issue date
     * @return the link to open
     */
    String extendRichMediaLink(String url, String cid, Date issueDate);
}
