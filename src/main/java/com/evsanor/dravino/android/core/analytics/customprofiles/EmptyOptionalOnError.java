package com.evsanor.dravino.android.core.analytics.customprofiles;

import app.access.Optional;

import io.reactivex.functions.Function;

/**
 * R8 lambda: a failed masthead load becomes an empty Optional, so the newspaper still loads
 * without a masthead (PublicationViewModel.loadNewspaper).
 */
public final class EmptyOptionalOnError implements Function {
    public static final EmptyOptionalOnError INSTANCE = new EmptyOptionalOnError();

    private EmptyOptionalOnError() {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object error) {
        return Optional.EMPTY;
    }
}
