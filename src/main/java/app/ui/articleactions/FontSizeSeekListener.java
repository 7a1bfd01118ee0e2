/*
 * Keeps the font-size slider in step with the shared text scale. A user drag nudges the scale one
 * step through ArticleTextStyler, then the thumb is moved to the scale's position on the bar.
 */
package app.ui.articleactions;

import android.widget.SeekBar;

import app.article.views.ArticleTextStyler;

import kotlin.jvm.internal.Intrinsics;

public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekBar slider;
    public final FontSettingsDialog dialog;

    public FontSizeSeekListener(SeekBar seekBar, FontSettingsDialog fontSettingsDialog) {
        this.slider = seekBar;
        this.dialog = fontSettingsDialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        if (fromUser) {
            // The bar is centred on scale 0: step the scale one notch toward the touch, then snap back to it
            int max = (slider.getMax() + 1) / 2;
            if (progress - max < dialog.fontSettings.getTextViewScale()) {
                ArticleTextStyler.instance.decreaseTextScale();
            } else if (progress - max > dialog.fontSettings.getTextViewScale()) {
                ArticleTextStyler.instance.increaseTextScale();
            }
            SeekBar seekBar2 = slider;
            // setProgress reports back to this listener with fromUser false, so this call does not
            // run the step again.
            seekBar2.setProgress(dialog.fontSettings.getTextViewScale() + ((seekBar2.getMax() + 1) / 2));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
