package app.collections3;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.articleactions.FontSettingsDialog;

/**
 * Text settings of an article (the font button of the article tools): the font-size sheet in a
 * dialog of its own. The sheet's binder wires the size controls to the user settings.
 */
public final class ArticleToolsDialog extends Dialog {
    public final FontSettingsDialog fontSettings = new FontSettingsDialog();

    public ArticleToolsDialog(Context context) {
        super(context);
        View content = LayoutInflater.from(context).inflate(fontSettings.layoutId, null, false);
        fontSettings.bind(content);
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }
}
