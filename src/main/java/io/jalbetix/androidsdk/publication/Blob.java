package io.jalbetix.androidsdk.publication;

/**
 * A blob the JS side holds for a resource of the publication: the resource href and the blob
 * path it is served from.
 */
public class Blob {
    public String href;
    public String path;
}
