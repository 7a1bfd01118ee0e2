/*
 * Builds a search bar from an inflated layout that holds an edit field, a leading icon, a close
 * button and a loading indicator. The leading icon switches between a search glass and a back
 * arrow. The two-argument constructor first reads styling from XML attributes, then inflates the
 * layout and wires the field's focus, text, editor-action and key callbacks to the optional
 * SearchListener, and updateIcons restyles the field after each focus or text change. The view
 * fields are lateinit and are assigned only in that constructor, so every other method depends on
 * it having run. Keyboard display and some icon refreshes are deferred through a main-looper
 * Handler.
 */
package com.evsanor.dravino.android.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.evsanor.eldoradonewstimes.android.R
import util.DeviceUtils

class SearchView : RelativeLayout {
    /**
     * Callbacks for the owner, each made only when listener is non-null. onQueryChanged can fire
     * more than once for one edit, because both the text watcher and the key listener report the
     * query.
     */
    interface SearchListener {
        fun onBackClicked()
        fun onCloseClicked()
        fun onQueryChanged(query: String)
        fun onSearchSubmitted()
    }

    companion object {
        /** The search view type used unless a caller picks another. */
        const val DEFAULT_TYPE = 0

        /** No flags: the plain search view. */
        const val DEFAULT_FLAGS = 0
    }

    var listener: SearchListener? = null

    lateinit var searchEditText: EditText
    private lateinit var progressIndicator: View

    private var unfocusedBackground: Drawable? = null
    private var focusedBackground: Drawable? = null

    private var textColor = 0
    private var hintColor = 0
    private var iconTint = 0

    /**
     * The arrow appears for an active field only while this is true, while forceShowBackIcon shows
     * it whether or not the field is active.
     */
    var showBackIcon: Boolean = true
    var forceShowBackIcon: Boolean = false

    /**
     * Moves the cursor to the end of the new text, so "abc" puts it at 3, while null empties the
     * field and puts it at 0.
     */
    fun setText(text: String?) {
        searchEditText.setText(text)
        searchEditText.setSelection(text?.length ?: 0)
    }

    lateinit var searchMagIcon: ImageView
    private lateinit var searchClose: ImageView

    /**
     * Clearing focus fires the focus listener, which already refreshes the icons. When the
     * keyboard is also hidden, updateIcons runs again from a posted message, after this call has
     * returned.
     */
    fun clearSearchFocus(hideKeyboard: Boolean = false) {
        searchEditText.clearFocus()
        if (hideKeyboard) {
            hideKeyboard()
            handler.post { updateIcons() }
        }
    }

    fun dismissIfFocused() {
        if (searchEditText.hasFocus()) {
            clearSearchFocus(true)
        }
    }

    /**
     * Created during construction, before the constructor body runs, so it is ready for any later
     * call.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchEditText.windowToken, 0)
    }

    /**
     * Focus is taken at once, but the soft keyboard is requested 300 ms later from the main-looper
     * handler.
     */
    fun requestSearchFocus() {
        searchEditText.requestFocus()
        handler.postDelayed({
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT)
        }, 300)
    }

    /**
     * The field counts as active when it has focus or holds text, so an unfocused field holding
     * "ab" is active and an unfocused empty one is not. An active field takes focusedBackground.
     * The arrow, tinted with iconTint, shows when forceShowBackIcon is set, or when the field is
     * active and showBackIcon is true. Otherwise the search icon is shown, tinted with hintColor.
     */
    fun updateIcons() {
        val shouldShowArrow = searchEditText.hasFocus() || searchEditText.text?.length ?: 0 > 0

        searchEditText.background = if (shouldShowArrow) focusedBackground else unfocusedBackground

        if (forceShowBackIcon || (shouldShowArrow && showBackIcon)) {
            searchMagIcon.setImageResource(R.drawable.ic_arrow_back_black_24dp)
            searchMagIcon.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP)
        } else {
            searchMagIcon.setImageResource(R.drawable.ic_search)
            searchMagIcon.setColorFilter(hintColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * The close button shows only when no load is running and the field has text.
     * setInProgress(false) with "ab" shows it, and setInProgress(true) hides it whatever the text.
     */
    fun setInProgress(inProgress: Boolean) {
        progressIndicator.visibility = if (inProgress) View.VISIBLE else View.GONE
        searchClose.visibility = if (!inProgress && searchEditText.text.length > 0) View.VISIBLE else View.GONE
    }

    // Constructors

    /**
     * Simple public constructor to allow instantiation of this view in code.
     *
     * @param context  Context required for theme attributes and resources.
     * @param attrs    View attributes.
     * @param defStyle Default style set in the theme.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1) {
        // Attributes are read by position in the SearchView styleable array. recycle sits in
        // finally so the TypedArray is released even if a read throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.SearchView, 0, 0).apply {
            try {
                // The unfocused background falls back to search_white_bg when the attribute is
                // missing or yields null. The focused one starts as the same drawable and changes
                // only if its own attribute is set below.
                unfocusedBackground = (if (hasValue(5)) {
                    getDrawable(5)
                } else {
                    null
                }) ?: resources.getDrawable(R.drawable.search_white_bg, null)
                focusedBackground = unfocusedBackground

                // With no text colour attribute, the colour follows the theme that DeviceUtils
                // reports: black on a light theme, white otherwise.
                textColor = if (hasValue(16)) {
                    getColor(16, 0)
                } else if (DeviceUtils.isLightTheme()) {
                    Color.BLACK
                } else {
                    Color.WHITE
                }

                if (hasValue(4)) {
                    unfocusedBackground = getDrawable(4)
                }

                if (hasValue(3)) {
                    focusedBackground = getDrawable(3)
                }

                if (hasValue(6)) {
                    getDrawable(6)
                } else {
                    null
                }

                hintColor =
                    getColor(11, resources.getColor(R.color.search_hint_color))

                val hintColorFocused = getColor(
                    10,
                    resources.getColor(R.color.search_hint_color_focused)
                )

                iconTint = if (hasValue(12)) {
                    getColor(12, 0)
                } else {
                    ContextCompat.getColor(context, R.color.local_store_search_back_icon_color)
                }

                // This sets the background of the whole SearchView, not of the edit field.
                if (hasValue(7)) {
                    background = getDrawable(7)
                }
            } finally {
                this@apply.recycle()
            }
        }
        // Inflation comes after the attribute block, so the views found here can take the colours
        // and drawables just read.
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.publication_search_view, this)
        searchEditText = rootView.findViewById<EditText>(R.id.et_search_view)!!
        searchClose = rootView.findViewById<ImageView>(R.id.searchClose)!!
        searchMagIcon = rootView.findViewById<ImageView>(R.id.search_mag_icon)!!
        progressIndicator = rootView.findViewById<View>(R.id.loading_indicator)!!
        searchEditText.background = unfocusedBackground
        searchMagIcon.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP)
        // The close button shares the icon tint only when this boolean resource is true, and
        // otherwise keeps the tint the layout gives it.
        if (resources.getBoolean(R.bool.publications_search_tint_close_button)) {
            searchClose.setColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP)
        }
        searchEditText.setTextColor(textColor)
        searchEditText.setHintTextColor(hintColor)
        searchEditText.hint = context.getString(R.string.search_local_store) + "..."
        // setOnBackClickListener replaces this handler.
        searchMagIcon.setOnClickListener { listener?.onBackClicked() }
        // Runs on both gaining and losing focus, calling onSearchSubmitted each time before
        // refreshing the icons.
        searchEditText.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            listener?.onSearchSubmitted()
            updateIcons()
        }
        searchClose.setOnClickListener {
            searchEditText.setText("")
            listener?.onCloseClicked()
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Fires for every change, including those made by setText and by the close button. The
            // close button's visibility follows the text here, whatever setInProgress last set.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                searchClose.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                listener?.onQueryChanged(s.toString())
                updateIcons()
            }
        })
        // Only the IME search action is consumed. Returning false for any other action leaves it
        // to the default handling.
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                listener?.onSearchSubmitted()
                true
            } else {
                false
            }
        }
        // Reports the current text on every key event, down and up alike, so the same query may be
        // reported several times.
        searchEditText.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            listener?.onQueryChanged(searchEditText.text.toString())
            keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_UP
        })
    }

    /**
     * Replaces the constructor's click handler, so the icon no longer calls
     * listener.onBackClicked.
     */
    fun setOnBackClickListener(action: () -> Unit) {
        searchMagIcon.setOnClickListener {
            action()
        }
    }

    /**
     * Replaces the constructor's click handler, so tapping close no longer clears the text or
     * calls listener.onCloseClicked. The action must do both if they are still needed.
     */
    fun setOnCloseClickListener(action: () -> Unit) {
        searchClose.setOnClickListener {
            action()
        }
    }

    fun setHint(resId: Int) {
        searchEditText.setHint(resId)
    }
}
