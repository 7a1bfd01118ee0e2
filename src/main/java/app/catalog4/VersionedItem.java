/*
 * Base for items carrying a mutable long timestamp that starts at -1.
 */
package app.catalog4;

public abstract class VersionedItem {
	public long timestamp = -1;
}
