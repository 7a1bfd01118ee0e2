/*
 * Packs several RxJava callbacks into one class. The int kind fixed at construction decides what
 * accept and apply do with the stored target, and each branch casts the target to the type it
 * needs. In accept, kinds 0 to 8 forward the value to a Kotlin function, and any other kind
 * applies reading settings to an article view. A kind paired with a target of another type fails
 * with ClassCastException at the cast, so the two constructor arguments must be chosen together.
 */
package com.evsanor.dravino.android.core.analytics.customprofiles;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import app.homefeed2.HomeFeedBase;
import app.search2.SearchAdapter;
import app.search2.SearchFilter;
import app.search2.ValueHolder;

import com.evsanor.dravino.android.oem.publications.view.ToolbarActionsView;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import events.ReadingSettingsEvent;

import java.util.List;
import java.util.Objects;

// Shared callback; kind selects which behaviour runs.
public final class DispatchingCallback implements io.reactivex.functions.Function, io.reactivex.functions.Consumer {
    /**
     * This field is kept untyped because its real type depends on kind. For example, kind 2 in
     * apply needs a HomeFeedBase, while the same kind in accept needs a Function1.
     */
    public final Object target;
    public final int kind;

    public DispatchingCallback(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(final Object o) {
        // Kinds 0 through 8 all end the same way: the target must be a Kotlin Function1, a null
        // target fails the not-null check before anything runs, and the value is passed to it
        // unchanged.
        switch (kind) {
            case 0: {
                final kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                return;
            }
            case 1: {
                final kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                return;
            }
            case 2: {
                final kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                return;
            }
            case 3: {
                final kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                return;
            }
            case 4: {
                final kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                return;
            }
            case 5: {
                final kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) target;
                final int state = ToolbarActionsView.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                return;
            }
            case 6: {
                final kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                return;
            }
            case 7: {
                final kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                return;
            }
            case 8: {
                final kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                return;
            }
            // Every kind outside 0 to 8 lands here, so the value must be a ReadingSettingsEvent
            // and the target an ArticleDetailsView.
            default: {
                final ArticleDetailsView view = (ArticleDetailsView) target;
                final ReadingSettingsEvent event = (ReadingSettingsEvent) o;
                final ColorDrawable background = ArticleDetailsView.BACKGROUND_DRAWABLE;
                Objects.requireNonNull(view);
                view.readingSettings = event.settings;
                view.applyMode(view.config.mode);
                // If content is not ready yet, only the stored settings and mode change, and no
                // invalidate or refresh runs.
                if (view.isContentReady()) {
                    view.invalidateContent();
                    view.refresh();
                }
                return;
            }
        }
    }

    @Override
    public Object apply(final Object o) {
        // kind 0 loads the profile through the preference cache; 1 logs the error and falls back to
        // the builder's URI; 2 runs the list through the home feed's prepareItems; any other kind puts the
        // list into the search filter's current state (a fresh one when it keeps none).
        switch (kind) {
            case 0: {
                final ProfileManager manager = (ProfileManager) target;
                final AnalyticProfile profile = (AnalyticProfile) o;
                Objects.requireNonNull(manager);
                // The profile's id and version, together with the manager's profile preferences,
                // drive getProfile. Its result is converted to an Observable before it is
                // returned.
                return manager.getProfile(profile.id, profile.version, manager.profilePreferences).toObservable();
            }
            case 1: {
                final Uri.Builder builder = (Uri.Builder) target;
                final Throwable throwable = (Throwable) o;
                // Both values pass Kotlin's not-null checks first, so a null builder or throwable
                // fails here and no URI is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$result");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
                // The error is logged at debug level only and then swallowed, because the built
                // URI is returned in place of the failure.
                timber.log.Timber.Forest.d(throwable);
                return builder.build();
            }
            case 2:
                // The list is handed to the feed's prepareItems, and whatever that returns is
                // passed on as is.
                return ((HomeFeedBase) target).prepareItems((List) o);
            default: {
                final ValueHolder current = ((SearchFilter) target).currentState();
                final List list = (List) o;
                // A null current state also fails the instanceof test and gets a new
                // SearchResultsState, which is only returned and never stored back into the
                // filter. For example, a filter with no state and a list of three sources yields a
                // fresh state holding those three.
                final SearchAdapter.SearchResultsState result = current instanceof SearchAdapter.SearchResultsState
                        ? (SearchAdapter.SearchResultsState) current : new SearchAdapter.SearchResultsState();
                // This mutates the filter's shared state object and returns that same object.
                // DispatchingMapper fills its hot spots in the same way.
                result.value.sources = list;
                return result;
            }
        }
    }
}
