/*
 * An RxJava Consumer that dispatches on kind, fixed at construction, to one of five handlers, each
 * casting target and the emitted value to its own types. Kind 0 takes a loaded issues response,
 * makes sure the order has a service, and posts a ServiceEvent when the current service's
 * subscription plan matches the dialog host's product id. Kind 1 stores an emitted service on the
 * authorization controller and confirms internal memory. Kind 2 uses flag bits on a library item
 * to decide which download jobs stay queued, then schedules them. Kind 3 opens a picked collection
 * in the bookmarks fragment, and any other kind opens a deep link when the Ref holds one.
 */
package app.access;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.deeplinking.DeepLinkItem;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.session.AppSession;
import app.di.AppContainer;
import app.events.ServiceEvent;
import app.category.BookmarksFragment;
import app.auth.AuthorizationController;
import ep.odyssey.PdfDocument;
import app.externalauth.AuthDialog;
import io.reactivex.functions.Consumer;
import nc.CollectionCallback;
import app.collections3.CollectionPickerDialog;
import qm.CollectionResult;
import logging.Log2;
import navigation.PageController;
import kotlin.jvm.internal.Intrinsics;
import app.issue2.Issue;
import app.issue2.LibraryItemDownloader;
import app.events.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class TaskResultConsumer implements Consumer {
    /**
     * Picks the branch in accept; target must have the type that branch casts to.
     */
    public final int kind;
    public final Object target;

    public TaskResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                OrderHelper owner = (OrderHelper) this.target;
                GetIssuesResponse response = (GetIssuesResponse) obj;
                // Nothing happens without a dialog host, because its product id is what the plan
                // is matched against.
                if (owner.dialogHost != null) {
                    OrderHelper.OrderState state = owner.orderState;
                    // With no service chosen yet, the publication is looked up by the order's cid;
                    // a publication with one service has it preselected, otherwise null is passed.
                    if (state.service == null) {
                        Publication2 pub = owner.serviceRepository.findPublication(null, state.cid);
                        OrderHelper.selectService(pub, pub.getServices().size() == 1 ? (Service) pub.getServices().get(0) : null, new ArrayList(), owner.orderState);
                    }

                    // The subscription is loaded for the session's current service, while the
                    // posted event carries the order's service.
                    Service service = AppSession.getCurrentService();
                    Resource<SubscriptionState> resource = owner.libraryMenu.loadSubscription(service);
                    // Any null from the resource to the plan stops here without posting.
                    if (resource != null) {
                        SubscriptionState subscriptionState = resource.getData();
                        if (subscriptionState != null) {
                            String productId = subscriptionState.plan;
                            if (productId != null) {
                                // Example: plan "p1" and a host product id of "p1" post the event;
                                // "p2" posts nothing.
                                if (productId.equals(owner.dialogHost.productId)) {
                                    EventBus.instance.post(new ServiceEvent(owner.orderState.service));
                                }
                            }
                        }
                    }
                }
                return;
            case 1:
                AuthorizationController authController = (AuthorizationController) this.target;
                // The service is stored before confirmInternalMemory(true) is called on the same
                // controller.
                authController.service = (Service) obj;
                authController.confirmInternalMemory(true);
                return;
            case 2:
                LibraryItemDownloader dl = (LibraryItemDownloader) this.target;
                Boolean allow = (Boolean) obj;
                if (dl == null) throw null;
                // A false value leaves every job untouched and schedules nothing.
                if (allow) {
                    // While bit 4 is clear, the download is prepared and details fetched before
                    // jobs are sorted; once bit 4 is set this is skipped.
                    if ((dl.getFlags() & 4) == 0) {
                        dl.prepareDownload();
                        dl.fetchDetails();
                    }
                    Issue issue = dl.item;
                    // Deleted items, and inactive items while offline, stop before any job is
                    // added or scheduled.
                    if (issue.deleted || (!issue.active && NetworkUtils.isOffline())) {
                        return;
                    }
                    // Every job-list change and all scheduling happen under the lock on dl.jobs,
                    // so other holders of that lock cannot change the list between these steps.
                    synchronized (dl.jobs) {
                        // The cover step applies only while bit 8 is clear and smart mode is on.
                        // With no cover children left, the job is dropped, a layout file is made
                        // sure of, and bit 8 is set. With children, the cover job is queued once.
                        if ((dl.getFlags() & 8) == 0 && dl.item.smartEnabled) {
                            if (dl.coverFileJob.children.isEmpty()) {
                                dl.removeJob(dl.coverFileJob);
                                final File layoutFile = dl.item.getLayoutFile();
                                // An existing layout file is kept; a missing one is written as a
                                // zip with a single empty entry named "LOG".
                                if (!layoutFile.exists()) {
                                    try {
                                        final ZipOutputStream out = new ZipOutputStream(new FileOutputStream(layoutFile));
                                        out.putNextEntry(new ZipEntry("LOG"));
                                        out.closeEntry();
                                        out.flush();
                                        out.close();

                                    } catch (IOException e) {
                                        Log2.logException(e);
                                    }
                                }
                                // Example: flags 0x04 become 0x0C.
                                dl.item.flags.set(dl.getFlags() | 8);
                                dl.item.updateFlags();
                            } else if (!dl.jobs.contains(dl.coverFileJob)) {
                                dl.jobs.add(dl.coverFileJob);
                            }
                        } else {
                            // Runs when bit 8 is already set or smart mode is off: the issue is
                            // readable (0x40). Progress is recomputed after the cover job is removed.
                            dl.removeJob(dl.coverFileJob);
                            // This runs when bit 8 is set or smart mode is off, and marks the item
                            // with 0x40. Progress is recomputed after the cover job is removed, so
                            // that job no longer counts.
                            dl.item.flags.set(dl.getFlags() | 0x40);
                            dl.item.updateFlags();
                            dl.item.setProgress(dl.computeProgress(), true);
                        }
                        // The archive step mirrors the cover step. The job is queued while it has
                        // children; otherwise it is removed and bit 0x200 is set. When 0x200 is
                        // already set or smart mode is off, it is only removed.
                        if ((dl.getFlags() & 0x200) == 0 && dl.item.smartEnabled) {
                            if (!dl.archiveFileJob.children.isEmpty()) {
                                if (!dl.jobs.contains(dl.archiveFileJob)) {
                                    dl.jobs.add(dl.archiveFileJob);
                                }
                            } else {
                                dl.removeJob(dl.archiveFileJob);
                                // Example: flags 0x4C become 0x24C.
                                dl.item.flags.set(dl.getFlags() | 0x200);
                                dl.item.updateFlags();
                            }
                        } else {
                            dl.removeJob(dl.archiveFileJob);
                        }
                        // Pages, main, preview and thumbnail jobs share one rule. Each is queued
                        // once while its done bit (0x800, 0x10, 0x80, 0x20) is clear and it has
                        // children, and is removed otherwise.
                        if ((dl.getFlags() & 0x800) == 0 && !dl.pagesFileJob.children.isEmpty()) {
                            // The contains check keeps a job from being added twice when this
                            // handler runs again.
                            if (!dl.jobs.contains(dl.pagesFileJob)) {
                                dl.jobs.add(dl.pagesFileJob);
                            }
                        } else {
                            dl.removeJob(dl.pagesFileJob);
                        }
                        if ((dl.getFlags() & 0x10) == 0 && !dl.mainFileJob.children.isEmpty()) {
                            if (!dl.jobs.contains(dl.mainFileJob)) {
                                dl.jobs.add(dl.mainFileJob);
                            }
                        } else {
                            dl.removeJob(dl.mainFileJob);
                        }
                        // Only one of preview and thumbnail is handled per run: preview when PDF
                        // is supported, thumbnail otherwise. The other job is left as it stands.
                        if (PdfDocument.isPDFSupported()) {
                            if ((dl.getFlags() & 0x80) == 0 && !dl.previewFileJob.children.isEmpty()) {
                                if (!dl.jobs.contains(dl.previewFileJob)) {
                                    dl.jobs.add(dl.previewFileJob);
                                }
                            } else {
                                dl.removeJob(dl.previewFileJob);
                            }
                        } else if ((dl.getFlags() & 0x20) == 0 && !dl.thumbnailFileJob.children.isEmpty()) {
                            if (!dl.jobs.contains(dl.thumbnailFileJob)) {
                                dl.jobs.add(dl.thumbnailFileJob);
                            }
                        } else {
                            dl.removeJob(dl.thumbnailFileJob);
                        }

                        // Every job still in the list is scheduled, including any added before
                        // this call.
                        for (LibraryItemDownloader.DownloadJob job : (ArrayList<LibraryItemDownloader.DownloadJob>) dl.jobs) {
                            job.schedule();
                        }
                    }
                }
                return;
            case 3:
                CollectionPickerDialog pickerDialog = (CollectionPickerDialog) this.target;
                CollectionResult result = (CollectionResult) obj;
                final int i = CollectionPickerDialog.REQUEST_ID;
                if (pickerDialog == null) throw null;
                // Only result code 4 acts. The picker is dismissed before the listener runs, and
                // any other code leaves it open.
                if (result.code == 4) {
                    pickerDialog.dismiss();
                    CollectionPickerDialog.Listener collectionListener = pickerDialog.listener;
                    if (collectionListener != null) {
                        Collection collection = result.collection;
                        // The listener is cast to CollectionCallback to reach its fragment,
                        // service and profile id; any other Listener type throws
                        // ClassCastException.
                        CollectionCallback callback = (CollectionCallback) collectionListener;
                        final BookmarksFragment fragment = (BookmarksFragment) callback.fragment;
                        final Service service2 = (Service) callback.service;
                        final String profileId = callback.profileId;
                        final BookmarksFragment.Companion factory = BookmarksFragment.Companion;
                        // Each captured value must be non-null, or checkNotNullParameter throws
                        // before showCollection runs.
                        Intrinsics.checkNotNullParameter(fragment, "this$0");
                        Intrinsics.checkNotNullParameter(service2, "$service");
                        Intrinsics.checkNotNullParameter(profileId, "$profileId");
                        fragment.showCollection(service2, profileId, collection);
                    }
                }
                return;
            default:
                AuthDialog.JsBridge bridge = (AuthDialog.JsBridge) this.target;
                Ref deepLinkItem = (Ref) obj;
                if (bridge == null) throw null;
                // A Ref holding null means no link was resolved, and nothing opens.
                if (((DeepLinkItem) deepLinkItem.value) != null) {
                    // The main and secondary routers both come from the dialog's context and go,
                    // with the link, to the navigation controller.
                    RouterFragment router = PageController.getRouter(bridge.dialog.getContext());
                    RouterFragment innerRouter = PageController.getSecondaryRouter(bridge.dialog.getContext());
                    AppContainer.getExistingInstance().getNavigationController().openDeepLink(router, innerRouter, (DeepLinkItem) deepLinkItem.value);
                    return;
                }
                return;
        }
    }
}
