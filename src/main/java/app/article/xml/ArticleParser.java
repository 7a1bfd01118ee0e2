/*
 * Builds an Article from one of two JSON formats. Objects with a capitalised "Id" key go to
 * parseGaArticle, which reads PascalCase keys and fails if some numeric keys are missing. Other
 * objects are read with camelCase keys through JsonUtils, with defaults. Both paths end in
 * parseTags, parseLinks and parseRestrictions. Several Article fields hold data their names do not
 * suggest: firstPage holds the title and firstLandscapePage the author or byline. layoutWidth,
 * layoutY and layoutX hold dislikes, likes and the user's vote, and layoutHeight holds the comment
 * count. titleText and subtitleText hold the language and the original language.
 */
package app.article.xml;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.analytics.customprofiles.AnalyticProfile;
import com.evsanor.dravino.android.core.layout.ArticleSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import app.issue.Article;
import app.issue.HomeFeedItem;
import app.issue.ImageInfo;
import app.issue.ImageRegion;
import app.issue.Issue;
import app.issue.LinkRelation;
import app.issue.Page;
import app.issue.RelatedLink;
import app.issue.Tag;
import app.issue.TextBlock;
import app.issue.VideoItem;

import social.gift.ArticleMenuAction;

import app.json.JsonUtils;

public final class ArticleParser {

    public static Article parseArticle(final JsonObject json) {
        // The check is case sensitive, so an object with only a lowercase "id" goes to the
        // camelCase path below.
        if (json.has("Id")) {
            return parseGaArticle(json);
        }
        final Article article = new Article();
        // The single "id" value fills three fields, and all three are null when the key is absent.
        article.title = article.shortTitle = article.slugText = JsonUtils.getString(json, "id", null);

        final String title = JsonUtils.getString(json, "title", null);
        if (title != null) {
            article.firstPage = new TextBlock(title);
        }
        final String author = JsonUtils.getString(json, "author", null);
        if (author != null) {
            article.firstLandscapePage = new TextBlock(author);
        }
        final String subtitle = JsonUtils.getString(json, "subtitle", null);
        if (subtitle != null) {
            article.subtitle = subtitle;
        }
        final JsonObject jHolder = JsonUtils.getObject(json, "issue");
        if (jHolder != null) {
            article.issueInfo = Issue.fromJson(jHolder);
        }

        final JsonObject jPublication = JsonUtils.getObject(json, "publication");
        if (jPublication != null) {
            article.articleSource = ArticleSource.fromJson(jPublication);
        }

        // Maps each image's id to its region so that image paragraphs below can attach captions. A
        // repeated id keeps the last region.
        final HashMap<String, ImageRegion> imageMap = new HashMap<>();

        JsonArray jImages = JsonUtils.getArray(json, "images");
        if (jImages != null) {
            for (final JsonElement jElement : jImages) {
                final String key = JsonUtils.getString(jElement, "id", null);

                final ImageRegion region = ImageRegion.RegionParser.fromJson(jElement.getAsJsonObject());
                region.article = article;
                article.regions.add(region);

                imageMap.put(key, region);
            }
        }

        article.lines = new ArrayList<>();
        article.videos = new ArrayList<>();
        article.videoItems = new ArrayList<>();
        // jImages is reused in turn for paragraphs, videos, related items and analytic profiles.
        jImages = JsonUtils.getArray(json, "paragraphs");
        final String shortContent = JsonUtils.getString(json, "shortContent", null);
        if (jImages != null) {
            for (final JsonElement jElement : jImages) {
                final String type = JsonUtils.getString(jElement, "type", null);

                // Text and title paragraphs both become lines. Paragraphs of any other type are
                // ignored, apart from image paragraphs.
                if ("text".equals(type) || "title".equals(type)) {
                    article.lines.add(new TextBlock(jElement));
                } else if ("image".equals(type)) {
                    final String imageId = JsonUtils.getString(jElement, "imageId", null);
                    // An image paragraph adds no line. It only sets a caption, and only when both
                    // its imageId matches a region and it has a caption.
                    if (imageId == null) {
                        continue;
                    }
                    final ImageRegion region = imageMap.get(imageId);
                    final String caption = JsonUtils.getString(jElement, "caption", null);
                    if (region != null && caption != null) {
                        region.caption = new TextBlock(caption);
                    }
                }
            }
        } else if (shortContent != null) {
            article.lines.add(new TextBlock(shortContent));
        }
        // mainArticle is true exactly when the paragraphs array is absent, whether or not
        // shortContent supplied a line.
        article.mainArticle = jImages == null;

        jImages = JsonUtils.getArray(json, "videos");
        if (jImages != null) {
            for (final JsonElement jImage : jImages) {
                ImageInfo image = new ImageInfo(jImage.getAsJsonObject());
                article.videos.add(image);
                article.videoItems.add(new VideoItem(image));
            }
        }

        jImages = JsonUtils.getArray(json, "related");
        // Both related lists are created only for a non-empty array. relatedRefs is left empty
        // here; only relatedItems gets entries.
        if (jImages != null && jImages.size() > 0) {
            article.relatedItems = new ArrayList<>();
            article.relatedRefs = new ArrayList<>();
            for (int i = 0; i < jImages.size(); i++) {
                JsonObject jHolder2 = jImages.get(i).getAsJsonObject();
                article.relatedItems.add(new HomeFeedItem(jHolder2));
            }
        }

        final JsonElement jRate = JsonUtils.getElement(json, "rate");
        // A missing rate gives 0.
        article.rate = (jRate != null) ? jRate.getAsDouble() : 0;

        final JsonObject jVotes = JsonUtils.getObject(json, "votes");
        if (jVotes != null) {
            // Each vote count defaults to 0. Without a votes object the three fields keep their
            // Article defaults.
            article.layoutWidth = JsonUtils.getInt(jVotes, "dislikes", 0);
            article.layoutY = JsonUtils.getInt(jVotes, "likes", 0);
            article.layoutX = JsonUtils.getInt(jVotes, "userVote", 0);
        }
        // The comment count defaults to 0.
        article.layoutHeight = JsonUtils.getInt(json, "comments.count", 0);

        // the page is nested in the issue object
        final JsonObject jPage = JsonUtils.getObject(jHolder, "page");
        if (jPage != null) {
            article.page = new Page();
            article.page.pageName = JsonUtils.getString(jPage, "name", null);
            article.page.number = JsonUtils.getInt(jPage, "number", 0);
        }

        article.titleText = JsonUtils.getString(json, "language", null);
        // originalLanguage falls back to language. For example, language "de" with no
        // originalLanguage gives "de" in both fields.
        article.subtitleText = JsonUtils.getString(json, "originalLanguage", article.titleText);

        jImages = JsonUtils.getArray(json, "analyticProfiles");
        if (jImages != null) {
            article.analyticProfiles = new ArrayList<>(jImages.size());
            for (final JsonElement jElement : jImages) {
                article.analyticProfiles.add(AnalyticProfile.AnalyticProfileParser.parse(jElement.getAsJsonObject()));
            }
        }

        article.similarsCount = JsonUtils.getInt(json, "similars.count", 0);

        parseTags(json, "classification.tags", article);
        parseLinks(json, "links", article);

        final JsonElement jRestrictions = json.get("restrictions");
        if (jRestrictions != null && jRestrictions.isJsonObject())
            parseRestrictions(jRestrictions.getAsJsonObject(), article);

        // The issue's language is filled from the original language only when the issue has none
        // of its own.
        if (article.issueInfo != null && article.issueInfo.language == null && article.subtitleText != null) {
            article.issueInfo.language = article.subtitleText;
        }

        // A missing access value gives 2.
        article.access = JsonUtils.getInt(json, "access", 2);
        // Text lines can be read aloud.
        article.hasAudio = !article.lines.isEmpty();

        return article;
    }

    /**
     * The keys Id, ArticleId, Blocks, Rate, HateItVotes, LikeItVotes, CurrentUserVote, PostsCount
     * and SimilarsCount must be present. If any is missing, json.get returns null and the call on
     * it throws.
     */
    private static Article parseGaArticle(final JsonObject json) {
        final Article article = new Article();
        article.title = json.get("Id").getAsString();
        article.shortTitle = json.get("ArticleId").getAsString();
        if (json.has("ArticleType")) {
            // A value of 1 means a main article. Without ArticleType the field keeps its Article
            // default.
            article.mainArticle = json.get("ArticleType").getAsInt() == 1;
        }
        JsonElement jTitle = json.get("Title");
        if (jTitle != null && !jTitle.isJsonNull()) {
            article.firstPage = new TextBlock(jTitle);
        }
        jTitle = json.get("Byline");
        if (jTitle != null && !jTitle.isJsonNull()) {
            article.firstLandscapePage = new TextBlock(jTitle);
        }
        jTitle = json.get("Uid");
        if (jTitle != null && !jTitle.isJsonNull()) {
            article.slugText = jTitle.getAsString();
        }
        jTitle = json.get("Issue");
        if (jTitle != null && !jTitle.isJsonNull()) {
            article.issueInfo = Issue.fromJson(jTitle.getAsJsonObject());
        }
        article.lines = new ArrayList<>();
        jTitle = json.get("Blocks");
        // A missing Blocks key throws a NullPointerException here. A Blocks value that is not an
        // array throws the RuntimeException below.
        if (jTitle.isJsonArray()) {
            for (JsonElement jElement : jTitle.getAsJsonArray()) {
                article.lines.add(new TextBlock(jElement));
            }
        } else {
            throw new RuntimeException("Article without text not supported!");
        }
        // Text lines can be read aloud.
        article.hasAudio = !article.lines.isEmpty();
        jTitle = json.get("Videos");
        if (jTitle != null && jTitle.isJsonArray()) {
            JsonArray jImages = jTitle.getAsJsonArray();
            // Unlike the camelCase path, the video lists are created only when a Videos array is
            // present.
            article.videos = new ArrayList<>(jImages.size());
            article.videoItems = new ArrayList<>(jImages.size());
            for (final JsonElement jElement : jImages) {
                ImageInfo image = new ImageInfo(jElement.getAsJsonObject());
                article.videos.add(image);
                article.videoItems.add(new VideoItem(image));
            }
        }

        jTitle = json.get("Images");
        if (jTitle != null && jTitle.isJsonArray()) {
            JsonArray jImages = jTitle.getAsJsonArray();
            for (JsonElement jElement : jImages) {
                final ImageRegion region = ImageRegion.RegionParser.fromJson(jElement.getAsJsonObject());
                region.article = article;
                article.regions.add(region);
            }
        }

        jTitle = json.get("Subtitle");
        if (jTitle != null && !jTitle.isJsonNull()) {
            // Only the text of the subtitle block is kept.
            article.subtitle = new TextBlock(jTitle).text;
        }

        jTitle = json.get("Annotation");
        if (jTitle != null && !jTitle.isJsonNull()) {
            article.firstPortraitPage = new TextBlock(jTitle);
        }

        jTitle = json.get("Related");
        if (jTitle != null && !jTitle.isJsonNull() && jTitle.isJsonArray()) {
            JsonArray jImages = jTitle.getAsJsonArray();
            if (jImages.size() > 0) {
                article.relatedItems = new ArrayList<HomeFeedItem>();
                article.relatedRefs = new ArrayList<>();
                for (int i = 0; i < jImages.size(); i++) {
                    JsonObject jHolder = jImages.get(i).getAsJsonObject();
                    article.relatedItems.add(new HomeFeedItem(jHolder));
                }
            }
        }

        jTitle = json.get("SocialInfo");
        if (jTitle != null && jTitle.isJsonObject()) {
            JsonObject jHolder = jTitle.getAsJsonObject();

            jTitle = jHolder.get("Bookmarks");
            if (jTitle != null && jTitle.isJsonArray()) {
                JsonArray jBookmarks = jTitle.getAsJsonArray();
                // Only the first label of each bookmark is read, and the set drops repeated label
                // names. jHolder and jTitle are reused inside the loop.
                article.bookmarkLabels = new HashSet<>(jBookmarks.size());

                for (int i = 0; i < jBookmarks.size(); i++) {
                    jHolder = jBookmarks.get(i).getAsJsonObject();
                    jTitle = jHolder.get("Labels");
                    if (jTitle != null && jTitle.isJsonArray() && jTitle.getAsJsonArray().size() > 0) {
                        jHolder = jTitle.getAsJsonArray().get(0).getAsJsonObject();
                        article.bookmarkLabels.add(jHolder.get("Name").getAsString());
                    }
                }
            }
        }

        // These are the same vote and comment fields that the camelCase path fills from votes and
        // comments.count.
        article.rate = json.get("Rate").getAsDouble();
        article.layoutWidth = json.get("HateItVotes").getAsInt();
        article.layoutY = json.get("LikeItVotes").getAsInt();
        article.layoutX = json.get("CurrentUserVote").getAsInt();
        article.layoutHeight = json.get("PostsCount").getAsInt();

        if (json.has("BookmarkId") && !json.get("BookmarkId").isJsonNull())
            article.legacyTitle = json.get("BookmarkId").getAsString();

        // A page is created only when PageName is present. "Page" wins over "PageNumber", and
        // "Section" wins over "SectionName".
        jTitle = json.get("PageName");
        if (jTitle != null && !jTitle.isJsonNull()) {
            article.page = new Page();
            article.page.pageName = jTitle.getAsString();
            if (json.has("Page")) {
                article.page.number = json.get("Page").getAsInt();
            } else if (json.has("PageNumber")) {
                article.page.number = json.get("PageNumber").getAsInt();
            }

            if (json.has("Section")) {
                article.page.sectionName = json.get("Section").getAsString();
            } else if (json.has("SectionName")) {
                article.page.sectionName = json.get("SectionName").getAsString();
            }
        }
        // A continuation page needs a number above 0. In that case ContinuedFromPageName must also
        // be present.
        if (json.has("ContinuedFromPage") && json.get("ContinuedFromPage").getAsInt() > 0) {
            article.firstPageWithText = new Page();
            article.firstPageWithText.number = json.get("ContinuedFromPage").getAsInt();
            article.firstPageWithText.pageName = json.get("ContinuedFromPageName").getAsString();
        }
        // Language sets both fields, and OriginalLanguage then overrides only subtitleText. For
        // example, Language "fr" with OriginalLanguage "en" gives titleText "fr" and subtitleText
        // "en".
        if (json.has("Language") && json.get("Language").isJsonPrimitive()) {
            article.subtitleText = article.titleText = json.get("Language").getAsString();
        }

        if (json.has("OriginalLanguage") && json.get("OriginalLanguage").isJsonPrimitive()) {
            article.subtitleText = json.get("OriginalLanguage").getAsString();
        }

        if (json.has("Source")) {
            // ArticleSource is built here by Gson's reflective mapping, while the camelCase path
            // uses ArticleSource.fromJson.
            article.articleSource = new Gson().fromJson(json.get("Source"), ArticleSource.class);
        }

        if (json.has("Comment") && !json.get("Comment").isJsonNull()) {
            // Each comment post becomes an ArticleMenuAction in adUnits. adUnits is left alone
            // when there is no Posts array.
            final JsonArray jPosts = json.getAsJsonObject("Comment").getAsJsonArray("Posts");
            if (jPosts != null) {
                article.adUnits = new ArrayList<>(jPosts.size());
                for (final JsonElement jPost : jPosts) {
                    article.adUnits.add(new ArticleMenuAction(jPost.getAsJsonObject()));
                }
            }
        }

        if (json.has("AnalyticProfiles") && !json.get("AnalyticProfiles").isJsonNull()) {
            final JsonArray jProfiles = json.getAsJsonArray("AnalyticProfiles");
            article.analyticProfiles = new ArrayList<>(jProfiles.size());
            for (final JsonElement jProfile : jProfiles) {
                article.analyticProfiles.add(AnalyticProfile.AnalyticProfileParser.parse(jProfile.getAsJsonObject()));
            }
        }

        article.similarsCount = json.get("SimilarsCount").getAsInt();

        parseTags(json, "Classification.Tags", article);
        parseLinks(json, "Links", article);

        JsonElement jRestrictions = json.get("Restrictions");
        if (jRestrictions != null && jRestrictions.isJsonObject())
            parseRestrictions(jRestrictions.getAsJsonObject(), article);

        return article;
    }

    /**
     * Reads only CommentsDisabled. When it is absent or JSON null, the article's current setting
     * stays.
     */
    public static void parseRestrictions(JsonObject json, Article article) {
        JsonElement jValue = json.get("CommentsDisabled");
        if (jValue != null && !jValue.isJsonNull())
            article.accessInfo.commentsDisabled = jValue.getAsBoolean();
    }

    /**
     * Always replaces article.images with a new list, which is empty when the path has no array.
     * Elements that are not objects are skipped, and each key is tried first in PascalCase and
     * then in lowercase.
     */
    public static void parseLinks(JsonObject json, String path, Article article) {
        ArrayList<RelatedLink> arrayList = new ArrayList<>();
        JsonArray jArray = JsonUtils.getArray(json, path);
        if (jArray != null) {
            for (final JsonElement jElement : jArray) {
                if (jElement.isJsonObject()) {
                    final JsonObject jLink = jElement.getAsJsonObject();
                    final String rel = JsonUtils.getFromKeys(jLink, "Unknown", "Rel", "rel");
                    LinkRelation relation = LinkRelation.Continuation;
                    // Any rel other than the Continuation value, including the default "Unknown"
                    // used when rel is missing, becomes LinkRelation.Unknown.
                    if (!Objects.equals(rel, relation.getValue())) {
                        relation = LinkRelation.Unknown;
                    }
                    final String href = JsonUtils.getFromKeys(jLink, "", "Href", "href");
                    final String text = JsonUtils.getFromKeys(jLink, null, "Text", "text");
                    final String type = JsonUtils.getFromKeys(jLink, null, "Type", "type");
                    final String title = JsonUtils.getFromKeys(jLink, null, "Title", "title");
                    arrayList.add(new RelatedLink(href, text, relation, type, title));
                }
            }
        }
        article.images = arrayList;
    }

    /**
     * Always replaces article.links with a new tag list. A tag is kept only with a non-zero id and
     * a display name.
     */
    public static void parseTags(JsonObject json, String path, Article article) {
        ArrayList<Tag> arrayList = new ArrayList<>();
        JsonArray jArray = JsonUtils.getArray(json, path);
        if (jArray != null) {
            for (final JsonElement jElement : jArray) {
                if (jElement.isJsonObject()) {
                    final JsonObject jTag = jElement.getAsJsonObject();
                    final int id = JsonUtils.getIntFromKeys(jTag, 0, "id", "Id");
                    final String displayName = JsonUtils.getFromKeys(jTag, null, "displayName", "DisplayName");
                    // the first non-zero weight wins
                    double weight = 0.0;
                    // "weight" is tried before "Weight". For example, weight 0 and Weight 0.7 give
                    // 0.7; if both are 0 or missing, the weight is 0.0.
                    for (final String key : new String[]{"weight", "Weight"}) {
                        final JsonElement jWeight = JsonUtils.getElement(jTag, key);
                        weight = jWeight != null ? jWeight.getAsDouble() : 0.0;
                        if (weight != 0.0) {
                            break;
                        }
                    }
                    final Tag tag = id != 0 && displayName != null ? new Tag(id, displayName, weight) : null;
                    if (tag != null)
                        arrayList.add(tag);
                }
            }
        }
        article.links = arrayList;
    }

}
