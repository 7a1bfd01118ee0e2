/*
 * Refresh callback for a boolean setting tied to orderState.allowPayment, where success writes the
 * requested value into the catalog state. On failure it rolls allowPayment back, refreshes the
 * download state, resyncs the catalog state from hasPayment and shows the error message.
 */
package com.evsanor.dravino.android.ui;

import lanlerix.IxnoTorManager;

import app.home2.CatalogState;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.BaseViewModel;

public final class SettingChangeListener implements IxnoTorManager.RefreshCallback {
    public final boolean $value;
    public final IssueViewModel $viewModel;

    public SettingChangeListener(IssueViewModel viewModel, boolean value) {
        this.$viewModel = viewModel;
        this.$value = value;
    }

    @Override
    public final void onSuccess() {
        BaseViewModel viewModel = this.$viewModel;
        // The value fills the copy position that IssueListHandler fills from
        // orderState.allowPayment, and the reset effect follows the state update.
        CatalogState catalogState = CatalogState.copy$default((CatalogState) viewModel.stateFlow.getValue(), null, false, false, null, null, null, null, null, null, false, false, false, this.$value, false, null, null, false, false, false, null, null, null, null, false, false, false, null, false, false, false, 0, null, null, -4097, 1);
        viewModel.mutableStateFlow.setValue(catalogState);
        this.$viewModel.emit(NewOrderEffect.ResetEffect.INSTANCE);
    }

    @Override
    public final void onError(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        // A failed request for true leaves allowPayment false, and the reverse.
        this.$viewModel.state.orderState.allowPayment = !this.$value;
        this.$viewModel.updateDownloadState();
        BaseViewModel viewModel = this.$viewModel;
        // This copy takes the current orderState.hasPayment, not the rolled-back flag, in the
        // position IssueListHandler fills from hasPayment.
        CatalogState catalogState = CatalogState.copy$default((CatalogState) viewModel.stateFlow.getValue(), null, false, false, null, null, null, null, null, null, false, this.$viewModel.state.orderState.hasPayment, false, false, false, null, null, false, false, false, null, null, null, null, false, false, false, null, false, false, false, 0, null, null, -1025, 1);
        viewModel.mutableStateFlow.setValue(catalogState);
        this.$viewModel.emit(new NewOrderEffect.ShowErrorDialog(str));
    }
}
