/*
 * Declares two Retrofit GET calls whose full address comes from the caller through @Url; each is a
 * Kotlin suspend function, seen from Java as taking a Continuation and returning Object.
 */
package api.dalravan;

import com.evsanor.dravino.android.core.dalravan.data.model.DalraVanConfigurationDto;
import com.evsanor.dravino.android.core.dalravan.data.model.NotificationTitlesDto;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DalraVanApi {

    /**
     * The raw Response is returned, so callers check the HTTP status themselves.
     */
    @GET
    Object fetchDalraVanConfiguration(@Url String url, Continuation<? super Response<DalraVanConfigurationDto>> continuation);

    @GET
    Object fetchNotificationTitles(@Url String url, Continuation<? super Response<NotificationTitlesDto>> continuation);
}
