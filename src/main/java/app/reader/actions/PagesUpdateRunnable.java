/*
 * Runnable with two jobs picked by kind: kind 0 shares a Triple through the popup, and any other
 * kind gives a PagesView a new IssueAdapter for an Issue.
 */
package app.reader.actions;

import app.issue2.Issue;
import com.evsanor.dravino.android.view.PagesView;

public final class PagesUpdateRunnable implements Runnable {

	public final int kind;
	public final Object target;
	public final Object data;

	public PagesUpdateRunnable(Object target, Object data, int kind) {
		this.kind = kind;
		this.target = target;
		this.data = data;
	}

	@Override
	public void run() {
		switch(kind) {
			case 0: {
				SmartPopupWindow presenter = (SmartPopupWindow) target;
				app.common.Triple data = (app.common.Triple)this.data;

				presenter.share(data);
				return;
			}
			default: {
				PagesView view = (PagesView) target;
				Issue data = (Issue)this.data;

				view.setAdapter(view.new IssueAdapter(data));
				// The layout is reversed exactly when the issue is archived.
				view.setReversedLayout(data.isArchived());
				return;
			}
		}
	}

}
