/*
 * Serializes an Article, with its issue, the text blocks of its related articles, its images and
 * tags, and optionally analytic profiles, into one JSONObject. toJson fills the core fields in one
 * try block; a JSONException there is logged and the partly filled object is returned. The issue's
 * analytic profiles are added in a second step, each one converted by profileToJson.
 * isDownloadAllowed is a separate permission check built from the app configuration and the active
 * service.
 */
package app.ralritia;

import app.access.NetworkUtils;
import app.catalog6.ImageUrlRepository;
import app.config.AppConfig;
import app.di.AppContainer;
import app.issue.Article;
import app.issue.ArticleRef;
import app.issue.ImageRegion;
import app.issue.Issue;
import app.issue.Page;
import app.issue.Tag;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.analytics.customprofiles.AnalyticProfile;
import com.evsanor.dravino.android.core.analytics.customprofiles.ProfileAnalytics;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ArticleJsonBuilder {

    /**
     * Several key names differ from the Article fields they read, for example PostsCount comes
     * from layoutHeight and BookmarkId from legacyTitle.
     */
    @SuppressLint({"StringFormatInvalid"})
    public static JSONObject toJson(Article articleItem) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Uid", articleItem.slugText);
            jsonObject.put("Id", articleItem.getDisplayTitle());
            jsonObject.put("ArticleId", articleItem.getHeadline());
            if (articleItem.getFirstNonEmptyL() != null) {
                jsonObject.put("Byline", articleItem.getFirstNonEmptyL().text);
            }

            if (articleItem.subtitle != null) {
                jsonObject.put("Subtitle", articleItem.subtitle);
            }

            if (articleItem.copyright != null) {
                jsonObject.put("Copyright", articleItem.copyright.text);
            }

            if (articleItem.getFirstNonEmptyN() != null) {
                jsonObject.put("Annotation", articleItem.getFirstNonEmptyN().text);
            }

            jsonObject.put("Rate", articleItem.rate);
            jsonObject.put("PostsCount", articleItem.layoutHeight);
            jsonObject.put("LikeItVotes", articleItem.layoutY);
            jsonObject.put("HateItVotes", articleItem.layoutWidth);
            jsonObject.put("CurrentUserVote", articleItem.layoutX);
            jsonObject.put("BookmarkId", articleItem.legacyTitle);
            jsonObject.put("Page", articleItem.page.number);
            jsonObject.put("PageName", articleItem.page.pageName);
            jsonObject.put("Section", articleItem.page.sectionName);
            jsonObject.put("Language", articleItem.issueInfo.language);
            // Both language keys carry the same issue language, and isDetailed below is always 1.
            jsonObject.put("OriginalLanguage", articleItem.issueInfo.language);
            jsonObject.put("isDetailed", 1);
            JSONObject issueJson = new JSONObject();
            issueJson.put("Id", articleItem.issueInfo.getId2());
            // Booleans in the Issue object are written as 1 or 0 integers.
            issueJson.put("isRadioAvailable", articleItem.issueInfo.getPublication().isRadioSupported() ? 1 : 0);
            issueJson.put("mid", articleItem.issueInfo.getPublication().getMid());
            issueJson.put("Title", articleItem.issueInfo.getTitle());
            jsonObject.put("Issue", issueJson);
            // Title falls back to an empty string when getFirstNonEmptyC(true) returns null or its
            // text is null.
            if (articleItem.getFirstNonEmptyC(true) != null && articleItem.getFirstNonEmptyC(true).text != null) {
                jsonObject.put("Title", articleItem.getFirstNonEmptyC(true).text);
            } else {
                jsonObject.put("Title", "");
            }

            // Blocks flattens the texts of all related articles in order. StartBlockIdx is the
            // number of blocks before the first related article whose display title matches this
            // one. A value of 0 is also written when no match is found.
            JSONArray blocksArray = new JSONArray();
            int startBlockIndex = 0;
            boolean startBlockFound = false;
            int blocksCount = 0;
            int startBlockTextsCount = 0;
            Iterator relatedIterator = articleItem.getRelatedArticles(true, true).iterator();

            while (relatedIterator.hasNext()) {
                Article relatedArticle = (Article) relatedIterator.next();
                // Only the first matching related article sets the start index. For example, if
                // the first related article has 3 texts and the second one matches, StartBlockIdx
                // is 3.
                if (relatedArticle.getDisplayTitle().equals(articleItem.getDisplayTitle()) && !startBlockFound) {
                    startBlockIndex = blocksCount;
                    startBlockFound = true;
                }

                Iterator textIterator = relatedArticle.getTexts(false, false, true).iterator();

                while (textIterator.hasNext()) {
                    String text = (String) textIterator.next();
                    blocksArray.put(text);
                    // The length sums texts of every related article whose display title matches,
                    // not only the first one.
                    if (relatedArticle.getDisplayTitle().equals(articleItem.getDisplayTitle())) {
                        startBlockTextsCount += text.length();
                    }

                    ++blocksCount;
                }
            }

            if ((AppContainer.getExistingInstance().getAppConfiguration()).appMode.showCopyright) {
                blocksArray.put(String.format(AppContainer.getExistingInstance().appContext.getResources().getString(R.string.rss_copyright), Calendar.getInstance().get(1)));
            }

            jsonObject.put("Blocks", blocksArray);
            // Totals under 10 characters are reported as 0, so 7 becomes 0 while 10 is kept.
            if (startBlockTextsCount < 10) {
                startBlockTextsCount = 0;
            }

            jsonObject.put("CurrentTextLength", startBlockTextsCount);
            jsonObject.put("StartBlockIdx", startBlockIndex);
            // The ContinuedFrom keys are written only when the previous article resolves and has a
            // page.
            ArticleRef articleRef = articleItem.previousArticle;
            if (articleRef != null && articleRef.getArticle() != null) {
                Page leftPage = articleRef.getArticle().page;
                if (leftPage != null) {
                    jsonObject.put("ContinuedFromPage", leftPage.number);
                    jsonObject.put("ContinuedFromPageName", leftPage.pageName);
                }
            }

            Service service = AppContainer.getExistingInstance().getServiceManager().getActiveService();
            // blockingGet blocks the calling thread until the thumbnail base URL arrives. The URL
            // itself is not written; it only decides whether images are listed.
            String baseUrl = service != null ? ImageUrlRepository.thumbnailUrls(service).blockingGet() : null;
            JSONArray jsonArray = new JSONArray();
            List<ImageRegion> imageRegions = articleItem.getImages();

            for (int i = 0; i < imageRegions.size(); ++i) {
                ImageRegion imageRegionMask = (ImageRegion) imageRegions.get(i);
                if (imageRegionMask.rect != null) {
                    JSONObject imageJson = new JSONObject();
                    // Images are listed only when online, when the app mode does not hide images,
                    // and when a base URL exists. Otherwise Images is an empty array.
                    if (NetworkUtils.isConnected() && !(AppContainer.getExistingInstance().getAppConfiguration()).appMode.imagesHidden && !TextUtils.isEmpty(baseUrl)) {
                        imageJson.put("Url", imageRegionMask.getUrl());
                        // Id is the 1-based index in getImages(), counting skipped regions, so ids
                        // can have gaps. For example, a null rect at index 0 makes the first
                        // written image Id 2.
                        imageJson.put("Id", i + 1);
                        imageJson.put("Width", imageRegionMask.rect.width);
                        imageJson.put("Height", imageRegionMask.rect.height);
                        imageJson.put("Text", imageRegionMask.caption != null ? imageRegionMask.caption.text : "");
                        imageJson.put("Byline", imageRegionMask.byline != null ? imageRegionMask.byline.text : "");
                        jsonArray.put(imageJson);
                    }
                }
            }

            jsonObject.put("Images", jsonArray);
            JSONArray tagsJson = new JSONArray();

            for (int i = 0; i < articleItem.links.size(); ++i) {
                Tag tag = articleItem.links.get(i);
                JSONObject linkVal = new JSONObject();
                linkVal.put("id", tag.tagId);
                linkVal.put("displayName", tag.name);
                linkVal.put("weight", tag.weight);
                tagsJson.put(linkVal);
            }

            JSONObject classificationJson = new JSONObject();
            classificationJson.put("Tags", tagsJson);
            jsonObject.put("Classification", classificationJson);
        } catch (JSONException jsonException) {
            timber.log.Timber.Forest.e(jsonException);
            return jsonObject;
        }

        // Profiles are added in their own try block so that their failures, including blockingGet
        // errors, are logged without losing the JSON built so far.
        try {
            if (AppContainer.getExistingInstance().getServiceFactory().isCustomProfilesEnabled()) {
                ProfileAnalytics customProfileAnalytics = AppContainer.getExistingInstance().getCustomProfiles();
                Issue issue = articleItem.issueInfo;
                List analyticsProfileList = (List) customProfileAnalytics.profileManager.getIssueProfiles(issue).blockingGet();
                if (!analyticsProfileList.isEmpty()) {
                    JSONArray tagsJsonArray = new JSONArray();
                    Iterator iterator = analyticsProfileList.iterator();

                    while (iterator.hasNext()) {
                        AnalyticProfile analyticsProfileItem = (AnalyticProfile) iterator.next();
                        JSONObject tagsJsonItem = profileToJson(analyticsProfileItem);
                        tagsJsonArray.put(tagsJsonItem);
                    }

                    // AnalyticProfiles is added only when the issue has at least one profile; each
                    // profile yields exactly one entry.
                    if (tagsJsonArray.length() > 0) {
                        jsonObject.put("AnalyticProfiles", tagsJsonArray);
                    }

                    return jsonObject;
                }
            }
        } catch (Exception throwableMask) {
            timber.log.Timber.Forest.e(throwableMask);
        }

        return jsonObject;
    }

    /**
     * Copies four profile fields. On a JSONException the partly filled object is returned.
     */
    public static JSONObject profileToJson(AnalyticProfile analyticProfile) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("Id", analyticProfile.id);
            jsonObject.put("Type", analyticProfile.type);
            jsonObject.put("TrackerId", analyticProfile.trackerID);
            jsonObject.put("Version", analyticProfile.version);
        } catch (JSONException eJson) {
            timber.log.Timber.Forest.e(eJson);
        }

        return jsonObject;
    }

    /**
     * && binds tighter than ||. Download is allowed for a registered user of a non-null service,
     * or whenever the download override or offline mode is on, whatever the service. For example,
     * a null service with offlineMode true returns true.
     */
    public static boolean isDownloadAllowed(Service service) {
        AppConfig appConfig = AppContainer.getExistingInstance().getAppConfiguration();
        return service != null && service.isRegisteredUser() || appConfig.oemBuildParams.downloadOverride || appConfig.appMode.offlineMode;
    }
}
