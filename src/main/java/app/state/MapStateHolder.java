package app.state;

import java.util.LinkedHashMap;

import t1.u_2;

/**
 * Each instance starts with its own empty, insertion-ordered maps.
 */
public final class MapStateHolder extends u_2 {

    public LinkedHashMap valuesByName = new LinkedHashMap();
    public LinkedHashMap listsByName = new LinkedHashMap();
}
