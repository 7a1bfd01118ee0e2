/*
 * Mutable holder for one parsed video: provider name, id and thumbnail URL.
 */
package media.video;

public class VideoInfo {
    public String videoId;
    public String thumbnailUrl;
    public String provider;
}
