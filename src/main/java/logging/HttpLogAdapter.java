package logging;

import kv.a_2;

import qw.Timber;

import tr.Intrinsics;

public final class HttpLogAdapter implements a_2.b_2 {
    @Override
    public final void a(String message) {
        Intrinsics.f(message, "message");
        Timber.Forest logger = Timber.a;
        logger.o("HTTP");
        logger.j(message);
    }
}
