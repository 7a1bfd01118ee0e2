/*
 * Runnable that opens a document by putting its id and list index into an Intent as string extras
 * and passing that Intent, with the bridge's router fragment, to the app navigation controller.
 */
package app.textview;

import android.content.Intent;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.RouterFragment;

public final class OpenDocumentTask implements Runnable {

    public final TextViewDialog.JsBridge outer;

    public final String documentId;
    public final String listIndex;

    public OpenDocumentTask(TextViewDialog.JsBridge sbo, String documentId, String listIndex) {
        this.outer = sbo;
        this.documentId = documentId;
        this.listIndex = listIndex;
    }

    @Override
    public void run() {
        TextViewDialog.JsBridge outer = this.outer;
        String documentId = this.documentId;
        String listIndex = this.listIndex;
        RouterFragment rf = outer.getRouterFragment();
        Intent data = new Intent();

        // listIndex is stored as a String extra, so the receiver must read it with getStringExtra,
        // not an int getter.
        data.putExtra("document_id", documentId);
        data.putExtra("list_index", listIndex);

        AppContainer.getExistingInstance().getNavigationController().showDocument(rf, data);

    }
}
