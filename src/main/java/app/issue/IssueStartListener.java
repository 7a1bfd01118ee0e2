/*
 * Reads the ID, title, language and version attributes when an issue element starts, and builds
 * the layout source's metadata Issue from them.
 */
package app.issue;

import android.sax.StartElementListener;

import androidx.annotation.NonNull;

import org.xml.sax.Attributes;

public final class IssueStartListener implements StartElementListener {

    @NonNull
    public final IssueLayout issue;

    public IssueStartListener(@NonNull IssueLayout issue) {
        this.issue = issue;
    }

    @Override
    public void start(Attributes attributes) {
        IssueLayout host = this.issue;

        String id = attributes.getValue("ID");
        String title = attributes.getValue("title"); //$NON-NLS-1$
        String language = attributes.getValue("language"); //$NON-NLS-1$
        // A missing or non-numeric version attribute makes parseInt throw NumberFormatException,
        // which stops the parse.
        int version = Integer.parseInt(attributes.getValue("version")); //$NON-NLS-1$

        // Metadata already set is kept, so only the first issue element fills it.
        if (host.source.getMetadata() == null) {
            Issue metadata = new Issue(id, title);
            metadata.language = language;
            metadata.version = version;
            host.source.metadata = metadata;
        }
    }
}
