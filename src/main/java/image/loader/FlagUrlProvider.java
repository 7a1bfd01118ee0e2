/*
 * Builds a flag image URL for a country as an RxJava Single. The base URL comes from the image
 * URLs of the first service the app container returns. A flags path is then appended, with a size
 * folder chosen by screen density.
 */
package image.loader;

import app.catalog4.CountryCount;
import com.evsanor.dravino.android.core.Service;
import app.catalog6.ImageUrlRepository;
import device.DeviceUtils;
import app.di.AppContainer;
import app.mapping.ResultMapper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;

public final class FlagUrlProvider
{
    public final Single<String> getFlagUrl(final CountryCount country)
    {
        // When the container has no services, firstOrNull yields null and that null is passed on
        // as the service.
        Single<String> b = ImageUrlRepository.imageUrls((Service) CollectionsKt.firstOrNull(
                AppContainer
                        .getExistingInstance()
                        .getServiceFactory()
                        .getServices(true)
        ));

        return new SingleMap<>(
                b,
                new ResultMapper(new Function1()
                {
                    public final Object invoke(Object obj)
                    {
                        String path = (String) obj;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(path);
                        // Density 3.0 or more gives 96, 2.0 up to 3.0 gives 64, above 1.0 or any
                        // tablet gives 48, else 32. For example, density 1.5 with isoCode "de"
                        // appends "flags/countries/48/de.png" directly to the base, with no
                        // separator added.
                        int size = DeviceUtils.density >= 3.0f ? 96 : DeviceUtils.density >= 2.0f ? 64 : DeviceUtils.density > 1.0f || DeviceUtils.isTablet() ? 48 : 32;
                        String cc = country.isoCode;
                        stringBuilder.append("flags/countries/"+size+"/"+cc+".png");
                        return stringBuilder.toString();
                    }
                }, 1)
        );
    }

}
