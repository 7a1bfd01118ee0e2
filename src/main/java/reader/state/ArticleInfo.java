/*
 * Builds a summary of one article for the reader state from one of two sources: an XML node with a
 * publication and date, or a parsed layout Article with a base SVG URL. Both constructors fill the
 * same fields and fall back to empty strings, zero or null where the source lacks a value. Only
 * the second constructor keeps the Article itself. The XML path loads both masthead images
 * synchronously, so it blocks the calling thread, while the Article path reads image URLs from the
 * issue.
 */
package reader.state;

import android.annotation.SuppressLint;
import android.graphics.Rect;

import device.DeviceUtils;

import com.evsanor.dravino.android.core.catalog.MastheadInfo;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.layout.ArticleSource;

import app.issue.Article;
import app.issue.ImageRegion;
import app.issue.Issue;
import app.issue.Page;
import app.issue.PageRect;
import app.issue.TextBlock;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import audio.AudioUrlResolver;
import xml.XmlNode;

public final class ArticleInfo {

    public final String articleId;
    public final String articleIdLong;
    public final String articleKey;
    public final String title;

    public final PageRect layoutBox;
    public final Rect pictureBounds;
    public final String audioUrl;
    public final String pictureUrl;

    public String byline;
    public final Date publishDate;

    public final int pageNumber;

    public final String regionId;

    public final String sectionTitle;
    public final String coverImageId;
    public String whiteImageId;
    public String colorImageId;

    public final Article article;

    public ArticleInfo(XmlNode node, Publication2 publication, Date pubDate) {
        articleId = node.getAttribute("article-id");
        articleIdLong = node.getAttribute("article-id-long");
        articleKey = node.getAttribute("article-key");

        title = node.getAttribute("title");

        layoutBox = new PageRect(
                node.getAttribute("article-x"),
                node.getAttribute("article-y"),
                node.getAttribute("article-width"),
                node.getAttribute("article-height")
        );

        audioUrl = node.getAttribute("article-audio-url");

        String attribute = node.getAttribute("picture-url");
        pictureUrl = attribute != null ? attribute : "";
        // Bounds exist only when both picture-width and picture-height are present, and each must
        // parse as an int or construction throws NumberFormatException.
        pictureBounds = (node.getAttribute("picture-width") == null || node.getAttribute("picture-height") == null) ? null :
                new Rect(0, 0, Integer.parseInt(node.getAttribute("picture-width")), Integer.parseInt(node.getAttribute("picture-height")));

        // The vote counts are parsed but not kept; a missing or non-numeric value still throws
        // NumberFormatException and aborts construction.
        Integer.parseInt(node.getAttribute("user-vote"));
        Integer.parseInt(node.getAttribute("like-it-votes"));
        Integer.parseInt(node.getAttribute("hate-it-votes"));

        // page-number is required, because Integer.parseInt on a missing attribute throws.
        pageNumber = Integer.parseInt(node.getAttribute("page-number"));

        // regionId repeats the article-id-long value read above.
        regionId = node.getAttribute("article-id-long");
        String publicationTitle = publication != null ? publication.title : null;
        sectionTitle = publicationTitle != null ? publicationTitle : "";
        String publicationCid = publication != null ? publication.cid : null;
        coverImageId = publicationCid != null ? publicationCid : "";
        if (publication != null && publication.masthead != null) {
            // blockingGet waits for each masthead load at 24 scaled by DeviceUtils.density, e.g.
            // 24 × 2.0 gives 48; without a publication or masthead both image ids stay null.
            whiteImageId = MastheadInfo.MastheadImageLoader.loadImage(publication.masthead.whiteImageId, (int) ((24 * DeviceUtils.density))).blockingGet();
            colorImageId = MastheadInfo.MastheadImageLoader.loadImage(publication.masthead.colorImageId, (int) ((24 * DeviceUtils.density))).blockingGet();
        }
        publishDate = pubDate;

        // Infos built from XML keep no Article, and byline is left null on this path.
        article = null;
    }

    @SuppressLint("CheckResult")
    public ArticleInfo(String baseSvgUrl, Article article) {

        // The slug text is used as the short id when present; otherwise the long article id is
        // used.
        articleId = article.slugText != null ? article.slugText : article.getLongArticleId();
        articleKey = article.getLongArticleId();
        articleIdLong = article.getLongArticleId();

        // The title comes from the first non-empty text block; no block, or a block with null
        // text, gives "".
        final TextBlock textBlock = article.getFirstNonEmptyC(true);
        title = textBlock != null && textBlock.text != null ? textBlock.text : "";

        final Rect rect = article.getBounds(true);
        // Without bounds the layout box is all zeros rather than null, so layoutBox is never null.
        layoutBox = rect != null
                ? new PageRect(rect.left, rect.top, rect.width(), rect.height())
                : new PageRect(0, 0, 0, 0);

        // pictureBounds keeps only the size of the article bounds, moved to the origin; e.g.
        // bounds (10,20)-(110,220) give (0,0,100,200).
        pictureBounds = (rect != null) ? new Rect(0, 0, rect.width(), rect.height()) : null;

        String audioUrl = null;
        if (baseSvgUrl != null) {
            // Resolution errors are logged at debug level and leave the URL null, which becomes ""
            // below; a null base URL skips resolution entirely.
            try {
                audioUrl = AudioUrlResolver.resolve(baseSvgUrl, articleId, article.titleText);
            } catch (Exception e) {
                timber.log.Timber.Forest.d(e);
            }
        }
        this.audioUrl = audioUrl != null ? audioUrl : "";

        // An explicit layout reference takes priority, and the scan below runs only without one.
        ImageRegion illustration = article.layoutRef;
        if (illustration == null) {
            // pick the widest image whose aspect ratio is not above 7:1
            int sq = 0;
            List<ImageRegion> regions = new LinkedList<>();
            if (article.imageRegions != null)
                regions.addAll(article.imageRegions);
            // Candidates are the explicit image regions, when present, followed by getImages(); on
            // equal widths the earlier candidate wins because the comparison is strict.
            regions.addAll(article.getImages());

            for (ImageRegion imageRegion : regions) {
                if (imageRegion.rect != null) {
                    int v = Math.max(imageRegion.rect.height, imageRegion.rect.width);
                    int h = Math.min(imageRegion.rect.height, imageRegion.rect.width);
                    // A zero width or height gives ratio 0, which excludes the region; e.g.
                    // 700×100 has ratio 7 and qualifies, while 800×100 has ratio 8 and does not.
                    float ratio = v != 0 && h != 0 ? 1.F * v / h : 0;
                    if (ratio != 0 && ratio <= 7) {
                        int square = imageRegion.rect.width;
                        if (square > sq) {
                            illustration = imageRegion;
                            sq = square;
                        }
                    }
                }
            }
        }
        final String url = illustration != null ? illustration.getUrl() : null;
        pictureUrl = url != null ? url : "";

        final Page page = article.page;
        // Articles without a page get page number 0.
        pageNumber = page != null ? page.number : 0;

        regionId = article.getLongArticleId();

        this.article = article;
        final Issue info = article.issueInfo;
        final String infoTitle = info != null ? info.getTitle() : null;
        sectionTitle = infoTitle != null ? infoTitle : "";
        final String httpUrl = info != null ? info.getCode() : null;
        coverImageId = httpUrl != null ? httpUrl : "";
        this.byline = article.getFeedTitle();
        // Both masthead URLs are requested at 24 scaled by density, matching the XML path; without
        // issue info they stay null.
        whiteImageId = info != null ? info.getThumbnailUrl((int) ((24 * DeviceUtils.density))) : null;
        colorImageId = info != null ? info.getImageUrl((int) ((24 * DeviceUtils.density))) : null;

        Date date = null;
        // The issue date takes priority, and the article source's creation date is used only when
        // there is no issue info; the date stays null if neither exists.
        if (info != null) {
            date = info.getDate();
        } else {
            ArticleSource source = article.articleSource;
            if (source != null) {
                date = source.getCreated();
            }
        }
        publishDate = date;
    }
}
