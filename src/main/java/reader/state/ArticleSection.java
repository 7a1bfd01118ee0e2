/*
 * Names a group of article infos and copies the given list into its own ArrayList, so later
 * changes to the source list are not seen.
 */
package reader.state;

import java.util.ArrayList;
import java.util.List;

public final class ArticleSection {
    public final String sectionName;
    public final ArrayList<ArticleInfo> articles;

    public ArticleSection(String name, List<ArticleInfo> articles1) {
        this.sectionName = name;
        articles = new ArrayList<>();
        articles.addAll(articles1);
    }
}
