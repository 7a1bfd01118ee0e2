/*
 * Ignores the JSON element it receives and posts a new SplashState.Closed to the view model's
 * splashResult; like every setValue call, it must run on the main thread.
 */
package com.evsanor.dravino.android.oem;

import com.google.gson.JsonElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StateUpdateLambda extends Lambda<Unit> implements Function1<JsonElement, Unit> {
    public final SplashViewModel viewModel;

    public StateUpdateLambda(SplashViewModel splashViewModel) {
        super(1);
        this.viewModel = splashViewModel;
    }

    @Override
    public Unit invoke(JsonElement jsonElement) {
        this.viewModel.splashResult.setValue(new SplashState.Closed());
        return Unit.INSTANCE;
    }
}
