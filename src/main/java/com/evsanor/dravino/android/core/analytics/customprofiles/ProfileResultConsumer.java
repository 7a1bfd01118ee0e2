/*
 * Consumes an RxJava result in one of two ways chosen by kind. Kind 0 stores an AnalyticProfile in
 * a ProfileCache under the string argument. Any other kind shares an article from the given
 * activity, with text built from the article's first non-empty C text and the received string, and
 * then reports the article's source.
 */
package com.evsanor.dravino.android.core.analytics.customprofiles;

import android.app.Activity;

import app.issue.Article;

import app.sharing.SharingHelper;

import text.AppSession;

public final class ProfileResultConsumer implements io.reactivex.functions.Consumer {
    public final Object argument;
    public final Object target;
    public final int kind;

    public ProfileResultConsumer(final Object target, final Object argument, final int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(final Object value) {
        final int kind = this.kind;
        final Object target = this.target;
        final Object argument = this.argument;
        switch (kind) {
            case 0:
                ((ProfileManager.ProfileCache) target).put((String) argument, (AnalyticProfile) value);
                break;
            default:
                final Article article = (Article) target;
                final Activity activity = (Activity) argument;
                final String s = (String) value;
                // The text starts empty, so an article with no non-empty C still gets shared, with
                // only "\n\n" and the value passed to AppSession.concat.
                String y = "";
                if (article.getFirstNonEmptyC(true) != null) {
                    y = article.getFirstNonEmptyC(true).text;
                }
                SharingHelper.shareArticle(activity, article, article.issueInfo, AppSession.concat(y, "\n\n", s));
                // This runs after the share call, with the same article and issue info.
                SharingHelper.reportSource(article, article.issueInfo);
                break;
        }
    }
}
