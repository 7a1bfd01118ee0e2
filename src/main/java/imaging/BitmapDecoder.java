package imaging;

import android.graphics.BitmapFactory;

import app.issue.IssueLayout;
import app.issue.Page;
import app.issue.PageRect;
import app.issue2.Issue;

import java.io.File;

/** Bounds of page images, worked out without decoding the pixels. */
public final class BitmapDecoder {

    private BitmapDecoder() {
    }

    /**
     * The size of the page's image scaled to the given height, keeping the page's aspect ratio:
     * outHeight is height and outWidth follows, e.g. a 800x1200 page at height 300 gives 200. The
     * page size comes from the issue layout; without it, the bounds of the stored thumbnail are
     * read. With neither, the page is taken as square.
     */
    public static BitmapFactory.Options decodeBounds(Issue issue, int pageNumber, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        int pageWidth = 0;
        int pageHeight = 0;
        IssueLayout layout = issue != null ? issue.layout : null;
        Page page = layout != null ? layout.getPage(pageNumber) : null;
        PageRect size = page != null ? page.size : null;
        if (size != null && size.width > 0 && size.height > 0) {
            pageWidth = size.width;
            pageHeight = size.height;
        } else if (issue != null) {
            File thumbnail = issue.getThumbnailImageFile(true, pageNumber, height);
            if (thumbnail.exists() && thumbnail.length() > 0) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(thumbnail.getAbsolutePath(), bounds);
                pageWidth = bounds.outWidth;
                pageHeight = bounds.outHeight;
            }
        }
        options.outHeight = height;
        options.outWidth = pageWidth > 0 && pageHeight > 0 ? Math.round(pageWidth * (float) height / pageHeight) : height;
        return options;
    }
}
