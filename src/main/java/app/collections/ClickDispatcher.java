/*
 * Serves as one click listener for several screens, where kind decides how target is cast and what
 * a click does. Kind 0 closes a CollectionsPopupFragment, 1 calls an ActionHandler's listener, 2
 * opens the radio section menu, and any other value sends a click event to an AboutFragment's view
 * model. A target whose type doesn't match its kind throws ClassCastException on click.
 */
package app.collections;

import android.view.View;

import app.fragments.BaseFragment;
import app.player.DialogItemClickListener;
import app.player.RadioFragment;
import app.ui.ImageRequest;
import app.ui.handlers.ActionHandler;

import about.AboutEvent;
import about.AboutFragment;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.menu.StorageItem;
import app.menu.StorageItemAdapter;

public final class ClickDispatcher implements View.OnClickListener {
	public final int kind;
	public final Object target;

	public ClickDispatcher(Object p1, int p2) {
		kind = p2;
		target = p1;
	}

	@Override
	public final void onClick(View view) {
		Object target = this.target;
		switch (kind) {
			case 0: {
				BaseFragment fragment = (CollectionsPopupFragment)target;
				fragment.finish();

				break;
			}
			case 1: {
				ActionHandler handler = (ActionHandler)target;
				Intrinsics.checkNotNullParameter(handler, "this$0");

				ActionHandler.Listener listener = handler.listener;
				// A handler with no listener makes the click do nothing.
				if (listener != null) {
					listener.onAction();
				}

				break;
			}
			case 2: {
				RadioFragment radioFragment = (RadioFragment)target;

				RadioFragment.Companion companion = RadioFragment.Companion;

				ArrayList<StorageItem> items = radioFragment.getViewModel().sections;
				// Without sections, nothing is shown. Every StorageItem gets a
				// DialogItemClickListener bound to the same request before the adapter is built.
				// The popup is anchored to the radio_toolbar_toc view inside the clicked view and
				// then shown.
				if (items != null) {
					ImageRequest request = ImageRequest.create(view.getContext());

					for (StorageItem item : items) {
						item.clickListener = new DialogItemClickListener(request, radioFragment);
					}

					StorageItemAdapter adapter = new StorageItemAdapter(view.getContext(), items);
					adapter.itemLayout = R.layout.menu_list_item_light_noicon;
					adapter.headerLayout = R.layout.menu_list_item_header_light;
					request.anchorView = view.findViewById(R.id.radio_toolbar_toc);
					request.setAdapter(adapter);
					request.show();
			    }

				break;
			}
			// Any kind other than 0, 1 or 2 lands here, so this cast assumes an AboutFragment.
			default: {
				AboutFragment aboutFragment = (AboutFragment)target;

				AboutFragment.Companion companion = AboutFragment.companion;
				Intrinsics.checkNotNullParameter(aboutFragment, "this$0");

				aboutFragment.getViewModel().dispatch(AboutEvent.Clicked.INSTANCE);

				break;
			}
		}
	}
}
