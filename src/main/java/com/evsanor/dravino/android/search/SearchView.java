/*
 * Implements a search bar as a RelativeLayout. The constructor reads theme attributes into colors,
 * drawables and flags, and then, unless inflation is deferred, inflateViews builds the child views
 * and wires their listeners. Each text change drives updateColors and updateSearchBackVisibility,
 * which restyle the edit frame and switch the back, magnifier and clear icons from the iconified
 * flag, focus and text length. Submitting goes through submitQuery to the QueryTextListener, which
 * by default is a SearchViewQueryListener that saves the query. Closing goes through
 * onCloseAction. Many methods dereference searchEdit, so inflateViews must have run before they
 * are called.
 */
package com.evsanor.dravino.android.search;

import app.di.AppContainer;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.search2.SearchAdapter;
import app.search2.SearchEditorActionListener;
import app.search2.SearchHistoryWriter;
import app.search2.SearchItemClickListener;
import app.search2.SearchResultsAdapter;
import app.textview.TextViewDialog;
import app.ui.SafePopupWindow;

import util.DeviceUtils;
import common.Styleables;

import com.evsanor.eldoradonewstimes.android.R;

import java.lang.reflect.Field;

import logging.Log2;

import utils.ContextUtils;

public class SearchView
    extends RelativeLayout
{

    /**
     * Callback that onCloseAction runs only when it is called with isSearchClosed true, which is
     * what the back control passes.
     */
    public static class CloseListener
    {

        public void onSearchClosed()
        {
            throw null;
        }
    }

    /**
     * Base listener with hooks to override: onQueryChanged fires on each change to non-empty text,
     * and onQuerySubmit fires from submitQuery for non-empty text. Its boolean result is not read
     * here.
     */
    public static class QueryTextListener
    {

        public void onQueryChanged()
        {
        }

        public boolean onQuerySubmit(String s)
        {
            throw null;
        }

        public QueryTextListener()
        {
        }
    }


    public static final int NO_OP_INDEX = 0;
    public boolean alwaysShowBack;
    public Drawable backgroundAlternate;
    public Drawable backgroundFocused;
    public Drawable backgroundNormal;
    public int hintColor;
    public int hintColorFocused;
    public int accentColor;
    public boolean tintEnabled;
    /** Overlay behind the search field that its host shows while searching; null when the host has none. */
    public View tintView;
    public boolean useSearchArrowIcon;
    public boolean compactIcon;
    public boolean keepIconVisible;
    public CloseListener closeListener;
    /**
     * When true, onCloseAction iconifies whatever the text is; when false, it iconifies only an
     * empty query. Both cases also need iconifiedByDefault.
     */
    public boolean closeWhenEmpty = true;
    public View dropdownAnchor;
    public View editFrame;
    public boolean iconified;
    public boolean iconifiedByDefault = true;
    /**
     * Destroyed and set to null when the view leaves the window.
     */
    public TextViewDialog destroyable;
    public QueryTextListener queryTextListener;
    public boolean resetTextOnBack;
    public SearchHistoryWriter searchController;
    public SearchAutoComplete searchEdit;
    public ImageView searchIcon;
    public ImageView searchMagIcon;
    public ImageView searchClose;
    public View searchBackParent;
    public boolean showVoiceButton = false;
    public int textColor;
    public int textColorFocused;
    /**
     * A QueryClearedRunnable posted when the text becomes empty; the next text change removes it,
     * so only the latest empty state runs it.
     */
    public Runnable pendingClearRunnable;
    public String queryText = "";

    public SearchView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        // Layout editor previews skip attribute reading and inflation, so the fields keep their
        // defaults and searchEdit stays null.
        if (isInEditMode())
            return;
        TypedArray typedarray = context.getTheme().obtainStyledAttributes(attributeset, Styleables.SEARCH_VIEW, 0, 0);
        Drawable drawable = null;
        boolean deferInflate;
        try
        {
            // One drawable at index 5 is the fallback for all three backgrounds; indices 4, 3 and
            // 6 below can override each one separately.
            if (typedarray.hasValue(5))
                drawable = typedarray.getDrawable(5);
            backgroundAlternate = drawable;
            backgroundFocused = drawable;
            backgroundNormal = drawable;
            // Without the attribute the text color is white (-1 as ARGB), and the focused text
            // color below defaults to opaque black.
            if (typedarray.hasValue(16))
                textColor = typedarray.getColor(16, 0);
            else
                textColor = -1;
            if (typedarray.hasValue(15))
                textColorFocused = typedarray.getColor(15, 0);
            else
                textColorFocused = -16777216;
            if (typedarray.hasValue(4))
                backgroundNormal = typedarray.getDrawable(4);
            if (typedarray.hasValue(3))
                backgroundFocused = typedarray.getDrawable(3);
            if (typedarray.hasValue(6))
                backgroundAlternate = typedarray.getDrawable(6);
            hintColor = typedarray.getColor(11, getResources().getColor(R.color.search_hint_color));
            hintColorFocused = typedarray.getColor(10, getResources().getColor(R.color.search_hint_color_focused));
            // The accent falls back to the hint color, so icons are tinted like the hint unless an
            // accent is given.
            if (typedarray.hasValue(12))
                accentColor = typedarray.getColor(12, 0);
            else
                accentColor = hintColor;
            tintEnabled = typedarray.getBoolean(8, false);
            if (typedarray.hasValue(7))
                setBackgroundDrawable(typedarray.getDrawable(7));
            compactIcon = typedarray.getBoolean(13, false);
            // With deferInflate the view stays empty, and the owner must call inflateViews itself
            // before using anything that touches searchEdit.
            deferInflate = typedarray.getBoolean(14, false);
            useSearchArrowIcon = typedarray.getBoolean(2, false);
            keepIconVisible = typedarray.getBoolean(1, false);
            alwaysShowBack = typedarray.getBoolean(0, false);
            showVoiceButton = typedarray.getBoolean(9, false);
        }
        finally
        {
            // Recycled in finally, so the TypedArray is released even if a getter throws.
            typedarray.recycle();
        }
        if (!deferInflate)
            inflateViews();
    }

    /**
     * Moves focus to editFrame instead of just clearing it, so focus stays inside this view.
     * Returns whether the field had focus beforehand.
     */
    public final boolean clearFocusAndHideKeyboard()
    {
        boolean focused = searchEdit.isFocused();
        if (focused)
            editFrame.requestFocus();
        ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        return focused;
    }

    /**
     * Example: with closeWhenEmpty false, resetTextOnBack true and query "abc", a back tap leaves
     * the bar expanded, then empties the text without submitting, because setQuery only submits
     * non-empty text.
     */
    public final void onCloseAction(boolean isSearchClosed)
    {
        boolean flag1 = closeWhenEmpty;
        clearFocusAndHideKeyboard();
        // Checked before the text reset below, so a query cleared on this call still counts as
        // non-empty when deciding to iconify.
        if (iconifiedByDefault && (flag1 || TextUtils.isEmpty(getQuery())))
            setIconified(true);
        if (isSearchClosed && resetTextOnBack && !TextUtils.isEmpty(getQuery()))
            setQuery("", true);
        if (closeListener != null && isSearchClosed)
            closeListener.onSearchClosed();
        updateSearchBackVisibility();
    }

    /**
     * The keyboard and dropdown close even for empty text; the listener and then the analytics
     * tracker run only for non-empty text.
     */
    public final void submitQuery()
    {
        clearFocusAndHideKeyboard();
        showSuggestions(false);
        if (queryTextListener != null && !TextUtils.isEmpty(getQuery()))
        {
            queryTextListener.onQuerySubmit(getQuery());
            AppContainer.getInstance().analyticsTracker.trackSearch(getQuery());
        }
    }

    public Activity getActivity()
    {
        return ContextUtils.getActivity(getContext());
    }

    public String getQuery()
    {
        return searchEdit.getText().toString();
    }

    public SearchHistoryWriter getSearchController()
    {
        return searchController;
    }

    public SearchResultsAdapter getSuggestionAdapter()
    {
        // Returns null when no adapter is set.
        return (SearchResultsAdapter)searchEdit.getAdapter();
    }

    public TextView getTextView()
    {
        return searchEdit;
    }

    /**
     * Builds the children once; a second call throws because searchEdit is already set.
     */
    public final void inflateViews()
    {
        if (searchEdit != null)
            throw new RuntimeException("SearchView is already inflated");
        LayoutInflater.from(getContext()).inflate(R.layout.pr_search_view, this);
        searchEdit = (SearchAutoComplete)findViewById(R.id.searchEdit);
        int i;
        // The dropdown's PopupWindow is not exposed, so it is reached through the private mPopup fields
        try
        {
            Field field = AutoCompleteTextView.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            ListPopupWindow listpopupwindow = (ListPopupWindow)field.get(searchEdit);
            Field field1 = ListPopupWindow.class.getDeclaredField("mPopup");
            field1.setAccessible(true);
            SafePopupWindow.installScrollWorkaround((PopupWindow)field1.get(listpopupwindow));
        }
        catch (Throwable throwable)
        {
            // Reflection failures are only logged, and setup continues without the scroll
            // workaround.
            Log2.error(throwable);
        }
        // On phones the dropdown is pulled up by 2 dp, e.g. a density of 3.0 gives an offset of -6
        // px; tablets use 0.
        if (DeviceUtils.isTablet())
            i = 0;
        else
            i = -(int)(2 * DeviceUtils.density);
        searchEdit.setDropDownVerticalOffset(i);
        searchEdit.setDropDownBackgroundResource(android.R.color.white);
        searchEdit.setSearchView(this);
        searchEdit.setLoadingIndicator(findViewById(R.id.loading_indicator));
        searchEdit.setThreshold(0);
        searchEdit.setOnItemClickListener(new SearchItemClickListener(this));
        // The back control is wired only on phones or when alwaysShowBack is set; otherwise
        // searchBackParent stays null, which updateSearchBackVisibility checks for.
        if (!DeviceUtils.isTablet() || alwaysShowBack)
        {
            ImageView imageview = (ImageView)findViewById(R.id.searchBack);
            int j;
            if (useSearchArrowIcon)
                j = R.drawable.ic_search_arrow_back_black_24dp;
            else
                j = R.drawable.ic_arrow_back_black_24dp;
            imageview.setImageResource(j);
            int k;
            if (tintEnabled)
                k = accentColor;
            else
                k = getResources().getColor(R.color.menu_list_item_text_disabled);
            imageview.setColorFilter(k, PorterDuff.Mode.SRC_ATOP);
            searchBackParent = findViewById(R.id.searchBackParent);
            searchBackParent.setOnClickListener(view -> onCloseAction(true));
        }
        editFrame = findViewById(R.id.editFrame);
        searchIcon = (ImageView)findViewById(R.id.searchIcon);
        searchMagIcon = (ImageView)findViewById(R.id.searchMagIcon);
        searchClose = (ImageView)findViewById(R.id.searchClose);
        // The clear button empties the text without submitting.
        searchClose.setOnClickListener(view -> setQuery("", false));
        searchIcon.setOnClickListener(view -> setIconified(false));
        searchEdit.clearFocus();
        searchEdit.setTextColor(textColor);
        if (compactIcon)
        {
            // Compact mode shrinks the magnifier to 14 dp square with a 16 dp left margin,
            // converted to pixels by density.
            searchMagIcon.getLayoutParams().width = searchMagIcon.getLayoutParams().height = (int)(14 * DeviceUtils.density);
            ((ViewGroup.MarginLayoutParams)searchMagIcon.getLayoutParams()).leftMargin = (int)(16 * DeviceUtils.density);
        }
        editFrame.setBackgroundDrawable(backgroundNormal);
        // Tablets never start iconified. Phones set the hint color here, because updateColors
        // restyles only on phones.
        if (DeviceUtils.isTablet())
            setIconifiedByDefault(false);
        else
            searchEdit.setHintTextColor(hintColor);
        searchEdit.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable editable)
            {
            }

            public void beforeTextChanged(CharSequence charsequence, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence charsequence, int start, int before, int count)
            {
                // Cancels any earlier pending clear, so a quick delete and retype does not run it.
                if (pendingClearRunnable != null)
                {
                    removeCallbacks(pendingClearRunnable);
                    pendingClearRunnable = null;
                }
                updateColors();
                updateSearchBackVisibility();
                if (charsequence.length() == 0)
                {
                    // Runs later on the UI thread, after this callback returns, and is kept in the
                    // field so that the next change can cancel it.
                    post(pendingClearRunnable = new QueryClearedRunnable(SearchView.this));
                } else
                {
                    if (queryTextListener != null)
                    {
                        charsequence.toString();
                        queryTextListener.onQueryChanged();
                    }
                }
            }
        });
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        setSearchIcon(accentColor);
        searchMagIcon.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        ImageView imageview1 = searchClose;
        int l;
        if (DeviceUtils.isTablet() || tintEnabled)
            l = accentColor;
        else
            l = getResources().getColor(R.color.menu_list_item_text_disabled);
        imageview1.setColorFilter(l, PorterDuff.Mode.SRC_ATOP);
        searchController = new SearchHistoryWriter();
        // The null calls go through the same reset path as later swaps, before the default
        // listener and adapter are installed.
        setSuggestionAdapter(null);
        setOnQueryTextListener(null);
        setOnQueryTextListener(new SearchViewQueryListener(this));
        setSuggestionAdapter(new SearchAdapter(this));
    }

    /**
     * Both branches need focus, so the result is true exactly when the field is focused.
     */
    public final boolean isFocusedAndExpanded()
    {
        int i;
        if (iconified && !searchEdit.isFocused())
            i = 0;
        else
            i = 1;
        return i != 0 && searchEdit.isFocused();
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent keyevent)
    {
        // The back key (code 4) on release (action 1) with empty text collapses the bar before the
        // input method handles the key.
        if (iconifiedByDefault && getQuery().length() == 0 && keyevent.getKeyCode() == 4 && keyevent.getAction() == 1)
            setIconified(true);
        return super.dispatchKeyEventPreIme(keyevent);
    }

    public void setDropDownWidth(int i)
    {
        searchEdit.setDropDownWidth(i);
    }

    public void setHint(String s)
    {
        searchEdit.setHint(s);
    }

    /**
     * Iconified shows the search icon as VISIBLE and hides editFrame as INVISIBLE, which keeps its
     * layout space; expanded does the reverse.
     */
    public void setIconified(boolean flag)
    {
        iconified = flag;
        ImageView imageview = searchIcon;
        int i;
        int j;
        if (flag)
            i = 0;
        else
            i = 4;
        imageview.setVisibility(i);
        View view = editFrame;
        if (flag)
            j = 4;
        else
            j = 0;
        view.setVisibility(j);
        updateSearchBackVisibility();
    }

    public void setIconifiedByDefault(boolean flag)
    {
        iconifiedByDefault = flag;
        setIconified(flag);
    }

    public void setListener(CloseListener closelistener)
    {
        closeListener = closelistener;
    }

    public void setOnQueryTextListener(QueryTextListener querytextlistener)
    {
        queryTextListener = querytextlistener;
    }

    /**
     * Setting the text fires the text watcher. The caret moves to the end unless the text is null,
     * and the text is submitted only when flag is set and the text is non-empty.
     */
    public void setQuery(CharSequence charsequence, boolean flag)
    {
        searchEdit.setText(charsequence);
        if (charsequence != null)
            searchEdit.setSelection(charsequence.length());
        if (flag && !TextUtils.isEmpty(charsequence))
            submitQuery();
    }

    public void setResetTextOnBack(boolean flag)
    {
        resetTextOnBack = flag;
    }

    public void setSearchIcon(int i)
    {
        searchIcon.setColorFilter(i, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The outgoing adapter gets onReset only when a different adapter replaces it. The dropdown
     * reopens if the new adapter has rows and the field is focused.
     */
    public void setSuggestionAdapter(SearchResultsAdapter searchresultsadapter)
    {
        if (searchEdit.getAdapter() instanceof SearchResultsAdapter && searchresultsadapter != searchEdit.getAdapter())
            ((SearchResultsAdapter)searchEdit.getAdapter()).onReset();
        searchEdit.setAdapter(searchresultsadapter);
        if (searchresultsadapter != null && !searchresultsadapter.isEmpty() && isFocusedAndExpanded())
            searchEdit.showDropDown();
    }

    /** Loads the suggestions again for the text now in the field (a header row was tapped). */
    public final void refreshSearchQuery()
    {
        if (getSuggestionAdapter() != null)
            searchEdit.refreshSuggestions();
    }

    /**
     * Showing also reloads suggestions for the current text when an adapter is set; hiding only
     * dismisses the dropdown.
     */
    public final void showSuggestions(boolean flag)
    {
        if (flag)
        {
            searchEdit.showDropDown();
            if (getSuggestionAdapter() != null)
                searchEdit.refreshSuggestions();
        } else
        {
            searchEdit.dismissDropDown();
        }
    }

    public final void updateColors()
    {
        boolean flag = searchEdit.getText().length() <= 0;
        boolean flag1 = false;
        if (!flag)
            flag1 = true;
        boolean flag2;
        // flag2 means active: not iconified, and either focused or holding text. Example:
        // expanded, unfocused, text "a" gives the alternate background with the focused text
        // color; expanded, unfocused and empty gives the normal background.
        if (iconified || !searchEdit.isFocused() && !flag1)
            flag2 = false;
        else
            flag2 = true;
        if (!DeviceUtils.isTablet())
        {
            Drawable drawable;
            int i;
            if (flag2)
            {
                if (searchEdit.isFocused())
                    drawable = backgroundFocused;
                else
                    drawable = backgroundAlternate;
            } else
            {
                drawable = backgroundNormal;
            }
            editFrame.setBackgroundDrawable(drawable);
            SearchAutoComplete searchautocomplete = searchEdit;
            if (flag2)
                i = textColorFocused;
            else
                i = textColor;
            searchautocomplete.setTextColor(i);
            searchEdit.setHintTextColor(searchEdit.isFocused() ? hintColorFocused : hintColor);
        }
        ImageView imageview = searchClose;
        int j;
        // On every device the clear button is GONE for empty text and VISIBLE otherwise.
        if (searchEdit.getText().length() <= 0)
            j = 8;
        else
            j = 0;
        imageview.setVisibility(j);
    }

    /**
     * When the field is focused, holds text, or keepIconVisible is set, the back control shows and
     * the magnifier becomes INVISIBLE; otherwise back is GONE and the magnifier shows. Tablets
     * without alwaysShowBack are left unchanged.
     */
    public final void updateSearchBackVisibility()
    {
        if (!DeviceUtils.isTablet() || alwaysShowBack)
        {
            int i;
            ImageView imageview;
            if (keepIconVisible || searchEdit.isFocused() || searchEdit.getText().length() > 0)
                i = 1;
            else
                i = 0;
            if (searchBackParent != null)
            {
                View view = searchBackParent;
                int j;
                if (i != 0)
                    j = 0;
                else
                    j = 8;
                view.setVisibility(j);
            }
            imageview = searchMagIcon;
            byte byte0;
            if (i != 0)
                byte0 = 4;
            else
                byte0 = 0;
            imageview.setVisibility(byte0);
        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        // Releases the dialog and detaches the adapter, which triggers its onReset, before the
        // superclass detach runs.
        if (destroyable != null)
        {
            destroyable.destroy();
            destroyable = null;
        }
        // Guards views that were deferred or in edit mode, where inflateViews never ran.
        if (searchEdit != null)
        {
            searchEdit.dismissDropDown();
            setSuggestionAdapter(null);
        }
        super.onDetachedFromWindow();
    }

}
