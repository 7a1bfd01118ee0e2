/*
 * Builds the on/off flags that decide which actions an article popup offers. The constructor seeds
 * the flags from app configuration, the given service and reachability. fromPublication then lets
 * the publication's own fields switch actions off, and fromJson layers JSON restrictions on top of
 * that. fromArticle instead sets several flags outright, so it can turn some back on. The fields
 * are public and mutable, so callers can still change them after building, and verbose log lines
 * report the translation flag at each stage.
 */
package app.article.actions;

import app.di.AppContainer;

import app.config.AppConfig;

import app.issue.Article;

import app.issue2.Issue;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceReachability;

public final class ActionsConfig {
    public boolean bookmarksEnabled;
    public boolean bloggingEnabled;
    public boolean blogPostEnabled;
    public boolean commentsEnabled;
    public boolean emailSharingEnabled;
    public boolean facebookSharingEnabled;
    public boolean twitterSharingEnabled;
    public boolean instapaperEnabled;
    /**
     * The constructor sets this to false, and nothing in this class sets it to true.
     */
    public boolean initialized;
    public boolean listeningEnabled;
    /**
     * No code in this class assigns this flag, so it stays false unless a caller sets it; toString
     * still reports it.
     */
    public boolean pageViewingEnabled;
    public boolean printingEnabled;
    /**
     * Like pageViewingEnabled, this is never assigned here and defaults to false.
     */
    public boolean sharingEnabled;
    public boolean soundEnabled;
    public boolean translationEnabled;
    public boolean voteEnabled;
    /** Offers the article's text view; on unless a caller turns it off. */
    public boolean textViewEnabled = true;
    /** Offers the font size entry; on unless a caller turns it off. */
    public boolean fontSizeEnabled = true;
    /** The actions work on one article (article menu) rather than the page (issue menu). */
    public boolean articleMode = true;
    /** The actions are shown over the issue's page view. */
    public boolean issueView;
    /** The actions are shown over the article's text view. */
    public boolean textMode;
    /** Offers reading the text aloud; on unless a caller turns it off. */
    public boolean speakEnabled = true;
    /** Offers text highlighting; on unless a caller turns it off. */
    public boolean highlightEnabled = true;
    /** Offers the actions on a highlighted passage; the feature flag can switch it off. */
    public boolean highlightActions = true;


    /**
     * Starts from the constructor's flags for the service, then forces voting, blogging, email and
     * social sharing, blog post and comments off. Bookmarks follow service.dirty alone, without
     * the feature-flag check the constructor applied. Sound needs a non-null article with a
     * non-empty title plus the toolbar listen setting. Listening follows only the listening
     * feature flag, so it can be on even when the constructor found the service unusable. service
     * must be non-null here, because its dirty field is read directly.
     */
    public static ActionsConfig fromArticle(Service service, Article article) {
        AppConfig appConfig = AppContainer.getExistingInstance().getAppConfiguration();
        ActionsConfig config = new ActionsConfig(service);
        config.bookmarksEnabled = service.dirty;
        config.soundEnabled = article != null && !TextUtils.isEmpty(((CharSequence) article.titleText)) && appConfig.readingSettings.isArticleToolbarListenButtonEnabled;
        config.voteEnabled = false;
        config.listeningEnabled = !appConfig.featureFlags.listeningDisabled && true;
        config.bloggingEnabled = false;
        config.instapaperEnabled = false;
        config.emailSharingEnabled = false;
        config.facebookSharingEnabled = false;
        config.twitterSharingEnabled = false;
        config.blogPostEnabled = false;
        config.commentsEnabled = false;
        return config;
    }

    /**
     * Each JSON key acts as a restriction: true turns the matching flag off, and false keeps the
     * publication-derived value. For example, "sound": true gives false & x = false, while
     * "sound": false leaves x. Gson's get returns null for a missing key, and getAsBoolean on it
     * then throws, so every key read here must be present. The instapaper and blog-post flags are
     * both gated by the same "blogging" key.
     */
    public static ActionsConfig fromJson(JsonObject json, Issue publication, Service service) {
        ActionsConfig config = ActionsConfig.fromPublication(publication, service);
        config.emailSharingEnabled = (!json.get("emailSharing").getAsBoolean()) & config.emailSharingEnabled;
        config.translationEnabled = (!json.get("translation").getAsBoolean()) & config.translationEnabled;
        config.soundEnabled = (!json.get("sound").getAsBoolean()) & config.soundEnabled;
        config.commentsEnabled = (!json.get("comments").getAsBoolean()) & config.commentsEnabled;
        config.bloggingEnabled = (!json.get("blogging").getAsBoolean()) & config.bloggingEnabled;
        config.instapaperEnabled = (!json.get("blogging").getAsBoolean()) & config.instapaperEnabled;
        config.blogPostEnabled = (!json.get("blogging").getAsBoolean()) & config.blogPostEnabled;
        Log.v("SmartPopupActionsConfig", "Translate enable from json: " + config.translationEnabled);
        return config;
    }

    /**
     * A null publication leaves the constructor's flags as they are. Otherwise each flag is ANDed
     * with the negation of one publication field, so this step can only switch actions off. Sound
     * is the exception: it survives when radio is supported or the publication is hidden.
     * Listening is ANDed with true and so stays unchanged.
     */
    public static ActionsConfig fromPublication(Issue publication, Service service) {
        ActionsConfig config = new ActionsConfig(service);
        if(publication != null) {
            config.voteEnabled &= !publication.hideReactions;
            config.printingEnabled &= !publication.freeIssue;
            config.soundEnabled &= publication.isRadioSupported() || publication.hidden ? true : false;
            config.listeningEnabled &= true;
            config.bloggingEnabled &= !publication.articlesLoaded;
            config.instapaperEnabled &= !publication.visible;
            config.emailSharingEnabled &= !publication.autoDownload;
            config.facebookSharingEnabled &= !publication.selected;
            config.twitterSharingEnabled &= !publication.offline;
            config.blogPostEnabled &= !publication.read;
            config.commentsEnabled &= !publication.readOnly;
            config.bookmarksEnabled &= !publication.subscribed;
            config.translationEnabled &= !publication.locked;
        }

        Log.v("SmartPopupActionsConfig", "Translate disabled by publisher: " + config.translationEnabled);
        return config;
    }

    /**
     * A single disabled value gates most actions. It is true when the app runs in restricted mode,
     * the service is null or offline, or reachability reports a reachable primary. Printing
     * ignores it and follows only the toolbar copy setting.
     */
    public ActionsConfig(Service service) {
        super();
        this.initialized = false;
        AppConfig appConfig = AppContainer.getExistingInstance().getAppConfiguration();
        boolean translation = true;
        ServiceReachability reachability = AppContainer.getExistingInstance().getServiceFactory();
        boolean disabled = appConfig.appMode.restricted || service == null || service.offline || reachability.hasReachablePrimary();
        this.voteEnabled = !disabled && (appConfig.featureFlags.isVoteEnabled);
        this.printingEnabled = (appConfig.readingSettings.isArticleToolbarCopyEnabled);
        this.listeningEnabled = !disabled && !(appConfig.featureFlags.listeningDisabled);
        this.bloggingEnabled = !disabled;
        this.instapaperEnabled = !disabled;
        this.emailSharingEnabled = !disabled;
        this.facebookSharingEnabled = !disabled;
        this.twitterSharingEnabled = !disabled;
        this.blogPostEnabled = !disabled;
        this.commentsEnabled = !disabled && appConfig.featureFlags.isCommentsEnabled;
        // Short-circuiting matters here: when service is null, disabled is already true, so
        // service.dirty is never read.
        this.bookmarksEnabled = !disabled && appConfig.featureFlags.isBookmarksEnabled && service.dirty;
        this.soundEnabled = !disabled && appConfig.readingSettings.isArticleToolbarListenButtonEnabled;
        // The empty branch keeps translation true; only a disabled state or an off translate
        // feature flag turns it off.
        if(!disabled && (appConfig.featureFlags.isTranslateEnabled)) {

        } else {
            translation = false;
        }

        this.translationEnabled = translation;
        Log.v("SmartPopupActionsConfig", "Translate enable from features: " + this.translationEnabled);
    }

    @Override
    public String toString() {
        // Formats the flags into a nested, JSON-like string for logging; the vote_disabled slot
        // receives the negation of voteEnabled.
        return String.format("TextViewAPI.ActionsConfig( {config:{ ui:{ Bookmarks:{ enable:%s}, Comments:{ enablePost:%s}}}, restrictions:{ vote_disabled:%s }, actionsSupported:{ printing:%s, copying:%s, listening:%s, generalSharing:%s, pageViewing:%s, textViewing:%s, facebookSharing:%s, twitterSharing:%s, emailSharing:%s, instapaperSharing:%s, evernoteSharing:%s, commenting:%s, onenoteSharing:%s, translation:%s,  manage_post: %s  }})", new Object[]{Boolean.valueOf(this.bookmarksEnabled), Boolean.valueOf(this.commentsEnabled), Boolean.valueOf(!this.voteEnabled), Boolean.valueOf(false), Boolean.valueOf(this.printingEnabled), Boolean.valueOf(this.soundEnabled), Boolean.valueOf(this.listeningEnabled), Boolean.valueOf(this.sharingEnabled), Boolean.valueOf(this.pageViewingEnabled), Boolean.valueOf(this.bloggingEnabled), Boolean.valueOf(this.instapaperEnabled), Boolean.valueOf(this.emailSharingEnabled), Boolean.valueOf(this.facebookSharingEnabled), Boolean.valueOf(this.twitterSharingEnabled), Boolean.valueOf(this.commentsEnabled), Boolean.valueOf(this.blogPostEnabled), Boolean.valueOf(this.translationEnabled), Boolean.valueOf(false)});
    }
}
