/*
 * Bundles RxJava mapping and consuming steps behind one int kind chosen at construction, with the
 * target cast in each branch to the type that kind needs. In accept, kinds 0 to 8 forward the
 * value to a Kotlin function, and any other kind installs a translation read from JSON and then
 * notifies listeners. It mirrors DispatchingCallback, and its last apply branch writes to the same
 * search state object that class fills with sources.
 */
package com.evsanor.dravino.android.core.analytics.customprofiles;

import app.homefeed2.HomeFeedBase;
import app.search2.SearchAdapter;
import app.search2.SearchFilter;
import app.search2.ValueHolder;

import com.google.gson.JsonElement;

import i18n.Translation;

import java.util.List;
import java.util.Objects;

import listing.ListingProcessor;

import translations.TranslationManager;

// Shared callback; kind selects which behaviour runs.
public final class DispatchingMapper implements io.reactivex.functions.Function, io.reactivex.functions.Consumer {
    /**
     * This field is untyped and each kind casts it differently, so a target that does not match
     * the kind throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public DispatchingMapper(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(final Object o) {
        // Kinds 0 to 8 behave alike: a null Function1 target fails the Kotlin not-null check, and
        // otherwise the value is passed to it unchanged.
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
            // Every kind outside 0 to 8 lands here, including negative ones, so the value must be
            // a JsonElement and the target a TranslationManager.
            default: {
                final TranslationManager manager = (TranslationManager) target;
                final JsonElement element = (JsonElement) o;
                Objects.requireNonNull(manager);
                // getAsJsonObject throws IllegalStateException when the element is not a JSON
                // object. The new Translation goes into a static field, so it replaces the current
                // translation for every TranslationManager, not just this target.
                TranslationManager.current = new Translation(element.getAsJsonObject().getAsJsonObject("translation"));
                // Listeners are notified only after the static field is set, so any listener that
                // reads TranslationManager.current sees the new translation.
                manager.notifyListeners();
                return;
            }
        }
    }

    @Override
    public Object apply(final Object o) {
        // kind 0 loads the profile through the preference cache; 1 stores the list; 2 runs it through
        // ListingProcessor; any other kind sets the hot spots of the search filter's current state.
        switch (kind) {
            case 0: {
                final ProfileManager manager = (ProfileManager) target;
                final AnalyticProfile profile = (AnalyticProfile) o;
                Objects.requireNonNull(manager);
                // This matches kind 0 in DispatchingCallback: the profile's id and version plus
                // the manager's profile preferences drive getProfile, and its result is converted
                // to an Observable.
                return manager.getProfile(profile.id, profile.version, manager.profilePreferences).toObservable();
            }
            case 1: {
                final HomeFeedBase processor = (HomeFeedBase) target;
                final List list = (List) o;
                // Storing (appending the page's cards to the feed) is a side effect; the same list
                // instance is passed on unchanged.
                processor.items.addAll(list);
                return list;
            }
            case 2:
                // Whatever process returns is emitted in place of the input list.
                return ((ListingProcessor) target).process((List) o);
            default: {
                final ValueHolder current = ((SearchFilter) target).currentState();
                final List list = (List) o;
                // A null or differently typed current state produces a new SearchResultsState,
                // which is returned but never put back into the filter. For example, a filter with
                // no state and two hot spots yields a fresh state holding those two.
                final SearchAdapter.SearchResultsState result = current instanceof SearchAdapter.SearchResultsState
                        ? (SearchAdapter.SearchResultsState) current : new SearchAdapter.SearchResultsState();
                // Writes into the same shared state that DispatchingCallback fills with sources.
                result.value.hotSpots = list;
                return result;
            }
        }
    }
}
