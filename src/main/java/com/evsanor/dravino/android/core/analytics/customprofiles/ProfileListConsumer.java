/*
 * Consumes an RxJava value in one of two ways chosen by kind. Kind 0 stores a list in a
 * ProfileManager's issueListPreferences under the string argument. Any other kind creates a
 * bookmark for an article and, if that succeeds, passes the received JSON and the activity to
 * IssueJsonConsumer.
 */
package com.evsanor.dravino.android.core.analytics.customprofiles;

import android.app.Activity;

import com.google.gson.JsonElement;

import java.util.List;

import app.sharing.FirstPageSet;
import app.sharing.IssueJsonConsumer;
import app.sharing.SharingHelper;

import social.gift.ArticleItem;

public final class ProfileListConsumer implements io.reactivex.functions.Consumer {
    public final Object argument;
    public final Object target;
    public final int kind;

    public ProfileListConsumer(final Object target, final Object argument, final int kind) {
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
                ((ProfileManager) target).issueListPreferences.put((String) argument, (List) value);
                break;
            default:
                final Activity activity = (Activity) target;
                final ArticleItem articleItem = (ArticleItem) argument;
                final JsonElement jsonElement = (JsonElement) value;
                // The bookmark is requested with null for both middle arguments and a new
                // FirstPageSet. A failure goes to RxJava's missing-error handler, which reports it
                // through RxJavaPlugins.onError rather than to any caller.
                SharingHelper.createBookmark(activity, articleItem.service, null, null, articleItem, new FirstPageSet()).subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(new IssueJsonConsumer(jsonElement, activity), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING));
                break;
        }
    }
}
