/*
 * Gives access to a ProfileState, the one method an implementing host must supply.
 */
package app.dralalia;

public interface HotSpotHost
{
    ProfileState getState();
}
