/*
 * Holds the state for one migration run: the source name, the target service, and the migrations
 * to run. migrations is the app container's syncHandlers list itself, so any change made through
 * either reference shows up in both.
 */
package account.migration;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MigrationContext {
	public String fromName;
	public Service to;
	public final List<AccountSettingsMigration> migrations;

	public MigrationContext() {
		ArrayList<AccountSettingsMigration> accountSettingsMigrations = AppContainer.getExistingInstance().syncHandlers;
		Intrinsics.checkNotNullExpressionValue(accountSettingsMigrations, "getAccountSettingsMigrations(...)");
		this.migrations = accountSettingsMigrations;
	}

	/**
	 * `to` has no default value, so it must be assigned before this is called; otherwise Kotlin's
	 * uninitialized-property exception is thrown.
	 */
	public final Service getTo() {
		Service to = this.to;
		if (to == null) {
			Intrinsics.throwUninitializedPropertyAccessException("to");
			throw null;
		}
		return to;
	}
}
