package app.brinolin;

import a6.d_2;

import f5.h_2;

import kotlin.jvm.internal.Intrinsics;

import l5.n_2;

public final class BrinoLinLoader implements n_2 {
    @Override
    public boolean a(Object obj) {
        BrinoLinLoadModel brinoLinLoadModel = (BrinoLinLoadModel) obj;
        Intrinsics.checkNotNullParameter(brinoLinLoadModel, "model");
        // Returns true for every BrinoLinLoadModel. Any other type fails the cast first.
        return true;
    }

    @Override
    public n_2.a_2 b(Object obj, int i, int i2, h_2 options) {
        BrinoLinLoadModel brinoLinLoadModel2 = (BrinoLinLoadModel) obj;
        Intrinsics.checkNotNullParameter(brinoLinLoadModel2, "model");
        Intrinsics.checkNotNullParameter(options, "options");
        // objectKey becomes the key, and the whole model goes to BrinoLinDataFetcher. Width, height
        // and options are not used.
        return new n_2.a_2<>(new d_2(brinoLinLoadModel2.objectKey), new BrinoLinDataFetcher(brinoLinLoadModel2));
    }
}
