package adapters;

import android.graphics.Bitmap;

import com.evsanor.dravino.android.view.PagesView;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import app.issue2.Issue;
import image.loader.ImageLoader;

/**
 * Decodes the image of one page (1-based) of the adapter's downloaded issue from the issue's
 * pages archive, as high as the strip. Fails when the archive or the page image is missing.
 */
public final class PageCallable implements Callable<Bitmap> {
    public final PagesView.IssueAdapter adapter;
    public final int pageNumber;

    public PageCallable(PagesView.IssueAdapter adapter, int pageNumber) {
        this.adapter = adapter;
        this.pageNumber = pageNumber;
    }

    @Override
    public final Bitmap call() throws Exception {
        Issue issue = adapter.issues;
        File pagesFile = issue.getPagesFile();
        try (ZipFile zipFile = new ZipFile(pagesFile)) {
            Bitmap bitmap = ImageLoader.decode(null, issue, pageNumber, zipFile, 0, adapter.pagesView.getHeight(),
                    new ImageLoader.DecodeParams());
            if (bitmap == null) {
                throw new IllegalStateException("No image for page " + pageNumber);
            }
            return bitmap;
        }
    }
}
