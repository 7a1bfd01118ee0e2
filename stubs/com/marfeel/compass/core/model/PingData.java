package com.marfeel.compass.core.model;

/**
 * Stand-in for com.marfeel.compass.core.model.PingData of Marfeel Compass (vendor repository, not
 * served): the base type of the pings the tracker sends (serialized by Gson field by field).
 */
public abstract class PingData {
}
