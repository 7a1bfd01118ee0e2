/*
 * Refresh callback for a change to a boolean setting. On success it writes the requested value
 * into the catalog state. On failure it rolls the order state's hasPayment back, reloads issue
 * details and shows the error message.
 */
package com.evsanor.dravino.android.ui;

import lanlerix.IxnoTorManager;

import app.home2.CatalogState;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.BaseViewModel;

public final class OptionChangeListener implements IxnoTorManager.RefreshCallback {
    public final boolean $value;
    public final IssueViewModel $viewModel;

    public OptionChangeListener(IssueViewModel viewModel, boolean value) {
        this.$viewModel = viewModel;
        this.$value = value;
    }

    @Override
    public final void onSuccess() {
        this.$viewModel.emit(NewOrderEffect.ResetEffect.INSTANCE);
        BaseViewModel viewModel = this.$viewModel;
        CatalogState value = (CatalogState) viewModel.stateFlow.getValue();
        boolean enabled = this.$value;
        // The value fills the same two copy positions that IssueListHandler fills from
        // orderState.hasPayment. orderState itself is not changed on success.
        CatalogState catalogState = CatalogState.copy$default(value, null, false, false, null, null, null, null, null, null, false, enabled, false, false, enabled, null, null, false, false, false, null, null, null, null, false, false, false, null, false, false, false, 0, null, null, -9217, 1);
        viewModel.mutableStateFlow.setValue(catalogState);
    }

    @Override
    public final void onError(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        // The rollback stores the negation of the requested value: a failed request for true
        // leaves hasPayment false, and the reverse.
        this.$viewModel.state.orderState.hasPayment = !this.$value;
        BaseViewModel viewModel = this.$viewModel;
        CatalogState catalogState = CatalogState.copy$default((CatalogState) viewModel.stateFlow.getValue(), null, false, false, null, null, null, null, null, null, false, !this.$value, false, false, false, null, null, false, false, false, null, null, null, null, false, false, false, null, false, false, false, 0, null, null, -1025, 1);
        viewModel.mutableStateFlow.setValue(catalogState);
        // Details are reloaded after the rollback. The reset is emitted before the error dialog,
        // so the dialog is the last effect.
        this.$viewModel.loadIssueDetails();
        this.$viewModel.emit(NewOrderEffect.ResetEffect.INSTANCE);
        this.$viewModel.emit(new NewOrderEffect.ShowErrorDialog(str));
    }
}
