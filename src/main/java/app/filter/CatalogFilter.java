package app.filter;

/**
 * The catalog filter handed to each DeepLinkHandler. Deep links into the catalog are turned into
 * filter query parameters (language, category, type, country, region) on the internal Uri, so the
 * filter itself carries no state of its own.
 */
public final class CatalogFilter {
}
