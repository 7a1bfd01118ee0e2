/*
 * Mutable social profile holder whose fields all default to null.
 */
package app.access

data class UserSocialProfile(
    var logonName: String? = null,
    var fullName: String? = null,
    var profilePhotoUrl: String? = null,
    var userName: String? = null,
    var userRegisteredCountry: String? = null
)
