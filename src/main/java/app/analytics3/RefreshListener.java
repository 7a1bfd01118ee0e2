/*
 * A callback interface with one no-argument method, onRefresh, for signalling a refresh.
 */
package app.analytics3;

public interface RefreshListener {
    void onRefresh();
}
