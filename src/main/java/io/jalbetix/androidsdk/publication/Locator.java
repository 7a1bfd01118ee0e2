package io.jalbetix.androidsdk.publication;

import java.util.Map;

/**
 * A position in a publication: the resource (href, type) and where in it (locations, e.g.
 * position, progression).
 */
public class Locator {
    public String href;
    public String type;
    public String title;
    public Map<String, Object> locations;
    public String text;
}
