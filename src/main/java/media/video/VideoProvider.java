/*
 * Contract for a video source: matches tests a URL, and parse extracts its details.
 */
package media.video;

public interface VideoProvider {
    boolean matches(String url);
    VideoInfo parse(String url);

}
