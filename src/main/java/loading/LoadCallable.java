package loading;

import com.evsanor.dravino.android.pageslider.PageSliderController;

import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

/** Opens the small pages archive of the slider's issue, from which thumbnails are decoded. */
public final class LoadCallable implements Callable<ZipFile> {
    public final PageSliderController controller;

    public LoadCallable(PageSliderController controller) {
        this.controller = controller;
    }

    /** Throws when the archive is missing or unreadable; the subscriber's error path takes that. */
    @Override
    public final ZipFile call() throws Exception {
        return new ZipFile(controller.document.getSmallPagesFile());
    }
}
