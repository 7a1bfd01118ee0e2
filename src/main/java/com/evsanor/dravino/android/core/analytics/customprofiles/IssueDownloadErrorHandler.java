package com.evsanor.dravino.android.core.analytics.customprofiles;

import fr.Unit;

import qw.Timber;

import sr.Function1;

import tr.h_2;

/**
 * Error callback bound to the Timber.Forest passed in; each throwable from the download stream is
 * handed to it.
 */
public final class IssueDownloadErrorHandler extends h_2 implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        Throwable throwable = (Throwable) p1;
        ((Timber.Forest) this.receiver).d(throwable);
        return Unit.a;
    }

    public IssueDownloadErrorHandler(Object obj) {
        super(1, obj, Timber.Forest.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

}
