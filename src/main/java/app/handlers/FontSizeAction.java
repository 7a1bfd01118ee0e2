package app.handlers;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import app.menu.StorageItem;
import app.menu.StorageItemAdapter;
import app.reader.actions.SmartPopupWindow;
import app.ui.articleactions.FontSettingsDialog;
import navigation.PageController;

/**
 * The font size entry of the article menu: the popup's list is replaced by the font size sheet
 * (seek bar with increase and decrease buttons, bound by FontSettingsDialog). A popup window takes
 * new content only while hidden, so it is closed, refilled and shown again where it was.
 * kind is the entry's index in its shrunk lambda group; this entry is its only member.
 */
public final class FontSizeAction implements StorageItem.SelectionListener {
    public final SmartPopupWindow owner;
    public final int kind;

    public FontSizeAction(SmartPopupWindow owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onSelected(int index) {
        View anchor = owner.anchorView;
        if (anchor == null) {
            Activity activity = PageController.getActivity(owner.themedContext);
            anchor = activity != null ? activity.findViewById(android.R.id.content) : null;
        }
        if (anchor == null) {
            return;
        }
        owner.dismiss();
        FontSettingsDialog sheet = new FontSettingsDialog();
        sheet.type = StorageItem.TYPE_LAYOUT;
        ArrayList<StorageItem> items = new ArrayList<>();
        items.add(sheet);
        ListView list = new ListView(owner.themedContext);
        list.setAdapter(new StorageItemAdapter(owner.themedContext, items));
        owner.setContentView(list);
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        owner.showAtLocation(anchor, Gravity.TOP | Gravity.START, loc[0], loc[1]);
    }
}
