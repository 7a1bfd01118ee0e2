/*
 * Produces a contents thumbnail for one page of an issue on a worker thread. It takes the issue's
 * layout, loading it when the issue has none. It then either decodes an existing thumbnail file or
 * renders the page at the requested width through ImageLoader.decode. Rendering reads the PDF
 * document when one is given, or else the issue's pages zip file. The view is bound with the page
 * number as its tag, and any resulting bitmap goes to the view target.
 */
package image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import ep.odyssey.PdfDocument;

import app.issue.IssueLayout;
import app.issue.PageRect;
import app.issue2.Issue;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

import timber.log.Timber;

/**
 * Loads+scales page thumbnail by either fetching it from cache or
 * re-rendering it from page.
 * 
 */
public class LoadPageThumbnailTask extends BitmapTask
{

    public final Issue page;

    /** Width of thumbnail, height is scaled automatically */
    public final int width;

    public final Integer pageNumber;

    public final PdfDocument pdfDocument;

    public LoadPageThumbnailTask(PdfDocument document,
                                 final ImageView iv, final Issue page, final int pageNumber, final int width)
    {
        super("LoadPageThumbnailTask");
        viewTarget.bind(iv, pageNumber, true);
        this.pageNumber = pageNumber;
        this.page = page;
        this.width = width;
        this.pdfDocument = document;
    }

    /**
     * Do background loading of thumb image.
     */
    @Override
    public void run()
    {
        Bitmap data = null;

        IssueLayout pageList = page.getArticleList();
        if (pageList == null)
            pageList = IssueLayout.load(page);

        if (pageList != null)
        {
            // Scaled page bitmap
            File scaledFile = page.getImageFile("thumbnail_toc", true, pageNumber, 0);
            // The scaled file is used when a PDF document is given or that file already exists;
            // otherwise getImageFile is asked again with false.
            File thumbFile = (pdfDocument != null || scaledFile.exists()) ? scaledFile :
                    page.getImageFile("thumbnail_toc", false, pageNumber, 0);

            if (thumbFile.exists())
            {
                // Thumbnail exists, no changes
                data = BitmapFactory.decodeFile(thumbFile.getAbsolutePath());
            }
            else if (pageList.getPage(pageNumber) != null)
            {
                // Height scaled to the thumbnail width
                final PageRect page = pageList.getPage(pageNumber).size;
                // Keeps the page aspect ratio in integer math: width 200 on a 600x800 page gives
                // 200 * 800 / 600 = 266.
                final int height = this.width * page.height / page.width;

                ImageLoader.DecodeParams options = new ImageLoader.DecodeParams();
                options.renderPdf = true;
                options.document = pdfDocument;

                ZipFile zipFile = null;
                try
                {
                    // The zip is opened only when there is no PDF document, and the finally block
                    // closes it.
                    if (options.document == null) {
                        zipFile = new ZipFile(this.page.getPagesFile());
                    }
                    data = ImageLoader.decode(thumbFile, this.page, pageNumber, zipFile, width, height, options);
                }
                catch (Throwable exc) { Timber.e(exc); }
                finally
                {
                    try { if (zipFile != null) zipFile.close(); } catch (IOException e1) { Timber.e(e1); }
                }
            }
        }

        // setBitmap(data) ignores null, so a failed load leaves the view as bind cleared it.
        viewTarget.setBitmap(data);
    }

}
