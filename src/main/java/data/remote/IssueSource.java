/*
 * Source of issue content, each method a coroutine call resolving to a Flow of Result values.
 */
package data.remote;

import domain.CoBrandingConfig;
import domain.NotificationTitles;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface IssueSource {
    Object loadPages(Continuation<? super Flow<Result<NotificationTitles>>> continuation);

    Object loadArticles(Continuation<? super Flow<Result<CoBrandingConfig>>> continuation);
}
