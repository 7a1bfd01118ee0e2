/*
 * Plain holder for the module, device utilities and app component, three of the four inputs
 * RadioComponent's constructor takes.
 */
package app.radio.di;

import app.di.AppComponent;

import support.DeviceUtils;


public final class RadioDependencies {
    public RadioModule module;
    public DeviceUtils deviceUtils;
    public AppComponent appComponent;
}
