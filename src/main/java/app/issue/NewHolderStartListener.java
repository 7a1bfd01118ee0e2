/*
 * Puts a fresh text block on the shared parser holder when each element starts, so later text
 * listeners fill the new block and not the last one.
 */
package app.issue;

import android.sax.StartElementListener;

import androidx.annotation.NonNull;

import org.xml.sax.Attributes;

public final class NewHolderStartListener implements StartElementListener {

    @NonNull
    public final TextBlock.TextRectParser holder;

    public NewHolderStartListener(@NonNull TextBlock.TextRectParser holder) {
        this.holder = holder;
    }

    @Override
    public void start(Attributes attributes) {
        holder.block = new TextBlock();
    }
}
