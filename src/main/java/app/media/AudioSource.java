package app.media;

/** An audio source the radio player registers in RadioRegistry under "radio" while it plays. */
public interface AudioSource {
}
