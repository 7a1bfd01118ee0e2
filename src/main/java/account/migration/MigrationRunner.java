/*
 * Runs one AccountSettingsMigration from the stored source name to the context's target.
 * onErrorComplete turns any failure of that migration into normal completion.
 */
package account.migration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MigrationRunner extends Lambda implements Function1 {
	public final String from;
	public final MigrationContext state;

	public MigrationRunner(String from, MigrationContext state) {
		super(1);
		this.from = from;
		this.state = state;
	}

	@Override
	public final Object invoke(Object obj) {
		AccountSettingsMigration migration = (AccountSettingsMigration) obj;
		Intrinsics.checkNotNullParameter(migration, "it");
		// getTo is read when invoke runs, not when the runner is built, so state.to may be set
		// after construction.
		return migration.migrate(this.from, this.state.getTo()).onErrorComplete();
	}
}
