package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.handlers2.IdleTimeoutActivity;
import app.player.RadioFragment;

import com.evsanor.dravino.android.oem.Main;
import com.evsanor.dravino.android.radio.v2.service.RadioService;
import com.evsanor.eldoradonewstimes.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testserver.AppState;

/**
 * TTS check: when the player's media session asks for it (SESSION_CHECK_TTS_INSTALLED), the listen
 * screen (RadioFragment) starts the platform's CHECK_TTS_DATA activity and, on its answer, goes on
 * (voice data present) or tells that the voice data is missing; a missing speech language
 * (SESSION_ON_LANGUAGE_INSTALLATION_REQUESTED) offers to download it (INSTALL_TTS_DATA).
 */
@RunWith(RobolectricTestRunner.class)
public class TtsCheckTest {
    @Rule public AppState state = new AppState();

    private Main main;

    /** The listen screen as the reader opens it (IdleTimeoutActivity.showArticleList) in Main's content router. */
    private RadioFragment openListenScreen() {
        // The player service is not reachable here: its session events are handed in below.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), RadioService.class));
        main = Robolectric.buildActivity(Main.class).setup().get();
        IdleTimeoutActivity.showArticleList(main.getSecondaryFragment(), new Bundle(), -1);
        assertTrue(Misc.await(() -> main.getSecondaryFragment().getTopFragment() instanceof RadioFragment));
        return (RadioFragment) main.getSecondaryFragment().getTopFragment();
    }

    /** The media session's event, as the media controller hands it to the screen's connection. */
    private static void sessionEvent(RadioFragment screen, String event) {
        screen.getViewModel().connection.connectionCallback.controllerCallback.onSessionEvent(event, null);
    }

    /** The shown alert dialog with the title, or null. */
    private AlertDialog dialog(int title) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView view = d.isShowing() && d instanceof AlertDialog ? d.findViewById(androidx.appcompat.R.id.alertTitle) : null;
            if (view != null && main.getString(title).contentEquals(view.getText())) return (AlertDialog) d;
        }
        return null;
    }

    /** The session asks for the check; the platform's check activity answers with the result code. */
    private void answerCheck(RadioFragment screen, int resultCode) {
        sessionEvent(screen, "SESSION_CHECK_TTS_INSTALLED");
        ShadowActivity activity = Shadows.shadowOf(main);
        assertTrue(Misc.await(() -> activity.peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult check = activity.getNextStartedActivityForResult();
        assertEquals("android.speech.tts.engine.CHECK_TTS_DATA", check.intent.getAction());
        activity.receiveResult(check.intent, resultCode, new Intent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void checksVoiceDataAndTellsWhenMissing() {
        RadioFragment screen = openListenScreen();
        // Voice data present (the platform's CHECK_VOICE_DATA_PASS, 1): playback goes on without a word.
        answerCheck(screen, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        assertNull(dialog(R.string.tts_not_installed));
        answerCheck(screen, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
        assertTrue(Misc.await(() -> dialog(R.string.tts_not_installed) != null));
    }

    /** A speech language without voice data: the screen offers to download it, which starts the platform's installer. */
    @Test
    public void missingLanguageOffersItsDownload() {
        RadioFragment screen = openListenScreen();
        sessionEvent(screen, "SESSION_ON_LANGUAGE_INSTALLATION_REQUESTED");
        assertTrue(Misc.await(() -> dialog(R.string.tts_language_not_installed) != null));
        AlertDialog dialog = dialog(R.string.tts_language_not_installed);
        assertEquals(main.getString(R.string.btn_download), String.valueOf(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity activity = Shadows.shadowOf(main);
        assertTrue(Misc.await(() -> activity.peekNextStartedActivityForResult() != null));
        assertEquals("android.speech.tts.engine.INSTALL_TTS_DATA", activity.getNextStartedActivityForResult().intent.getAction());
    }
}
