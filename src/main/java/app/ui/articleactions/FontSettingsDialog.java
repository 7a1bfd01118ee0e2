/*
 * Sets up a StorageItem that shows the font-setting layout with style 0, bound by
 * FontSizeControls, which gets this dialog; fontSettings comes from the already created app
 * container.
 */
package app.ui.articleactions;

import app.config.AppSettings;
import app.di.AppContainer;
import app.publications.FontSizeControls;

import com.evsanor.eldoradonewstimes.android.R;

import app.menu.StorageItem;

public final class FontSettingsDialog extends StorageItem {
    public final AppSettings fontSettings;

    public FontSettingsDialog() {
        this.fontSettings = AppContainer.getExistingInstance().getUserSettings();
        this.style = 0;
        this.layoutId = R.layout.native_smartflow_fontsetting;
        this.viewBinder = new FontSizeControls(this);
    }
}
