package fonts;

import com.evsanor.dravino.android.NewspaperView;

import java.util.ArrayList;

import app.menu.StorageItem;
import app.menu.StorageItemAdapter;
import app.ui.ImageRequest;
import app.ui.articleactions.FontSettingsDialog;

/**
 * The font size entry of the reader's options menu: the open menu's list is replaced by the font
 * size sheet (seek bar with increase and decrease buttons) and shown again at the same anchor.
 */
public final class FontSizeClickListener implements StorageItem.SelectionListener {
    public final NewspaperView newspaperView;

    public FontSizeClickListener(NewspaperView newspaperView) {
        this.newspaperView = newspaperView;
    }

    @Override
    public final void onSelected(int position) {
        ImageRequest popup = newspaperView.actionDialog;
        if (popup == null) {
            return;
        }
        FontSettingsDialog sheet = new FontSettingsDialog();
        sheet.type = StorageItem.TYPE_LAYOUT;
        ArrayList<StorageItem> items = new ArrayList<>();
        items.add(sheet);
        popup.dismiss();
        popup.setAdapter(new StorageItemAdapter(newspaperView, items));
        popup.show();
    }
}
