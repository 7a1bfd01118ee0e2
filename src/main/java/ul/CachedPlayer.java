package ul;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.issue.TextBlock;
import reader.state.ArticleInfo;

/**
 * Reads an article of a downloaded (cached) issue aloud with the device's text-to-speech engine:
 * the title, then the article's text lines, one utterance per line. Position and duration are
 * estimated from the characters of the text (MS_PER_CHAR at normal speed).
 */
public final class CachedPlayer extends Player {
    private static final long MS_PER_CHAR = 60L;

    private final List<String> chunks = new ArrayList<>();
    private TextToSpeech tts;
    private boolean ttsReady;
    private Locale pendingLocale;
    private int chunkIndex;
    private boolean playing;

    public CachedPlayer(Handler handler) {
        super(handler);
    }

    private void ensureEngine(Context context) {
        if (tts != null) {
            return;
        }
        tts = new TextToSpeech(context.getApplicationContext(), status -> handler.post(() -> {
            if (status != TextToSpeech.SUCCESS) {
                send(MSG_CHECK_TTS_INSTALLED);
                return;
            }
            ttsReady = true;
            if (pendingLocale != null) {
                applyLocale(pendingLocale);
            }
            if (playing) {
                speakCurrent();
            }
        }));
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                handler.post(() -> onChunkDone(utteranceId));
            }

            @Override
            public void onError(String utteranceId) {
                handler.post(() -> {
                    playing = false;
                    send(MSG_UNKNOWN_ERROR);
                });
            }
        });
    }

    @Override
    public void load(Context context, ArticleInfo track) {
        reset();
        if (track != null) {
            addChunk(track.title);
            if (track.article != null && track.article.lines != null) {
                for (TextBlock line : track.article.lines) {
                    addChunk(line != null ? line.text : null);
                }
            }
        }
        if (chunks.isEmpty()) {
            send(MSG_UNKNOWN_ERROR);
            return;
        }
        ensureEngine(context);
        playing = true;
        if (ttsReady) {
            speakCurrent();
        }
        send(MSG_PREPARED);
    }

    private void addChunk(String text) {
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
            chunks.add(text.trim());
        }
    }

    private void onChunkDone(String utteranceId) {
        if (!playing || !String.valueOf(chunkIndex).equals(utteranceId)) {
            return;
        }
        chunkIndex++;
        if (chunkIndex >= chunks.size()) {
            playing = false;
            chunkIndex = 0;
            send(MSG_TRACK_COMPLETED);
        } else {
            speakCurrent();
        }
    }

    private void speakCurrent() {
        if (!ttsReady || chunkIndex >= chunks.size()) {
            return;
        }
        tts.setSpeechRate(getSpeed() / 100f);
        tts.speak(chunks.get(chunkIndex), TextToSpeech.QUEUE_FLUSH, new Bundle(), String.valueOf(chunkIndex));
    }

    @Override
    public void reset() {
        playing = false;
        chunks.clear();
        chunkIndex = 0;
        if (tts != null) {
            tts.stop();
        }
    }

    @Override
    public void start() {
        if (!chunks.isEmpty() && !playing) {
            playing = true;
            speakCurrent();
        }
    }

    @Override
    public void pause() {
        playing = false;
        if (tts != null) {
            tts.stop();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getPosition() {
        long chars = 0;
        for (int i = 0; i < chunkIndex && i < chunks.size(); i++) {
            chars += chunks.get(i).length();
        }
        return chars * MS_PER_CHAR;
    }

    @Override
    public long getDuration() {
        long chars = 0;
        for (String chunk : chunks) {
            chars += chunk.length();
        }
        return chars * MS_PER_CHAR;
    }

    /** Moves to the line that holds position; speaking goes on from its start. */
    @Override
    public void seekTo(long position) {
        long chars = Math.max(position, 0L) / MS_PER_CHAR;
        int index = 0;
        while (index < chunks.size() - 1 && chars >= chunks.get(index).length()) {
            chars -= chunks.get(index).length();
            index++;
        }
        chunkIndex = index;
        if (playing) {
            speakCurrent();
        }
    }

    @Override
    public void setSpeed(int speed) {
        super.setSpeed(speed);
        if (playing) {
            speakCurrent();
        }
    }

    /** The issue's language, or English when forced; a language without voice data asks for it (104). */
    @Override
    public void setLanguage(Context context, String language, boolean forceEnglish) {
        Locale locale = forceEnglish ? Locale.ENGLISH
                : TextUtils.isEmpty(language) ? Locale.getDefault() : Locale.forLanguageTag(language);
        ensureEngine(context);
        if (ttsReady) {
            applyLocale(locale);
        } else {
            pendingLocale = locale;
        }
    }

    private void applyLocale(Locale locale) {
        pendingLocale = null;
        int result = tts.setLanguage(locale);
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            send(MSG_LANGUAGE_MISSING);
        }
    }
}
