package app.article.xml;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

public final class FileStartListener implements StartElementListener {

    public final ArticleXmlReader holder;

    public FileStartListener(final ArticleXmlReader holder) {
        this.holder = holder;
    }

    @Override
    public final void start(final Attributes attrs) {
        // path (the text entry in the layout zip) is null when the element has no file attribute.
        holder.article.path = attrs.getValue("file");
    }
}
