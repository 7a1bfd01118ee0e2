package app.brinolin;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;


public final class BrinoLinLoader implements ModelLoader<BrinoLinLoadModel, InputStream> {
    @Override
    public boolean handles(BrinoLinLoadModel obj) {
        BrinoLinLoadModel brinoLinLoadModel = (BrinoLinLoadModel) obj;
        Intrinsics.checkNotNullParameter(brinoLinLoadModel, "model");
        // Returns true for every BrinoLinLoadModel. Any other type fails the cast first.
        return true;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(BrinoLinLoadModel obj, int i, int i2, Options options) {
        BrinoLinLoadModel brinoLinLoadModel2 = (BrinoLinLoadModel) obj;
        Intrinsics.checkNotNullParameter(brinoLinLoadModel2, "model");
        Intrinsics.checkNotNullParameter(options, "options");
        // objectKey becomes the key, and the whole model goes to BrinoLinDataFetcher. Width, height
        // and options are not used.
        return new ModelLoader.LoadData<>(new ObjectKey(brinoLinLoadModel2.objectKey), new BrinoLinDataFetcher(brinoLinLoadModel2));
    }
}
