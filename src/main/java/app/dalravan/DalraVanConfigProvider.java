/*
 * Provides the co-branding configuration as a Flow of Result values by delegating to the
 * IssueSource it is given. Both methods are suspending calls from Kotlin that pass the
 * continuation unchanged to loadArticles and return whatever it returns.
 */
package app.dalravan;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import domain.CoBrandingConfig;

import data.remote.IssueSource;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public final class DalraVanConfigProvider {
    public final IssueSource repository;

    public DalraVanConfigProvider(IssueSource issueSource) {
        // A null repository is rejected at construction with Kotlin's null-parameter exception.
        Intrinsics.checkNotNullParameter(issueSource, "dalraVanConfigurationRepository");
        this.repository = issueSource;
    }

    public final Object getConfiguration(Continuation<? super Flow<Result<CoBrandingConfig>>> continuation) {
        return this.repository.loadArticles(continuation);
    }

    /**
     * Suspending call (from Kotlin) for the co-branding configuration flow; same as
     * getConfiguration.
     */
    public final Object loadDalraVanConfig(Continuation<? super Flow<Result<CoBrandingConfig>>> continuation) {
        return getConfiguration(continuation);
    }
}
