package app.initialization.metadata;

/**
 * The app and device details a home-screen widget shows and reports, as WidgetInfoFactory reads
 * them from the device identifier. name is the branded name when branding is on, otherwise the
 * app name.
 */
public final class WidgetInfo {
    public final String name;
    public final String appName;
    public final String appVersion;
    public final String deviceId;
    public final String deviceModel;
    public final String osVersion;
    public final String locale;
    public final String platform;
    public final int buildNumber;

    public WidgetInfo(String name, String appName, String appVersion, String deviceId, String deviceModel,
                      String osVersion, String locale, String platform, int buildNumber) {
        this.name = name;
        this.appName = appName;
        this.appVersion = appVersion;
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.locale = locale;
        this.platform = platform;
        this.buildNumber = buildNumber;
    }
}
