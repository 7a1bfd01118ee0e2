/*
 * Turns network results and errors into values for RxJava streams, with one shared instance per
 * kind. Kind 0 flattens a list into an Observable of its items, 1 parses an article, and 2 builds
 * a social profile from JSON. Kinds 3 and 4 log an error at debug level and replace it with an
 * empty load result or an available limit.
 */
package com.evsanor.dravino.android.core.analytics.customprofiles;

import app.catalog6.ArticleApi;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import app.article.xml.ArticleParser;

import app.profile2.Profile;

import state.LoadResult;

public final class ResponseMapper implements io.reactivex.functions.Function {
    /** Kind 4: the fallback for a failed book limits request (no limit known, so none reached). */
    public static final ResponseMapper INSTANCE;
    /**
     * Kind 3 matches no case and takes the default branch, as does any kind other than 0, 1, 2 and
     * 4.
     */
    public static final ResponseMapper emptyInstance;
    public static final ResponseMapper listInstance;
    public static final ResponseMapper profileInstance;
    public static final ResponseMapper socialInfoInstance;
    public final int kind;

    public ResponseMapper(final int kind) {
        this.kind = kind;
    }

    static {
        listInstance = new ResponseMapper(0);
        profileInstance = new ResponseMapper(1);
        socialInfoInstance = new ResponseMapper(2);
        emptyInstance = new ResponseMapper(3);
        INSTANCE = new ResponseMapper(4);
    }

    @Override
    public final Object apply(final Object o) {
        switch (kind) {
            default: {
                final Throwable throwable = (Throwable) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "it");
                timber.log.Timber.Forest.d(throwable);
                return LoadResult.Empty.INSTANCE;
            }
            case 1: {
                final JsonElement element = (JsonElement) o;
                final ArrayList items = ArticleApi.items;
                return ArticleParser.parseArticle(element.getAsJsonObject());
            }
            case 0:
                // Each list element becomes its own emission, so an empty list yields an
                // Observable that completes without emitting items.
                return io.reactivex.Observable.fromIterable((List) o);
            case 4: {
                final Throwable throwable = (Throwable) o;
                timber.log.Timber.Forest.d(throwable);
                // The book still opens; its own renewable flag then decides on renewal.
                return app.limits.Limits.Available.INSTANCE;
            }
            case 2: {
                final JsonElement element = (JsonElement) o;
                // getAsJsonObject throws IllegalStateException when the element is not a JSON
                // object.
                final Profile profile = new Profile(element.getAsJsonObject().get("SocialInfo"));
                // The follow flag is read from the whole element, not from its SocialInfo member.
                profile.isFollowedByCurrentUser = JsonUtils.getBoolean(element, "UserFollowers.IsFollowing");
                return profile;
            }
        }
    }
}
