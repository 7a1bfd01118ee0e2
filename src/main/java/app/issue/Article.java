package app.issue;

import android.graphics.Rect;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.analytics.customprofiles.AnalyticProfile;
import com.evsanor.dravino.android.core.layout.ArticleSource;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.di.AppContainer;
import files.FileIo;
import logging.Log2;
import social.gift.ArticleMenuAction;
import social.gift.ReaderTag;
import strings.StringBuilders;

public final class Article implements Cloneable {
    public HashSet articleIds = new HashSet();
    public int layoutHeight;
    public int layoutWidth;

    public Rect getBounds(boolean includeHeading) {
        Rect linkedRect = unionRect(this.linkedArticles);
        if (includeHeading && this.firstPage != null) {
            Rect tempRect = unionRect(this.firstPage.items);
            if (linkedRect == null) {
                linkedRect = tempRect;
            } else if (tempRect != null) {
                linkedRect.union(tempRect);
            }
        }
        return linkedRect;
    }

    public int layoutX;
    public int layoutY;
    public boolean flagged;
    public ArrayList relatedItems;
    public int order;
    public String shortTitle;

    @Deprecated
    public String titleText;

    public String subtitleText;

    public ArrayList pageLinks;

    public ArrayList pageImages;
    public TextBlock firstPartNonEmptyH;
    public TextBlock firstPartNonEmptyC;
    public TextBlock firstPartNonEmptyN;
    public TextBlock firstPartNonEmptyL;
    public TextBlock cachedPartL;
    public TextBlock firstPaperColumn;
    public TextBlock firstPage;
    public Page containingPage;

    public ArrayList relatedArticles;
    public final ArrayList linkedArticles = new ArrayList();
    public ArticleSource articleSource;
    public List<ImageRegion> imageRegions = new ArrayList<>();
    public ImageRegion mainImage;
    public HomeFeedSection feedSection;
    public ArrayList feedItems;
    public volatile List<TextBlock> lines;
    public volatile List<TextBlock> hyphenatedLines;
    public JsonElement extraJson;
    public String path;

    public String prefix = "";
    public int version = 2;
    public boolean showTitle = true;

    public HashSet uniqueKeys;
    public double relevance;
    public Issue issueInfo;
    public IssueLayout layout;
    public String slugText;
    public boolean isMainArticle;
    /** Set on every article of a related group that the radio session reads (PageViewActionConsumer). */
    public boolean inRadioGroup;
    public List<String> tags;
    public List<Tag> links = new ArrayList<>();
    public List<RelatedLink> images = new ArrayList<>();
    public Restrictions accessInfo = new Restrictions();
    public ArrayList<ArticleMenuAction> adUnits;
    public String title;
    public float scale;
    public String previewText;
    /** The article's id on the comments and votes server. */
    public String articleId;
    public int commentsCount;
    public Page coverPage;
    public ArticleRef previousArticle;
    public ArticleRef nextArticle;
    public PageIndex pageIndex;
    public String subtitle;
    public TextBlock preview;
    /** The page the article stands on, set by the layout and article parsers. */
    public Page page;
    /** The page image region that fits the article best in the home feed, looked up once. */
    public ImageRegion layoutRef;
    /** Comments the reader has seen; a bubble marks an article with more comments than this. */
    public int readCommentsCount;
    /** The article's rate (average vote), 0 when the source has none. */
    public double rate;
    /** The bookmark id of a saved ("read later") article; empty or null when not saved. */
    public String legacyTitle;
    public TextBlock copyright;
    /** The number of similar stories the server has for this article. */
    public int similarsCount;
    /** The article's own analytic profiles; without them the issue's profiles are used. */
    public ArrayList<AnalyticProfile> analyticProfiles;
    /** Name of the article's file in the issue package (the "file" attribute); null when none. */
    public String fileName;
    /** The article's content language code; null when the source gives none. */
    public String language;
    /** Highlighted words of the article; cleared when highlights are hidden. */
    public HashSet<String> highlights;
    /**
     * The query a search result was found with, or the filter of the feed that listed the article;
     * null when the article was listed without one.
     */
    public String searchQuery;

    public boolean isFeatureAvailable() {
        if (AppContainer.get().getAppConfiguration().featureFlags.isCommentsEnabled) {
            Issue issue = this.issueInfo;
            if ((issue == null || issue.getPublication() == null || !this.issueInfo.getPublication().hideComments) && !this.accessInfo.commentsDisabled) {
                return true;
            }
        }
        return false;
    }

    public void setIdsFromJson(JsonArray articleGuids) {
        this.articleIds.clear();
        Iterator<JsonElement> it = articleGuids.iterator();
        while (it.hasNext()) {
            this.articleIds.add(it.next().getAsJsonObject().get("id").getAsString());
        }
    }

    /** Replaces the ids with those of the given collection items. */
    public void setItems(JsonArray items) {
        setIdsFromJson(items);
    }

    public void setIdsFromList(List<ReaderTag> articleHashes) {
        this.articleIds.clear();
        Iterator<ReaderTag> it = articleHashes.iterator();
        while (it.hasNext()) {
            this.articleIds.add(it.next().id);
        }
    }

    public boolean hasIds() {
        return this.articleIds.size() > 0;
    }

    public void setFeedSection(HomeFeedSection section) {
        this.feedSection = section;

        if (this.feedItems != null) {
            for (Object homeFeedItem : this.feedItems) {
                ((HomeFeedItem) homeFeedItem).section = section;
            }
        }
    }

    public String getFeedTitle() {
        if (this.feedSection != null) {
            return this.feedSection.title;
        }
        return null;
    }

    public void setDimensions(int x, int y, int width) {
        this.layoutX = x;
        this.layoutY = y;
        this.layoutWidth = width;
    }

    /** The related stories loaded for this article (relatedArticles), or null. */
    @SuppressWarnings("unchecked")
    public List<Article> getRelatedStories() {
        return relatedArticles;
    }

    /** The references to this article's related stories (relatedItems), or null. */
    @SuppressWarnings("unchecked")
    public List<HomeFeedItem> getRelatedStoryItems() {
        return relatedItems;
    }

    public List<Article> getRelatedArticles(boolean withPrevious, boolean withNext) {
        ArrayList<Article> out = new ArrayList();
        out.add(this);
        if (withPrevious) {
            Article anchor = this;
            while (true) {
                ArticleRef prev = anchor.previousArticle;
                if (prev == null) {
                    break;
                }
                Article found = prev.getArticle();
                if (found == null || out.contains(found)) {
                    break;
                }
                out.add(0, found);
                anchor = found;
            }
        }
        if (withNext) {
            Article anchor2 = this;
            while (true) {
                ArticleRef next2 = anchor2.nextArticle;
                if (next2 == null) {
                    break;
                }
                Article found2 = next2.getArticle();
                if (found2 == null || out.contains(found2)) {
                    break;
                }
                out.add(found2);
                anchor2 = found2;
            }
        }
        return out;
    }

    public boolean isVersionTwo() {
        return this.version == 2;
    }

    public static Rect unionRect(List<PageRect> itemRects) {
        Rect unionRect = null;
        if (itemRects != null && !itemRects.isEmpty()) {
            for (PageRect rect : itemRects) {
                if (unionRect == null) {
                    unionRect = rect.toRect();
                } else {
                    unionRect.union(rect.toRect());
                }
            }
        }
        return unionRect;
    }

    public final Article copy() {
        Article a = null;
        try {
            a = (Article) super.clone();
        } catch (CloneNotSupportedException e) {
            Log2.logError(e);
        }
        return a;
    }

    @Override
    public Object clone() {
        Article a = null;
        try {
            a = (Article) super.clone();
        } catch (CloneNotSupportedException e) {
            Log2.logError(e);
        }
        return a;
    }

    public TextBlock getFirstNonEmptyN() {
        if (this.firstPartNonEmptyN != null && !TextUtils.isEmpty(this.firstPartNonEmptyN.text)) {
            return this.firstPartNonEmptyN;
        }
        if (this.firstPartNonEmptyH == null) {
            Iterator<Article> it = getRelatedArticles(true, true).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Article a = it.next();
                if (a.firstPartNonEmptyN != null && !TextUtils.isEmpty(a.firstPartNonEmptyN.text)) {
                    this.firstPartNonEmptyH = a.firstPartNonEmptyN;
                    break;
                }
            }
        }
        return this.firstPartNonEmptyH;
    }

    public TextBlock getFirstNonEmptyC(boolean searchLinked) {
        if ((this.firstPage == null || TextUtils.isEmpty(this.firstPage.text)) && searchLinked) {
            if (this.firstPartNonEmptyC == null) {
                Iterator<Article> it = getRelatedArticles(true, true).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Article a = it.next();
                    if (a.firstPage != null && !TextUtils.isEmpty(a.firstPage.text)) {
                        this.firstPartNonEmptyC = a.firstPage;
                        break;
                    }
                }
            }
            return this.firstPartNonEmptyC;
        }
        return this.firstPage;
    }

    /** The title block: the first non-empty one, looked up in the linked articles when asked to. */
    public TextBlock getTitleBlock(boolean searchLinked) {
        return getFirstNonEmptyC(searchLinked);
    }

    /** The annotation (lead) block, from this article or the first related one that has it. */
    public TextBlock getAnnotationBlock() {
        return getFirstNonEmptyN();
    }

    /**
     * This article when its title is not empty, else (when searchLinked) the first related article
     * with a title; null when none has one.
     */
    public Article getFirstNonEmpty(boolean searchLinked) {
        if (!TextUtils.isEmpty(this.title)) {
            return this;
        }
        if (searchLinked) {
            for (Article a : getRelatedArticles(true, true)) {
                if (!TextUtils.isEmpty(a.title)) {
                    return a;
                }
            }
        }
        return null;
    }

    public TextBlock getFirstNonEmptyL() {
        if (this.firstPartNonEmptyL != null && !TextUtils.isEmpty(this.firstPartNonEmptyL.text)) {
            return this.firstPartNonEmptyL;
        }
        if (this.cachedPartL == null) {
            Iterator<Article> it = getRelatedArticles(true, true).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Article a = it.next();
                if (a.firstPartNonEmptyL != null && !TextUtils.isEmpty(a.firstPartNonEmptyL.text)) {
                    this.cachedPartL = a.firstPartNonEmptyL;
                    break;
                }
            }
        }
        return this.cachedPartL;
    }

    public String getHeadline() {
        Article article = getRelatedArticles(true, true).get(0);
        if (article != null) {
            return article.getDisplayTitle();
        }
        return getDisplayTitle();
    }

    public List<ImageRegion> getImages() {
        List<ImageRegion> images = new ArrayList();
        List<Article> articles = getRelatedArticles(true, true);
        for (Article a : articles) {
            if (a.imageRegions != null && !a.imageRegions.isEmpty()) {
                for (Object obj : a.imageRegions) {
                    ImageRegion img = (ImageRegion) obj;
                    if (img != null && img.rect != null) {
                        images.add(img);
                    }
                }
            }
        }
        return images;
    }

    public String getDisplayTitle() {
        return !TextUtils.isEmpty(this.shortTitle) ? this.shortTitle : this.title;
    }

    public String getPreviewText() {
        if (this.previewText == null) {
            List<String> textLines = getTexts(false, true, false);
            StringBuilder sbTemp = new StringBuilder();
            for (int i = 0; sbTemp.length() < 700 && i < textLines.size(); i++) {
                String textStr = textLines.get(i);
                if (!textStr.isEmpty()) {
                    sbTemp.append(textStr).append("\n");
                }
            }
            previewText = sbTemp.toString();
        }
        return previewText;
    }

    public ArticleMenuAction findEnabledAd() {
        if (adUnits != null) {
            for (ArticleMenuAction act : adUnits) {
                if (act.profile != null && act.profile.isFollowedByCurrentUser) {
                    return act;
                }
            }
        }
        return null;
    }

    public String getIssueId() {
        List<Article> articles = getRelatedArticles(true, true);
        for (Article aL : articles) {
            if (aL.isMainArticle) {
                return aL.title;
            }
        }
        return articles.get(0).title;
    }

    /** Length of the article text, summed by the reading flow from getTextBlocks(); 0 until then. */
    public float textLength;

    /** The article's text, line by line. */
    public List<String> getTextBlocks() throws java.io.IOException {
        List<String> texts = new ArrayList<>();
        if (this.lines != null) {
            for (TextBlock line : this.lines) {
                if (line != null && line.text != null) {
                    texts.add(line.text);
                }
            }
        }
        return texts;
    }

    /** The collection (issue cid) the article belongs to; null without issue info. */
    public String getCollectionId() {
        return this.issueInfo != null ? this.issueInfo.getCid() : null;
    }

    /** The issue date (yyyyMMdd), as getDateString. */
    public String getIssueDate() {
        return getDateString();
    }

    /** Number of the page the article is on; 0 when it has no page. */
    public int getPageNumber() {
        return this.page != null ? this.page.number : 0;
    }

    public String getDateString() {
        if (this.articleSource != null) {
            return this.articleSource.formatCreated("yyyyMMdd", Locale.US);
        }
        if (this.issueInfo != null) {
            return this.issueInfo.getDateString();
        }
        return "";
    }

    public String getSourceName() {
        if (this.articleSource != null) {
            return this.articleSource.getChannelId();
        }
        if (this.issueInfo != null) {
            return this.issueInfo.getName();
        }
        return "";
    }

    public List getAllPages() {
        List allPages = new ArrayList();
        List<Article> allArticles = getRelatedArticles(true, true);
        for (Article obj : allArticles) {
            if (obj.lines != null) {
                allPages.addAll(obj.lines);
            }
        }
        return allPages;
    }

    public void loadLines(ZipFile zipFile) {
        if (this.lines == null) {
            synchronized (this) {
                if (this.lines == null) {
                    List<TextBlock> loaded = new ArrayList();
                    if (this.path == null || this.path.length() == 0) {
                        this.lines = loaded;
                        return;
                    }
                    try {
                        ZipEntry entry = zipFile.getEntry(this.path);
                        if (entry == null) {
                            throw new IOException("No entry " + this.path);
                        }
                        InputStream inputStream = zipFile.getInputStream(entry);
                        InputStreamReader isr = new InputStreamReader(inputStream);
                        BufferedReader br = new BufferedReader(isr);
                        try {
                            String line;
                            while ((line = br.readLine()) != null) {
                                if (!TextUtils.isEmpty(line.trim())) {
                                    loaded.add(new TextBlock(line));
                                }
                            }
                        } finally {
                            FileIo.closeQuietly(br);
                            FileIo.closeQuietly(isr);
                            FileIo.closeQuietly(inputStream);
                        }
                        DataInputStream in = null;
                        try {
                            ZipEntry zze2 = zipFile.getEntry(this.path + ".h");
                            if (zze2 == null) {
                                this.hyphenatedLines = loaded;
                            } else {
                                StringBuilder sourceBuilder = new StringBuilder();
                                for (TextBlock block : loaded) {
                                    sourceBuilder.append(block).append("\r\n");
                                }
                                String source = sourceBuilder.toString();
                                in = new DataInputStream(new BufferedInputStream(zipFile.getInputStream(zze2)));
                                // The ".h" entry holds little-endian 16-bit offsets at which soft hyphens are inserted
                                long count = zze2.getSize() / 2;
                                StringBuilder target = new StringBuilder();
                                int prev = 0;
                                for (int x = 0; x < count; x++) {
                                    int outerLen = Short.reverseBytes(in.readShort()) & 65535;
                                    if (outerLen >= prev && outerLen <= source.length()) {
                                        target.append(source.substring(prev, outerLen));
                                        target.append((char) 173);
                                        prev = outerLen;
                                    }
                                }
                                if (prev < source.length()) {
                                    target.append(source.substring(prev));
                                }
                                BufferedReader brh = null;
                                try {
                                    List<TextBlock> hyphenated = new ArrayList<>();
                                    brh = new BufferedReader(new StringReader(target.toString()));
                                    String hyphenatedLine;
                                    while ((hyphenatedLine = brh.readLine()) != null) {
                                        if (!TextUtils.isEmpty(hyphenatedLine.trim())) {
                                            hyphenated.add(new TextBlock(hyphenatedLine));
                                        }
                                    }
                                    this.hyphenatedLines = hyphenated;
                                } finally {
                                    FileIo.closeQuietly(brh);
                                }
                            }
                        } finally {
                            FileIo.closeQuietly(in);
                        }
                    } catch (IOException e) {
                        Log2.logError(e);
                    }
                    this.lines = loaded;
                }
            }
        }
    }

    public List<String> getAllTexts() {
        return getTexts(true, true, false);
    }

    public List<String> getTexts(boolean relatedPrevious, boolean relatedNext, boolean hyphenated) {
        List<String> textLines = new ArrayList();
        List<Article> allArticles = getRelatedArticles(relatedPrevious, relatedNext);
        for (Article obj : allArticles) {
            List<TextBlock> lineList;
            if (!hyphenated || obj.hyphenatedLines == null) {
                lineList = obj.lines;
            } else {
                lineList = obj.hyphenatedLines;
            }
            if (lineList != null) {
                for (TextBlock line : lineList) {
                    textLines.add(line.text);
                }
            }
        }
        return textLines;
    }

    public String getSlug() {
        String slugPrefix = "";
        try {
            if (this.articleSource != null) {
                slugPrefix = String.format("%s/%s/", this.articleSource.getChannelId(), this.articleSource.formatCreated("yyyyMMdd", Locale.US));
            } else if (this.issueInfo != null) {
                slugPrefix = String.format("%s/%s/", this.issueInfo.getName(), this.issueInfo.getDateString());
            }
        } catch (Exception e) {
            Object[] objArr = new Object[0];
            Log2.logger.error(e, "Article slug", objArr);
        }
        String slug = StringBuilders.of(slugPrefix).append(this.firstPage != null ? this.firstPage.text : "").toString();
        if (slug.length() > 100) {
            return slug.substring(0, 100);
        }
        return slug;
    }

    /** The article's full id: the "Id" (region-id) it was parsed with. */
    public String getLongArticleId() {
        return this.title;
    }

    public String getArticleId() {
        return getLongArticleId();
    }

    public String getId() {
        return getLongArticleId();
    }

    /** The text block whose rects mark the article's heading on the page. */
    public TextBlock getTextBlock(boolean searchLinked) {
        return getFirstNonEmptyC(searchLinked);
    }

    public void setSection(HomeFeedSection section) {
        setFeedSection(section);
    }

    /** Articles fetched for this article (its similar articles), appended as they arrive. */
    public final ArrayList<Article> articles = new ArrayList<>();
    /** Author block of the article XML (its author element). */
    public TextBlock author;
    /** Byline block (the parsers' "author"/"Byline"). */
    public TextBlock firstLandscapePage;
    /** Annotation block ("Annotation"). */
    public TextBlock firstPortraitPage;
    /** Image regions of the parsed article, in order. */
    public List<ImageRegion> regions = new ArrayList<>();
    /** Videos of the article and one player item per video, in the same order. */
    public ArrayList<ImageInfo> videos;
    public ArrayList<VideoItem> videoItems;
    /** True for a main (lead) article. */
    public boolean mainArticle;
    /** References of the related articles, filled as they are resolved. */
    public ArrayList<ArticleRef> relatedRefs;
    /** Names of the user's bookmark labels on this article. */
    public HashSet<String> bookmarkLabels;
    /** The page the article continues from, when it is a continuation. */
    public Page firstPageWithText;
    /** Access level given by the server (2 when not given). */
    public int access = 2;
    /** Ids of the user's collections (read later included) that hold this article. */
    public java.util.Set<String> collections = new HashSet<>();
    /** True when the article has text to be read aloud (the "listen" action). */
    public boolean hasAudio;

    /** The heading block the layout rules weigh (as getTitleBlock). */
    public TextBlock getTitle(boolean searchLinked) {
        return getTitleBlock(searchLinked);
    }

    /** The lead (annotation) block; with searchLinked the linked articles are searched too. */
    public TextBlock getLeadBlock(boolean searchLinked) {
        return searchLinked ? getFirstNonEmptyN() : firstPartNonEmptyN;
    }

    /** Start of the article's text (up to about 700 characters), as shown in previews. */
    public String getExcerpt() {
        return getPreviewText();
    }

    /** The abstract the layout rules measure: the preview text of the article. */
    public String getAbstract() {
        return getPreviewText();
    }

    /** The whole text of the article and its continuations, one line a paragraph. */
    public String getBody() {
        return TextUtils.join("\n", getTexts(false, true, false));
    }

    /** The votes are kept where the parser keeps them: the reader's vote, likes, dislikes. */
    public final void setVotes(int myVote, int likeCount, int hateCount) {
        setDimensions(myVote, likeCount, hateCount);
    }
}
