package io.jalbetix.androidsdk.publication;

import java.util.List;
import java.util.Map;

/**
 * A publication as the JS navigator opens it: its metadata, reading order, resources and table
 * of contents.
 */
public class Publication {
    public LocalizedString title;
    public Map<String, Object> metadata;
    public List<Link> links;
    public List<Link> readingOrder;
    public List<Link> resources;
    public List<Link> toc;
}
