/*
 * Binds fragment_settins_all as a root ConstraintLayout plus six section bindings. Creation goes
 * through FragmentBindingInflater rather than a bind method of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import settings.FragmentBindingInflater;

/**
 * View binding of fragment_settins_all: the root and one binding per settings section.
 */
public final class FragmentSettinsAllBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final DebugSectionBinding sectionDebug;
    public final GeneralSectionBinding sectionGeneral;
    public final HotspotSectionBinding sectionHotspot;
    public final InfoSectionBinding sectionInfo;
    public final PublishersSectionBinding sectionPublishers;
    public final ReadingSectionBinding sectionReading;

    /**
     * Stores the root and the section bindings without checks.
     */
    public FragmentSettinsAllBinding(ConstraintLayout rootView, DebugSectionBinding sectionDebug, GeneralSectionBinding sectionGeneral, HotspotSectionBinding sectionHotspot, InfoSectionBinding sectionInfo, PublishersSectionBinding sectionPublishers, ReadingSectionBinding sectionReading) {
        this.rootView = rootView;
        this.sectionDebug = sectionDebug;
        this.sectionGeneral = sectionGeneral;
        this.sectionHotspot = sectionHotspot;
        this.sectionInfo = sectionInfo;
        this.sectionPublishers = sectionPublishers;
        this.sectionReading = sectionReading;
    }

    public static FragmentSettinsAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Hands the whole inflation to FragmentBindingInflater and casts its result. The cast
        // throws ClassCastException if the inflater returns another type.
        return (FragmentSettinsAllBinding) FragmentBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the settings root, not the root of any section.
        return rootView;
    }
}
