package com.evsanor.dravino.android.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fragments.BaseController;
import app.fragments.PopupFragment;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts a stack of child controllers in the view with id container. Every transaction goes through
 * the child fragment manager, not the activity's.
 */
public class RouterFragment extends BaseController {
    public final int containerId = R.id.container;

    public RouterFragment() {
        super(null);
    }

    /**
     * Default-argument bridge: bit 2 of i clears the tag, bit 4 substitutes the no-op block, and
     * obj is ignored. Nothing happens while this fragment is not added.
     */
    public static void addFragment$default(RouterFragment routerFragment, BaseController baseController, String str, Function1 block, int i, Object obj) {
        if ((i & 2) != 0) {
            str = null;
        }
        if ((i & 4) != 0) {
            block = NoOpAddBlock.INSTANCE;
        }
        Objects.requireNonNull(routerFragment);
        Intrinsics.checkNotNullParameter(baseController, "fragment");
        Intrinsics.checkNotNullParameter(block, "func");
        if (routerFragment.isAdded()) {
            final FragmentManager fragmentManager = routerFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The caller's block runs first, so it can configure the transaction before the
            // controller is placed in it.
            block.invoke(transaction);
            // The controller's instance id goes here. findFragmentByInstanceId looks controllers
            // up by the same id.
            transaction.addToBackStack(baseController.getInstanceId());
            int containerId = routerFragment.containerId;
            // containerId is a final resource id, so this only rejects a zero id.
            if (containerId == 0) {
                throw new IllegalArgumentException("Must use non-zero containerViewId");
            }
            // op 2: replace
            transaction.replace(containerId, baseController, str);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Opens a plain fragment (for example a dialog-style screen on a phone) in this router, in
     * place of the current screen and on the back stack, so popBackStack returns to the caller.
     * Default-argument bridge: bit 2 of i clears the tag, bit 4 substitutes the no-op block, and
     * obj is ignored. Nothing happens while this fragment is not added.
     */
    public static void openFragment$default(RouterFragment routerFragment, Fragment fragment, String str, Function1 block, int i, Object obj) {
        if ((i & 2) != 0) {
            str = null;
        }
        if ((i & 4) != 0) {
            block = NoOpAddBlock.INSTANCE;
        }
        Objects.requireNonNull(routerFragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(block, "func");
        if (routerFragment.isAdded()) {
            final FragmentTransaction transaction = routerFragment.getChildFragmentManager().beginTransaction();
            block.invoke(transaction);
            transaction.addToBackStack(UUID.randomUUID().toString());
            transaction.replace(routerFragment.containerId, fragment, str);
            transaction.commitAllowingStateLoss();
        }
    }

    /** Same as openFragment$default, under the name the account and menu listeners call. */
    public static void openFragmentDefault(RouterFragment routerFragment, Fragment fragment, String str, Function1 block, int i, Object obj) {
        openFragment$default(routerFragment, fragment, str, block, i, obj);
    }

    /** Opens a dialog screen in this router (a phone shows it full screen), as openFragment$default. */
    public static void openDialogDefault(RouterFragment routerFragment, Fragment fragment, String str, Function1 block, int i, Object obj) {
        openFragment$default(routerFragment, fragment, str, block, i, obj);
    }

    /**
     * The caller's str, block and i are ignored: the tag is always null and the block is always
     * the no-op. Unlike addFragment, there is no isAdded check.
     */
    public static void replaceFragmentUnique$default(RouterFragment routerFragment, Fragment fragment, String str, Function1 block, int i, Object obj) {
        NoOpTransactionBlock block2 = NoOpTransactionBlock.INSTANCE;
        Objects.requireNonNull(routerFragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(block2, "func");
        final FragmentManager fragmentManager = routerFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        block2.invoke(transaction);
        // A new random UUID string on every call, so two calls never share this value.
        transaction.addToBackStack(UUID.randomUUID().toString());
        // op 1: add
        transaction.add(routerFragment.containerId, fragment, null);
        transaction.commit();
    }

    /**
     * Only bit 4 of i is read; the tag argument is always dropped.
     */
    public static void showFragment$default(RouterFragment routerFragment, BaseController baseController, String str, Function1 block, int i, Object obj) {
        routerFragment.replaceFragment(baseController, null, (i & 4) != 0 ? NoOpReplaceBlock.INSTANCE : block);
    }

    /**
     * Places the controller in this router on top of the back stack, under the given tag (may be
     * null), after func has configured the transaction. Nothing happens while this fragment is not
     * added.
     */
    public final void addFragment(BaseController fragment, String tag, Function1<? super FragmentTransaction, Unit> func) {
        addFragment$default(this, fragment, tag, func, 0, null);
    }

    /** addFragment with the tag given and no transaction setup. */
    public final void addFragment(BaseController fragment, String tag) {
        addFragment$default(this, fragment, tag, null, 4, null);
    }

    /** Shows fragment on top of this router in place of the current top, with no transaction setup. */
    public final void showFragment(BaseController fragment) {
        showFragment$default(this, fragment, null, null, 6, null);
    }

    /** addFragment without a tag and with no transaction setup. */
    public final void addFragment(BaseController fragment) {
        addFragment$default(this, fragment, null, null, 6, null);
    }

    /**
     * Without a host the listener is silently not registered.
     */
    public final void addBackStackListener(FragmentManager.FragmentLifecycleCallbacks cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        if (getHost() != null) {
            getChildFragmentManager().registerFragmentLifecycleCallbacks(cb, false);
        }
    }

    /**
     * Calls popBackStack() at most as many times as entries counted at the start, and stops early
     * once isStateSaved() returns true. With 3 entries, popBackStack() runs up to 3 times.
     */
    public final void clearBackStack() {
        int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
        while (backStackEntryCount > 0 && !getChildFragmentManager().isStateSaved()) {
            getChildFragmentManager().popBackStack();
            backStackEntryCount--;
        }
    }

    /** Same as clearBackStack(): pops every entry of the child back stack. */
    public final void clearStack() {
        clearBackStack();
    }

    /** True while an article (or other content) is open in this router over the root. */
    public final boolean isArticleOpen() {
        return hasFragments();
    }

    public final int getFragmentCount() {
        return getFragments().size();
    }

    /**
     * An empty list before attach, so counting and emptiness checks are usable at any time.
     */
    public final List<Fragment> getFragments() {
        List list;
        if (isAdded()) {
            list = getChildFragmentManager().getFragments();
            Intrinsics.checkNotNullExpressionValue(list, "getFragments(...)");
        } else {
            list = CollectionsKt.emptyList();
        }
        return list;
    }

    @Override
    public final BaseController getTopBaseFragment() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        Fragment top = CollectionsKt.lastOrNull(fragments);
        if (top instanceof BaseController) {
            return (BaseController) top;
        }
        return null;
    }

    @Override
    public final Fragment getTopFragment() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        return CollectionsKt.lastOrNull(fragments);
    }

    public final boolean hasFragments() {
        return getFragmentCount() > 0;
    }

    /**
     * Returns true whenever any child exists, whether the child consumed back or a pop was issued.
     * Returns false only with no children, leaving back handling to the caller.
     */
    @Override
    public boolean handleBack() {
        if (!getFragments().isEmpty()) {
            Fragment top = CollectionsKt.last(getFragments());
            if (!(top instanceof BaseController) || !((BaseController) top).handleBack()) {
                popBackStack();
            }
            return true;
        }
        return false;
    }

    public final void popBackStack() {
        getChildFragmentManager().popBackStack();
    }

    /**
     * popBackStack for callers that may run after the state was saved (e.g. right after starting
     * another activity): does nothing when not added or when isStateSaved() is true.
     */
    public final void popBackStack2() {
        if (isAdded() && !getChildFragmentManager().isStateSaved()) {
            getChildFragmentManager().popBackStack();
        }
    }

    /**
     * Like clearBackStack but keeps one entry: with 4 entries, popBackStack() runs up to 3 times. Does
     * nothing when not added.
     */
    public final void popToRoot() {
        if (isAdded()) {
            int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
            while (backStackEntryCount > 1 && !getChildFragmentManager().isStateSaved()) {
                getChildFragmentManager().popBackStack();
                backStackEntryCount--;
            }
        }
    }

    /**
     * Removes only the first registration matching cb by identity. The list's lock is held during
     * the scan so the index stays valid.
     */
    public final void removeBackStackListener(FragmentManager.FragmentLifecycleCallbacks cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        if (getHost() != null) {
            getChildFragmentManager().unregisterFragmentLifecycleCallbacks(cb);
        }
    }

    public final void removeFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        final FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only PopupFragment children are removed; other children stay. With no popups, the
     * transaction is still committed with nothing in it.
     */
    public final void removeFragments() {
        final FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        List<Fragment> fragments = getFragments();
        ArrayList<PopupFragment> arrayList = new ArrayList<>();
        for (Fragment t : fragments) {
            if (t instanceof PopupFragment) {
                arrayList.add((PopupFragment) t);
            }
        }
        for (PopupFragment t2 : arrayList) {
            transaction.remove(t2);
        }
        transaction.commit();
    }

    /**
     * Returns null when no controller matches. A null instanceId matches a controller whose id is
     * also null.
     */
    public final BaseController findFragmentByInstanceId(final String instanceId) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        ArrayList<BaseController> arrayList = new ArrayList<>();
        for (Fragment next : fragments) {
            if (next instanceof BaseController) {
                arrayList.add((BaseController) next);
            }
        }
        // Search from the most recently added fragment
        ListIterator<BaseController> listIterator = arrayList.listIterator(arrayList.size());
        while (listIterator.hasPrevious()) {
            BaseController previous = listIterator.previous();
            if (Intrinsics.areEqual(previous.getInstanceId(), instanceId)) {
                return previous;
            }
        }
        return null;
    }

    public final void replaceFragment(BaseController fragment, String tag, Function1<? super FragmentTransaction, Unit> func) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(func, "func");
        final FragmentManager fragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getChildFragmentManager(...)");
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        func.invoke(transaction);
        transaction.addToBackStack(fragment.getInstanceId());
        // op 1: add
        transaction.add(this.containerId, fragment, tag);
        transaction.commit();
    }

    /**
     * The back stack is cleared before showing. The 6 passed as i has bit 4 set, so showFragment
     * uses its no-op block.
     */
    public final void replaceRoot(BaseController fragment) {
        clearBackStack();
        showFragment$default(this, fragment, null, null, 6, null);
    }

    /**
     * Passing false leaves attaching the returned view to the fragment framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_container, viewGroup, false);
    }

    /** Tells the listener about every screen this router attaches (direct children only). */
    public final void addDialogListener(app.dialogs.DialogRouterListener listener) {
        getChildFragmentManager().registerFragmentLifecycleCallbacks(listener, false);
    }

    public final void removeDialogListener(app.dialogs.DialogRouterListener listener) {
        getChildFragmentManager().unregisterFragmentLifecycleCallbacks(listener);
    }
}
