/*
 * Exercises article mappers and managers directly, without a feed server. It covers vote count
 * parsing, collection request bodies, the order of related stories, translation offers, and how
 * content restrictions change the action flags. The translation tests change the
 * AutoTranslationManager held by AppContainer. tearDown removes three auto-translation preference
 * keys after each test, so stored pairs and flags do not carry over.
 */
package jobs.feeds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.catalog6.ArticleCollectionApi;
import app.catalog6.VoteCountsMapper;
import app.di.AppContainer;
import app.functions.RelatedStoriesMapper;
import app.issue.Article;
import app.translation.AutoTranslationManager;
import app.translation.ViewType;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import languages.LanguageCatalog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the article, collection and translation jobs: vote counts, collection bodies, related story order, translation offers. */
@RunWith(RobolectricTestRunner.class)
public class ArticleRulesTest {

    @After
    public void tearDown() {
        // commit rather than apply writes the removal synchronously, before the next test reads
        // the preferences.
        AppContainer.getExistingInstance().getUserSettings().statePrefs.edit()
                .remove("auto_translation_pairs").remove("auto_translation_in_settings").remove("can_offer_auto_translation").commit();
    }

    @Test
    public void voteCountsAndCollectionBodies() throws Exception {
        // The ints follow the JSON fields Vote, LikeItVotes and HateItVotes in that order, so -1,
        // 3, 7; the result of apply is cast to int[].
        assertArrayEquals(new int[]{-1, 3, 7}, (int[]) VoteCountsMapper.INSTANCE.apply(
                JsonParser.parseString("{\"Vote\":-1,\"LikeItVotes\":3,\"HateItVotes\":7}")));
        // An empty set still yields a collections key holding an empty array.
        assertEquals("{\"collections\":[]}", ArticleCollectionApi.buildCollectionsJson(new LinkedHashSet<>()).toString());
        // LinkedHashSet keeps insertion order, which is why c1 comes before readlater in the
        // expected string.
        Set<String> ids = new LinkedHashSet<>(List.of("c1", "readlater"));
        assertEquals("{\"collections\":[{\"id\":\"c1\"},{\"id\":\"readlater\"}]}", ArticleCollectionApi.buildCollectionsJson(ids).toString());
    }

    @Test
    public void relatedStoriesFollowTheRelatedOrderUpToTheLimit() {
        Article article = new Article();
        article.relatedItems = new ArrayList<>();
        // Related ids in the order r3, missing, r1, r2; the reply below has no article for
        // "missing".
        for (String id : new String[]{"r3", "missing", "r1", "r2"}) {
            article.relatedItems.add(new app.issue.HomeFeedItem(JsonParser.parseString("{\"Id\":\"" + id + "\"}").getAsJsonObject()));
        }
        // The reply lists r1, r2, r3, which is not the related order, so the order of the result
        // must come from relatedItems.
        String reply = "{\"Articles\":[" + Feeds.gaArticle("r1", "One", "x") + "," + Feeds.gaArticle("r2", "Two", "x") + ","
                + Feeds.gaArticle("r3", "Three", "x") + "]}";
        // With a limit of 2, following related order gives r3 first, skips missing because the
        // reply lacks it, takes r1 second, and the limit cuts off r2.
        List<Article> stories = new RelatedStoriesMapper(article, 2).apply(JsonParser.parseString(reply));
        assertEquals(2, stories.size());
        assertEquals("r3", stories.get(0).getId());
        assertEquals("r1", stories.get(1).getId());
    }

    @Test
    public void translationIsOfferedOnlyForNewPairsWhenEnabled() {
        AutoTranslationManager manager = AppContainer.getExistingInstance().sessionHelper.autoTranslationRepository;
        LanguageCatalog.Language en = new LanguageCatalog.Language("en", "English", new String[0]);
        LanguageCatalog.Language de = new LanguageCatalog.Language("de", "German", new String[0]);
        // Nothing is offered until TEXT_VIEW is enabled in enabledByType.
        assertFalse(manager.shouldOfferTranslation(en, de, ViewType.TEXT_VIEW));
        manager.enabledByType.put(ViewType.TEXT_VIEW, Boolean.TRUE);
        assertTrue(manager.shouldOfferTranslation(en, de, ViewType.TEXT_VIEW));
        // Once enabled, a pair is still refused when source and target are the same language or
        // when the source is null.
        assertFalse(manager.shouldOfferTranslation(en, en, ViewType.TEXT_VIEW));
        assertFalse(manager.shouldOfferTranslation(null, de, ViewType.TEXT_VIEW));
        // Turning auto-translation off refuses the offer even though TEXT_VIEW is enabled; it is
        // turned back on before the pair is saved.
        manager.setAutoTranslationEnabled(false);
        assertFalse(manager.shouldOfferTranslation(en, de, ViewType.TEXT_VIEW));
        manager.setAutoTranslationEnabled(true);
        manager.addTranslationPair(en, de);
        // After en-de is saved, the same pair is no longer offered; fr has no saved pair, so
        // findTranslationLanguage gives null.
        assertFalse(manager.shouldOfferTranslation(en, de, ViewType.TEXT_VIEW));
        assertEquals(null, manager.findTranslationLanguage("fr", ViewType.TEXT_VIEW));
    }

    @Test
    public void translationBackToTheOriginalIsCheckedAgainstSavedPairs() {
        AutoTranslationManager manager = AppContainer.getExistingInstance().sessionHelper.autoTranslationRepository;
        LanguageCatalog.Language en = new LanguageCatalog.Language("en", "English", new String[0]);
        manager.enabledByType.put(ViewType.TEXT_VIEW, Boolean.TRUE);
        try {
            manager.addTranslationPair(en, new LanguageCatalog.Language("de", "German", new String[0]));
            // No target language (the original is chosen): no saved pair matches it.
            assertTrue(manager.shouldOfferTranslation(en, null, ViewType.TEXT_VIEW));
        } finally {
            // The type flag is reset here, because enabledByType lives on the shared manager and
            // tearDown clears only the preferences.
            manager.enabledByType.put(ViewType.TEXT_VIEW, Boolean.FALSE);
        }
    }

    @Test
    public void contentRestrictionsOnlyClearActions() {
        com.evsanor.dravino.android.core.Service service = new com.evsanor.dravino.android.core.Service();
        // base holds the action flags built with no publication; fromJson with every restriction
        // false must keep translation, comments and sound as in base.
        app.article.actions.ActionsConfig base = app.article.actions.ActionsConfig.fromPublication(null, service);
        String none = "{\"emailSharing\":false,\"translation\":false,\"sound\":false,\"comments\":false,\"blogging\":false}";
        app.article.actions.ActionsConfig open = app.article.actions.ActionsConfig.fromJson(
                JsonParser.parseString(none).getAsJsonObject(), null, service);
        assertEquals(base.translationEnabled, open.translationEnabled);
        assertEquals(base.commentsEnabled, open.commentsEnabled);
        assertEquals(base.soundEnabled, open.soundEnabled);
        // With every restriction set to true, each listed action flag is off, including instapaper
        // and blog post, which the JSON does not name, while bookmarks keeps its value from base.
        app.article.actions.ActionsConfig closed = app.article.actions.ActionsConfig.fromJson(
                JsonParser.parseString(none.replace("false", "true")).getAsJsonObject(), null, service);
        assertFalse(closed.translationEnabled || closed.commentsEnabled || closed.soundEnabled || closed.emailSharingEnabled
                || closed.bloggingEnabled || closed.instapaperEnabled || closed.blogPostEnabled);
        assertEquals(base.bookmarksEnabled, closed.bookmarksEnabled);
    }
}
