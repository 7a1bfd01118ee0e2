package profiles

import com.evsanor.dravino.android.core.Service

/** Works out the profile id an order is placed under when its service names none of its own. */
object ProfileIds {
    /**
     * For a service without a user profile (Service.getProfileId() is null): its account id when
     * the user info has one, else the service's own id.
     */
    @JvmStatic
    fun resolve(service: Service): String =
        service.userInfo?.accountId?.takeIf { it.isNotEmpty() } ?: service.id.toString()
}
