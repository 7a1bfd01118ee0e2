/*
 * Builds the widget's metadata from the device identifier and app configuration of the running
 * AppContainer. That container must already exist, as it does after getInstance(Context), or get()
 * fails with a NullPointerException.
 */
package app.di;

import app.config.DeviceIdentifier;
import app.initialization.metadata.WidgetInfo;

import dagger.internal.Factory;

public final class WidgetInfoFactory implements Factory {

  public WidgetInfoFactory(ContextHolder module) {
    this.module = module;
  }

  public final ContextHolder module;

  @Override
  public final Object get() {
    DeviceIdentifier generalInfo = AppContainer.getExistingInstance().generalInfo;
    // With branding enabled, name is brandedName, otherwise appName; appName is still passed on
    // its own, so without branding both arguments equal appName.
    String name = AppContainer.getExistingInstance().getAppConfiguration().branding.enabled ? generalInfo.brandedName : generalInfo.appName;
    String appName = generalInfo.appName;
    String appVersion = generalInfo.appVersion;
    String deviceId = generalInfo.deviceId;
    String deviceModel = generalInfo.deviceModel;
    String osVersion = generalInfo.osVersion;
    String locale = generalInfo.locale;
    String platform = generalInfo.platform;
    int buildNumber = generalInfo.getBuildNumber();
    return new WidgetInfo(name, appName, appVersion, deviceId, deviceModel, osVersion, locale, platform, buildNumber);
  }
}
