package io.jalbetix.androidsdk.publication;

/**
 * The data of the last blob read by the JS side: its path, media type and content.
 */
public class BlobData {
    public String path;
    public String type;
    public String data;
}
