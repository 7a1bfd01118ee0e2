/*
 * Inflates the radio player layout and builds its FragmentRadioBinding, exposed as a
 * three-argument Kotlin function so a binding fragment can call it generically. The generic invoke
 * unboxes its arguments and forwards them to the typed one. The typed one inflates the layout,
 * optionally attaches it, then looks up each required child in a fixed order. A single missing
 * child stops the whole build with an exception naming that child's resource.
 */
package app.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.radio.databinding.FragmentRadioBinding;
import com.evsanor.dravino.android.view.DotPager;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class RadioBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * It holds no state, so one shared instance serves every caller; RadioFragment returns it from
     * createBindingInflater.
     */
    public static final RadioBindingInflater INSTANCE = new RadioBindingInflater();

    public RadioBindingInflater() {
        // The arity and the signature string describe this object as a reference to
        // FragmentRadioBinding.inflate taking a LayoutInflater, a ViewGroup and a boolean.
        super(3, FragmentRadioBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/evsanor/dravino/android/radio/databinding/FragmentRadioBinding;", 0);
    }

    @Override
    public final Object invoke(Object layoutInflater, Object viewGroup, Object bool) {
        // The third argument must be a non-null Boolean: a null fails with a NullPointerException
        // when unboxed, and any other type fails the cast.
        return invoke((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, ((Boolean) bool).booleanValue());
    }

    /**
     * Returns a binding whose root is the inflated view and whose twenty children are looked up
     * from it; the boolean only decides whether the view is also added to viewGroup.
     */
    public final FragmentRadioBinding invoke(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Only the inflater is checked for null; viewGroup may be null as long as attachToParent
        // is false.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // With attachToRoot false the inflater uses viewGroup only to build the root's layout
        // params and returns the inflated view itself, so the lookups below search from that root.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_radio, viewGroup, false);
        // The view is attached by hand after inflation, so with attachToParent true viewGroup must
        // be non-null or addView throws.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // Before each lookup, id is set to the view about to be searched. If any lookup returns
        // null, control drops out of every nested if to the throw at the end, with id still naming
        // that view.
        int id = R.id.article_preview_switcher;
        // findChildViewById searches below the inflated root; a view that is found but has the
        // wrong type fails the cast with ClassCastException, not with the missing-view exception.
        ViewSwitcher viewSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(viewInflate, R.id.article_preview_switcher);
        if (viewSwitcher != null) {
            id = R.id.dotPager;
            // Example: if the switcher is found but the dot pager is not, id is R.id.dotPager when
            // the nesting unwinds, so the message names dotPager and no later view is checked.
            DotPager dotPager = (DotPager) ViewBindings.findChildViewById(viewInflate, R.id.dotPager);
            if (dotPager != null) {
                id = R.id.playback_control_next;
                // The six playback control images are checked in the order next, play, previous,
                // rewind, skip and speed, which is also their order in the binding constructor.
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.playback_control_next);
                if (imageView != null) {
                    id = R.id.playback_control_play;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.playback_control_play);
                    if (imageView2 != null) {
                        id = R.id.playback_control_prev;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.playback_control_prev);
                        if (imageView3 != null) {
                            id = R.id.playback_control_rewind15;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.playback_control_rewind15);
                            if (imageView4 != null) {
                                id = R.id.playback_control_skip15;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.playback_control_skip15);
                                if (imageView5 != null) {
                                    id = R.id.playback_control_speed;
                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.playback_control_speed);
                                    if (imageView6 != null) {
                                        id = R.id.playback_control_status;
                                        // The status progress bar is required here; RadioFragment
                                        // hides it as soon as it gets the binding.
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(viewInflate, R.id.playback_control_status);
                                        if (progressBar != null) {
                                            id = R.id.radio_loading;
                                            // The layout containers come next: the loading row and
                                            // the playback container, then the two time labels and
                                            // the seek bar.
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.radio_loading);
                                            if (linearLayout != null) {
                                                id = R.id.radio_playback_container;
                                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(viewInflate, R.id.radio_playback_container);
                                                if (relativeLayout != null) {
                                                    id = R.id.radio_playback_left;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.radio_playback_left);
                                                    if (textView != null) {
                                                        id = R.id.radio_playback_played;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.radio_playback_played);
                                                        if (textView2 != null) {
                                                            id = R.id.radio_playback_progress;
                                                            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(viewInflate, R.id.radio_playback_progress);
                                                            if (seekBar != null) {
                                                                id = R.id.radio_toolbar;
                                                                // Next come the radio toolbar row and its close,
                                                                // position, masthead, title and toc views, in that
                                                                // order.
                                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.radio_toolbar);
                                                                if (linearLayout2 != null) {
                                                                    id = R.id.radio_toolbar_close;
                                                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.radio_toolbar_close);
                                                                    if (imageView7 != null) {
                                                                        id = R.id.radio_toolbar_current_position;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.radio_toolbar_current_position);
                                                                        if (textView3 != null) {
                                                                            id = R.id.radio_toolbar_masthead;
                                                                            ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.radio_toolbar_masthead);
                                                                            if (imageView8 != null) {
                                                                                id = R.id.radio_toolbar_title;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.radio_toolbar_title);
                                                                                if (textView4 != null) {
                                                                                    id = R.id.radio_toolbar_toc;
                                                                                    ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(viewInflate, R.id.radio_toolbar_toc);
                                                                                    if (imageView9 != null) {
                                                                                        id = R.id.toolbar;
                                                                                        // The toolbar must exist but is not kept: the
                                                                                        // binding constructor receives no reference to it.
                                                                                        if ((Toolbar) ViewBindings.findChildViewById(viewInflate, R.id.toolbar) != null) {
                                                                                            // The binding is built only when all twenty-one
                                                                                            // lookups succeed, with the root cast to
                                                                                            // FrameLayout; a layout whose root has another type
                                                                                            // fails here with ClassCastException.
                                                                                            return new FragmentRadioBinding((FrameLayout) viewInflate, viewSwitcher, dotPager, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, progressBar, linearLayout, relativeLayout, textView, textView2, seekBar, linearLayout2, imageView7, textView3, imageView8, textView4, imageView9);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName gives the full package:type/entry
        // name of the id that was being searched.
        String resourceName = viewInflate.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException with that name appended, so inflation
        // never yields a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
