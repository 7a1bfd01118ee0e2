package data.remote;

import branding.CoBrandingConfig;
import branding.NotificationTitles;

import fr.i_2;

import kotlin.coroutines.Continuation;

import pu.d_2;

/**
 * Both methods are suspending calls whose result arrives through the passed continuation.
 */
public interface IssueSource {
    Object loadPages(Continuation<? super d_2<i_2<NotificationTitles>>> continuation);

    Object loadArticles(Continuation<? super d_2<i_2<CoBrandingConfig>>> continuation);
}
