/*
 * Requests long-term audio focus for spoken media and passes focus changes to the caller's
 * listener through an adapter it keeps. On Android O and later the request is an AudioFocusRequest
 * with media usage and speech content. Before O the older stream-based call with the music stream
 * is used. abandonAudioFocus gives back the stored request or adapter, so both calls must go to
 * the same helper instance.
 */
package yl;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

/**
 * Asks the system for the audio focus of spoken media and hands focus changes to a listener.
 * One request is held at a time; abandonAudioFocus gives it back.
 */
public final class AudioFocusHelper {

    /** Receives the AudioManager.AUDIOFOCUS_* changes of the held request. */
    public interface AudioFocusListener {
        void onAudioFocusChange(int focusChange);
    }

    /**
     * Set only on Android O and later; abandonAudioFocusRequest needs this object to release the
     * request.
     */
    private AudioFocusRequest focusRequest;
    /**
     * Kept because the pre-O abandonAudioFocus call releases focus by the same listener object
     * that was registered.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener;

    /** True when the focus was granted. */
    public boolean requestAudioFocus(Context context, AudioFocusListener listener) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        // Each request makes a new adapter and replaces the stored one, so only the latest request
        // can be given back.
        focusListener = listener::onAudioFocusChange;
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build())
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
            result = audioManager.requestAudioFocus(focusRequest);
        } else {
            result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        // Any other result, such as AUDIOFOCUS_REQUEST_FAILED, gives false, but the adapter and
        // request stay stored.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
        } else if (focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
        // Cleared after releasing, so a second call does nothing; when no AudioManager is found
        // the fields are kept.
        focusRequest = null;
        focusListener = null;
    }
}
