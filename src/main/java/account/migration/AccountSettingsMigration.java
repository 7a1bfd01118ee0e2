/*
 * One migration step: migrate(name, to) returns a Completable for the caller to run.
 */
package account.migration;

import com.evsanor.dravino.android.core.Service;

public interface AccountSettingsMigration {
	io.reactivex.Completable migrate(String name, Service to);
}
