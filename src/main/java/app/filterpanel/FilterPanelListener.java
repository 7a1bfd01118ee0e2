package app.filterpanel;

import com.evsanor.dravino.android.mylibrary.DownloadedFilterPanelView;
import com.evsanor.dravino.android.mylibrary.MyLibraryFilterAdapter;

/**
 * Follows the filter choice of the library's downloaded filter panel on behalf of that panel.
 */
public final class FilterPanelListener implements MyLibraryFilterAdapter.Listener {
    public final DownloadedFilterPanelView panel;

    public FilterPanelListener(DownloadedFilterPanelView panel) {
        this.panel = panel;
    }
}
