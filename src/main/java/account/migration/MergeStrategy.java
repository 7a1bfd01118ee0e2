/*
 * Picks how AccountSettingsMigrator treats target cids; getEntries returns the values as Kotlin
 * EnumEntries.
 */
package account.migration;

import kotlin.enums.EnumEntries;

public enum MergeStrategy {
	Skip,
	Overwrite,
	Merge;

	private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

	public static EnumEntries<MergeStrategy> getEntries() {
		return MergeStrategy.entries;
	}
}
