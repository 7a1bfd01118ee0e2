/*
 * Status callback for the hotspot manager that forwards each pair of MiroVik and flag straight to
 * the floating button, which updates its icon from it.
 */
package app.dralalia;

import android.util.Pair;

import app.mirovik.MiroVik;

import com.evsanor.dravino.android.core.mirovik.ui.HotSpotFloatingButton;

import hotspot.HotspotManager;

public final class HotSpotPairConsumer implements HotspotManager.StatusCallback
{

    public final HotSpotFloatingButton button;
    public HotSpotPairConsumer(HotSpotFloatingButton target)
    {
        button = target;
    }

    @Override
    public final void accept(Pair<MiroVik, Boolean> value)
    {
        button.updateIcon((Pair) value);
    }

}
