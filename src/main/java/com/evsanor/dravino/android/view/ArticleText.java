package com.evsanor.dravino.android.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import app.sharing.SharingHelper;
import navigation.PageController;

/**
 * The selectable text of an article on screen: the text view it works on (attached when a long
 * press opens its copy / select all / share menu) and the listener told when a menu action is
 * done.
 */
public class ArticleText {
    /** Told when an action of the text menu is done. */
    public interface Listener {
        void onAction();
    }

    public final Context context;
    public TextView textView;
    public Listener listener;

    public ArticleText(Context context) {
        this.context = context;
    }

    /** A string of the app's resources, for the menu entries. */
    public final String getString(int resId) {
        return context.getString(resId);
    }

    /** Makes textView the view the menu actions work on. */
    public final void attachTextView(TextView textView) {
        this.textView = textView;
    }

    /** The selected text of the attached view, or all of its text when nothing is selected. */
    public final String getSelectedText() {
        if (textView == null) {
            return "";
        }
        CharSequence text = textView.getText();
        int start = Math.max(0, Math.min(textView.getSelectionStart(), textView.getSelectionEnd()));
        int end = Math.max(textView.getSelectionStart(), textView.getSelectionEnd());
        if (end > start && end <= text.length()) {
            return text.subSequence(start, end).toString();
        }
        return text.toString();
    }

    /** Puts the selected text on the clipboard. */
    public final void copySelection() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, getSelectedText()));
        }
        notifyAction();
    }

    /** Selects the whole text of the attached view. */
    public final void selectAll() {
        if (textView != null && textView.getText() instanceof Spannable) {
            Selection.selectAll((Spannable) textView.getText());
        }
    }

    /** Shares the selected text through the system's share sheet. */
    public final void shareSelection() {
        SharingHelper.shareText(PageController.getActivity(context), getSelectedText());
        notifyAction();
    }

    private void notifyAction() {
        if (listener != null) {
            listener.onAction();
        }
    }

    /** Drops the selection in the attached text view, if it has any. */
    public final void clearSelection() {
        if (textView != null && textView.getText() instanceof Spannable) {
            Selection.removeSelection((Spannable) textView.getText());
        }
    }
}
