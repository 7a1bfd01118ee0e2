package com.marfeel.compass.core.model.multimedia;

import com.marfeel.compass.core.model.PingData;

/**
 * Stand-in for the R8-renamed multimedia ping of Marfeel Compass (multimedia.a_2, not served).
 * The app names it only as a class literal for its serializer.
 */
public abstract class a_2 extends PingData {
}
