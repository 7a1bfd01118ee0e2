/*
 * Drives the font entry through its inflated layout and checks the text scale kept in the user
 * settings. The first test steps the scale with the plus button and the slider listener, and
 * checks that the slider position follows. The second shows a parsed article in ArticleDetailsView
 * and checks its body text grows after one plus click.
 */
package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.view.ContextThemeWrapper;

import app.article.xml.ArticleParser;
import app.config.AppSettings;
import app.di.AppContainer;
import app.ui.articleactions.FontSettingsDialog;
import app.ui.articleactions.FontSizeSeekListener;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.eldoradonewstimes.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Font size: the font entry's plus button and its slider step the stored article text scale (-3..3), which the shown article takes. */
@RunWith(RobolectricTestRunner.class)
public class FontSizeTest {

    AppSettings settings() {
        return AppContainer.getExistingInstance().getUserSettings();
    }

    @After
    public void tearDown() {
        // commit writes the removal at once, so each test starts from the default scale.
        settings().mainPrefs.edit().remove("text_view_scale_native").commit();
    }

    @Test
    public void plusButtonAndSliderStepTheTextScale() {
        FontSettingsDialog entry = new FontSettingsDialog();
        View view = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Dravino))
                .inflate(entry.layoutId, null);
        entry.bind(view);
        SeekBar slider = view.findViewById(R.id.am_font_current);
        // The slider's midpoint stands for scale 0. For example, a max of 6 gives (6+1)/2 = 3 in
        // integer division, so positions 0..6 map to -3..3.
        int center = (slider.getMax() + 1) / 2;
        assertEquals(center, slider.getProgress());

        view.findViewById(R.id.am_font_increase).performClick();
        assertEquals(1, settings().getTextViewScale());
        assertEquals(center + 1, slider.getProgress());

        // A drag to the left end moves one notch down and snaps the bar back to the scale.
        new FontSizeSeekListener(slider, entry).onProgressChanged(slider, 0, true);
        assertEquals(0, settings().getTextViewScale());
        assertEquals(center, slider.getProgress());

        // Five clicks from 0 would reach 5, but the scale stops at its upper bound of 3.
        for (int i = 0; i < 5; i++) view.findViewById(R.id.am_font_increase).performClick();
        assertEquals(3, settings().getTextViewScale());
    }

    @Test
    public void plusButtonEnlargesTheShownArticleText() {
        androidx.appcompat.app.AppCompatActivity activity = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.Theme_Dravino);
        ArticleDetailsView page = new ArticleDetailsView(activity, null, null, null, null);
        activity.setContentView(page);
        page.show(ArticleParser.parseArticle(com.google.gson.JsonParser.parseString(
                Feeds.gaArticle("a1", "Harbour reopens", "Ships are back in port.")).getAsJsonObject()), null, null, null, null, null);
        // The body text size before the click, in pixels, is the baseline.
        float shown = page.bodyView.getTextSize();
        FontSettingsDialog entry = new FontSettingsDialog();
        View view = LayoutInflater.from(activity).inflate(entry.layoutId, null);
        entry.bind(view);
        view.findViewById(R.id.am_font_increase).performClick();
        // Runs pending main-thread work, so the page has taken the new scale before it is
        // measured.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(page.bodyView.getTextSize() > shown);
    }
}
