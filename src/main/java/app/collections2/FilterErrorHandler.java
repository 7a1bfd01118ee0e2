/*
 * Error callback for the publication filter lookup that CollectionsViewModel.initialize starts. It
 * replaces that lookup's Loading state on filterState with an error resource.
 */
package app.collections2;

import app.access.Resource;

import com.evsanor.dravino.android.core.catalog.Publication2;

import ui.ext.ThrowableErrorsKt;

import kotlin.Unit;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class FilterErrorHandler extends Lambda implements Function1 {
    public final CollectionsViewModel viewModel;

    public FilterErrorHandler(CollectionsViewModel collectionsViewModel) {
        super(1);
        this.viewModel = collectionsViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable th2 = (Throwable) o;
        MutableLiveData<Resource<Publication2>> liveData = this.viewModel.filterState;
        Intrinsics.checkNotNull(th2);
        // Builds the error with the same resourcesManager that the collections error path uses.
        liveData.setValue(ThrowableErrorsKt.toResourceError(th2, this.viewModel.resourcesManager));
        return Unit.INSTANCE;
    }
}
