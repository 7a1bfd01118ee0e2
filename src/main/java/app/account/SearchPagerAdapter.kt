package app.account

import app.account.parse.XmlParser

/**
 * Owner of the DQ result converters (ConfigResultConverter, ProfileResultConverter,
 * ResultConverter): holds the mapper they apply to the XML of a successful response.
 */
class SearchPagerAdapter(val ssfMapper: XmlParser<*>)
