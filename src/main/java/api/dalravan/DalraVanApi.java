package api.dalravan;

import com.evsanor.dravino.android.core.dalravan.data.model.DalraVanConfigurationDto;
import com.evsanor.dravino.android.core.dalravan.data.model.NotificationTitlesDto;

import jr.d_2;

import mw.z_2;

import pw.f_2;
import pw.y_2;

/**
 * Remote endpoints for co-branding data. Each call receives the address to fetch as a string
 * argument.
 */
public interface DalraVanApi {

    @f_2
    Object fetchDalraVanConfiguration(@y_2 String url, d_2<? super z_2<DalraVanConfigurationDto>> continuation);

    @f_2
    Object fetchNotificationTitles(@y_2 String url, d_2<? super z_2<NotificationTitlesDto>> continuation);
}
