package library;

import androidx.lifecycle.ViewModel;

import app.config.AppConfig;
import app.config.AppSettings;
import app.config.DeviceIdentifier;
import app.issue2.MyLibrary;
import app.translation.AutoTranslationManager;
import bo.CatalogSource;

import java.io.File;

/**
 * View model of the library screen, built by feed.ServiceFactory (any index but 0) from the user
 * settings, the app configuration, the library, the auto-translation manager and the device
 * identity. The screen reads these through the fields. It is also the content repository the
 * settings screen reads the user's storage directory from.
 */
public final class LibraryViewModel extends ViewModel implements CatalogSource {
    public final AppSettings userSettings;
    public final AppConfig appConfig;
    public final MyLibrary myLibrary;
    public final AutoTranslationManager autoTranslationManager;
    public final DeviceIdentifier deviceIdentifier;

    public LibraryViewModel(AppSettings userSettings, AppConfig appConfig, MyLibrary myLibrary, AutoTranslationManager autoTranslationManager, DeviceIdentifier deviceIdentifier) {
        this.userSettings = userSettings;
        this.appConfig = appConfig;
        this.myLibrary = myLibrary;
        this.autoTranslationManager = autoTranslationManager;
        this.deviceIdentifier = deviceIdentifier;
    }

    /** The storage directory the user picked in the settings, or null when the default one is used. */
    @Override
    public File getCustomStorageDir() {
        return userSettings.selectedDir;
    }
}
