package dalravan

import com.evsanor.dravino.android.core.dalravan.data.model.DalraVanConfigurationDto
import com.evsanor.dravino.android.core.dalravan.data.model.NotificationTitlesDto
import retrofit2.Response

/** The sponsorship service's answer to GetDalravan. */
typealias GetDalraVanConfiguration = Response<DalraVanConfigurationDto>

/** The sponsorship service's answer to GetNotificationTitles. */
typealias GetNotificationTitles = Response<NotificationTitlesDto>
