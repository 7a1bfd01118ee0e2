/*
 * ViewModel holding two insertion-ordered maps, keyed by name, that outlive configuration changes.
 */
package app.state;

import java.util.LinkedHashMap;

import androidx.lifecycle.ViewModel;

public final class MapStateHolder extends ViewModel {

    public LinkedHashMap valuesByName = new LinkedHashMap();
    public LinkedHashMap listsByName = new LinkedHashMap();
}
