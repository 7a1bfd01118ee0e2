package account.migration;

import kotlin.enums.EnumEntries;

/**
 * Skip drops the source list, Overwrite updates the target first, and Merge keeps both.
 */
public enum MergeStrategy {
	Skip,
	Overwrite,
	Merge;

	private static final EnumEntries entries = a0.b_2.g(values());

	public static EnumEntries<MergeStrategy> getEntries() {
		return MergeStrategy.entries;
	}
}
