/*
 * Mutable holder for a DeviceUtils, a Dependency and an AppComponent, the three inputs
 * ReadingComponent takes; all start null.
 */
package app.di;

import base.Dependency;
import modules.DeviceUtils;

public final class ModuleHolder {
    public DeviceUtils deviceUtils;
    public Dependency dependency;
    public AppComponent appComponent;
}
