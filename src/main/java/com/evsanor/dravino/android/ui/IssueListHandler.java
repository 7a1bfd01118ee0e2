/*
 * Callback for the issue-list resource that ignores loading states. A successful non-empty list
 * becomes the view model's available issues, and the first issue is selected when none is selected
 * yet. The payment flags are then copied from the order state into the catalog state and the issue
 * details are refreshed. An error with no data triggers a reload check and a dismiss effect.
 */
package com.evsanor.dravino.android.ui;

import app.access.OrderHelper.OrderState;
import access.Resource;

import app.home2.CatalogState;

import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import viewmodel.BaseViewModel;

public final class IssueListHandler extends Lambda<Unit> implements Function1<Resource<List<? extends Publication2>>, Unit> {
    public final IssueViewModel $viewModel;

    public IssueListHandler(IssueViewModel viewModel) {
        super(1);
        this.$viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Resource<List<? extends Publication2>> resource) {
        Resource<List<? extends Publication2>> resource2 = resource;
        Intrinsics.checkNotNullParameter(resource2, "items");
        // Loading emissions return without emitting anything, not even the reset effect.
        if (!(resource2 instanceof Resource.Loading)) {
            this.$viewModel.emit(NewOrderEffect.ResetEffect.INSTANCE);
            List list = (List) resource2.getData();
            // Null and empty data are handled alike, and only an Error leads to the reload check
            // and dismissal, so an empty Success changes nothing beyond the reset. An Error that
            // still carries data also stops after the reset, because the branch below requires
            // Success.
            if (list == null || list.isEmpty()) {
                if (resource2 instanceof Resource.Error) {
                    IssueViewModel.reloadIssueIfNeeded(this.$viewModel);
                    this.$viewModel.emit(NewOrderEffect.DismissEffect.INSTANCE);
                }
            } else if (resource2 instanceof Resource.Success) {
                ArrayList arrayList = new ArrayList();
                // Each publication gets its own IssueDateInfo in list order, so index 0 of the new
                // list is the first publication received.
                for (Publication2 issueDateInfo : (List<Publication2>) list) {
                    arrayList.add(new IssueDateInfo(issueDateInfo));
                }
                // An existing selection is kept. Since the source list was non-empty, the
                // emptiness check always passes here.
                if (this.$viewModel.state.orderState.selectedIssue == null && (arrayList.isEmpty() ^ true)) {
                    this.$viewModel.setSelectedDate((IssueDateInfo) arrayList.get(0));
                }
                BaseViewModel viewModel = this.$viewModel;
                CatalogState catalogState = (CatalogState) viewModel.stateFlow.getValue();
                OrderState orderState = this.$viewModel.state.orderState;
                // The copy takes orderState.hasPayment in two positions and
                // orderState.allowPayment in one. OptionChangeListener and SettingChangeListener
                // write the same positions.
                CatalogState updatedState = CatalogState.copy$default(catalogState, null, false, false, null, null, null, null, null, null, false, orderState.hasPayment, false, orderState.allowPayment, orderState.hasPayment, null, null, false, false, false, null, null, null, null, false, false, false, null, false, false, false, 0, null, null, -13313, 1);
                viewModel.mutableStateFlow.setValue(updatedState);
                // availableIssues is replaced before the details update and the reload check run.
                this.$viewModel.state.availableIssues = arrayList;
                this.$viewModel.updateIssueDetails(false);
                IssueViewModel.reloadIssueIfNeeded(this.$viewModel);
            }
        }
        return Unit.INSTANCE;
    }
}
