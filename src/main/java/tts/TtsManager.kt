package tts

import android.content.Intent
import android.speech.tts.TextToSpeech
import app.di.ServiceLocator

/** Text to speech on this device. */
object TtsManager
{
    /** True when a text-to-speech engine is installed. */
    @JvmStatic
    fun isAvailable(): Boolean
    {
        val context = ServiceLocator.getInstance().appContext ?: return false
        val intent = Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE)
        return context.packageManager.queryIntentServices(intent, 0).isNotEmpty()
    }
}
