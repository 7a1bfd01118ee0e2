/*
 * A feed item that wraps one Article with its display settings: a config, the home-feed section
 * and source it came from, and a key. It also holds mutable state for download progress, position,
 * bookmark and download flags, column span and style. Its id is the hash of the article's display
 * title, so two items with the same title share an id. The nested ArticleConfig is an immutable
 * set of seven display flags with value equality.
 */
package feed.items;

import app.issue.Article;

import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import qc.HashUtils;

import com.evsanor.dravino.android.core.layout.ArticleSource;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleItem implements FeedItem {
    public Article article;
    public ArticleConfig config;
    public HomeFeedSection section;
    public ArticleSource source;
    /**
     * When key is null, getKey returns "" rather than null.
     */
    public String key;

    public int downloadProgress;
    public int index;
    public boolean isBookmarked, isDownloaded;
    /**
     * By default a card spans one column.
     */
    public int columnSpan = 1;
    /** Card style the article is drawn with (0 = the feed's default). */
    public int style;
    /**
     * Holder type asked for this card (2 = plain article, 101 to 106 the styled article cards);
     * getType still reports 2.
     */
    public int viewType = 2;

    /**
     * Only this constructor rejects a null article. With the other constructors, a null article
     * only fails once getItemId reads it.
     */
    public ArticleItem(Article article) {
        super();
        Intrinsics.checkNotNullParameter(article, "article");
        this.article = article;
    }

    public ArticleItem(Article article, ArticleConfig config) {
        super();
        this.article = article;
        this.config = config;
    }

    public ArticleItem(Article article, ArticleSource source, HomeFeedSection section, String key) {
        this.article = article;
        this.section = section;
        this.key = key;
        this.source = source;
    }

    @Override
    public String getSectionName() {
        // Returns the section's id, or null when the item has no section.
        return section != null ? section.id : null;
    }

    @Override
    public String getKey() {
        return key == null ? "" : key;
    }

    @Override
    public long getItemId() {
        return article.getDisplayTitle().hashCode();
    }

    @Override
    public int getType() {
        return 2;
    }

    public static final class ArticleConfig {
        public final boolean hideIssueTitle;
        public final boolean showIssueAuthorOrPublicationNameInsteadDate;
        public final boolean hideIssueDownloadedIcon;
        public final boolean alwaysShowDescription;
        public final boolean hideCommentsCaption;
        public final boolean hideSimilarStoriesCaption;
        public final boolean showBookmarks;

        // Each set bit of defaultsMask makes the matching argument take its default value.
        public ArticleConfig(boolean hideIssueTitle, boolean showIssueAuthorNameInsteadDate, boolean hideIssueDownloadedIcon, boolean alwaysShowDescription, int defaultsMask) {
            // For example, mask 5 sets bits 1 and 4. hideIssueTitle and hideIssueDownloadedIcon
            // then become false whatever is passed, and the other two flags keep their arguments.
            this.hideIssueTitle = (defaultsMask & 1) != 0 ? false : hideIssueTitle;
            this.showIssueAuthorOrPublicationNameInsteadDate = (defaultsMask & 2) != 0 ? false : showIssueAuthorNameInsteadDate;
            this.hideIssueDownloadedIcon = (defaultsMask & 4) != 0 ? false : hideIssueDownloadedIcon;
            this.alwaysShowDescription = (defaultsMask & 8) != 0 ? false : alwaysShowDescription;
            // This constructor takes no argument for the two caption flags, and always sets them
            // to false.
            this.hideCommentsCaption = false;
            this.hideSimilarStoriesCaption = false;
            // showBookmarks comes from bit 0x40 alone: a set bit gives true, a clear bit gives
            // false.
            this.showBookmarks = (defaultsMask & 0x40) != 0;
        }

        public ArticleConfig() {
            // Mask 127 sets every bit from 1 to 0x40. The four flags become false, and
            // showBookmarks becomes true because 127 & 0x40 = 64.
            this(false, false, false, false, 127);
        }

        // Each flag is taken from its matching argument.
        public ArticleConfig(boolean hideIssueTitle, boolean showIssueAuthorNameInsteadDate, boolean hideIssueDownloadedIcon, boolean alwaysShowDescription, boolean hideCommentsCaption, boolean hideSimilarStoriesCaption, boolean showBookmarks) {
            this.hideIssueTitle = hideIssueTitle;
            this.showIssueAuthorOrPublicationNameInsteadDate = showIssueAuthorNameInsteadDate;
            this.hideIssueDownloadedIcon = hideIssueDownloadedIcon;
            this.alwaysShowDescription = alwaysShowDescription;
            this.hideCommentsCaption = hideCommentsCaption;
            this.hideSimilarStoriesCaption = hideSimilarStoriesCaption;
            this.showBookmarks = showBookmarks;
        }

        @Override
        public boolean equals(Object obj) {
            // Compares all seven flags, the same seven that hashCode mixes, so equal configs hash
            // alike.
            if (this == obj) return true;
            if (!(obj instanceof ArticleConfig)) return false;

            ArticleConfig config = (ArticleConfig) obj;

            if (this.hideIssueTitle != config.hideIssueTitle) return false;
            if (this.showIssueAuthorOrPublicationNameInsteadDate != config.showIssueAuthorOrPublicationNameInsteadDate)
                return false;
            if (this.hideIssueDownloadedIcon != config.hideIssueDownloadedIcon) return false;
            if (this.alwaysShowDescription != config.alwaysShowDescription) return false;
            if (this.hideCommentsCaption != config.hideCommentsCaption) return false;
            if (this.hideSimilarStoriesCaption != config.hideSimilarStoriesCaption) return false;
            return this.showBookmarks == config.showBookmarks;
        }

        @Override
        public int hashCode() {
            // Starts from the first flag's Boolean hash (1231 for true, 1237 for false) times 31,
            // folds in the next five flags through HashUtils.combine, and adds the last flag's
            // hash without a further multiply.
            int result = Boolean.hashCode(this.hideIssueTitle) * 31;
            result = HashUtils.combine(this.showIssueAuthorOrPublicationNameInsteadDate, result, 31);
            result = HashUtils.combine(this.hideIssueDownloadedIcon, result, 31);
            result = HashUtils.combine(this.alwaysShowDescription, result, 31);
            result = HashUtils.combine(this.hideCommentsCaption, result, 31);
            result = HashUtils.combine(this.hideSimilarStoriesCaption, result, 31);
            return Boolean.hashCode(this.showBookmarks) + result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("Config(hideIssueTitle=");
            sb.append(this.hideIssueTitle);
            sb.append(", showIssueAuthorOrPublicationNameInsteadDate=");
            sb.append(this.showIssueAuthorOrPublicationNameInsteadDate);
            sb.append(", hideIssueDownloadedIcon=");
            sb.append(this.hideIssueDownloadedIcon);
            sb.append(", alwaysShowDescription=");
            sb.append(this.alwaysShowDescription);
            sb.append(", hideCommentsCaption=");
            sb.append(this.hideCommentsCaption);
            sb.append(", hideSimilarStoriesCaption=");
            sb.append(this.hideSimilarStoriesCaption);
            sb.append(", showBookmarks=");
            sb.append(showBookmarks);
            sb.append(')');
            return sb.toString();
        }
    }
}
