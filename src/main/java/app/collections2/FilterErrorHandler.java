package app.collections2;

import app.access.Resource;

import com.evsanor.dravino.android.core.catalog.Publication2;

import ui.ext.ThrowableErrorsKt;

import fr.Unit;

import t1.MutableLiveData;

import tr.Intrinsics;
import tr.Lambda;

import sr.Function1;

public final class FilterErrorHandler extends Lambda implements Function1 {
    public final CollectionsViewModel viewModel;

    public FilterErrorHandler(CollectionsViewModel collectionsViewModel) {
        super(1);
        this.viewModel = collectionsViewModel;
    }

    /**
     * Maps a filter failure to a Resource error on filterState, using the view model's resource
     * provider.
     */
    @Override
    public final Object invoke(Object o) {
        Throwable th2 = (Throwable) o;
        MutableLiveData<Resource<Publication2>> liveData = this.viewModel.filterState;
        Intrinsics.checkNotNull(th2);
        liveData.k(ThrowableErrorsKt.toResourceError(th2, this.viewModel.resourcesManager));
        return Unit.INSTANCE;
    }
}
