/*
 * A settings row that shows a title, an optional description and an optional checkbox. Content
 * comes from XML attributes or from setters, and row clicks and checkbox changes go to two
 * optional lambdas. In init the layout is inflated, the four required views are checked, the
 * binding is built and only then are the attributes applied. Checkbox changes reach
 * checkBoxChangedListener through this class's onCheckedChanged, which setCheckedSilently detaches
 * for one update.
 */
package com.evsanor.dravino.android.settings.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.text.Spanned

import res.Styleable

import com.evsanor.eldoradonewstimes.android.R

import databinding.SettingsItemBinding

class SettingsItemView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attr, defStyle), CompoundButton.OnCheckedChangeListener {

    /**
     * The click listener reads this property on each click, so it can be assigned or replaced
     * after construction.
     */
    var itemClickListener: (() -> Unit)? = null
    /**
     * This receives the new checked state. It is only wired when the checkbox attribute is true,
     * or after setCheckedSilently reattaches it.
     */
    var checkBoxChangedListener: ((Boolean) -> Unit)? = null
    private val binding: SettingsItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_settings_item, this)
        val chkBox = findViewById<CheckBox>(R.id.checkbox)
        val llContainer = findViewById<LinearLayout>(R.id.llContainer)
        val tvDescription = findViewById<TextView>(R.id.tvDescription)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)

        if (chkBox == null || llContainer == null || tvDescription == null || tvTitle == null) {
            // Only the first missing id, checked in this order, is reported, even when several
            // views are absent.
            val missingId: Int = when {
                chkBox == null -> R.id.checkbox
                llContainer == null -> R.id.llContainer
                tvDescription == null -> R.id.tvDescription
                else -> R.id.tvTitle
            }
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        missingId
                    )
                )
            )
        }
        // The binding must exist before setupAttributes runs, because every attribute is applied
        // through it.
        binding = SettingsItemBinding(this, chkBox, llContainer, tvDescription, tvTitle)

        setClickable(true)
        setFocusable(true)
        setBackgroundResource(R.drawable.bg_settings_item)

        if (attr != null) {
            setupAttributes(attr)
        }

        setOnClickListener { itemClickListener?.invoke() }
    }

    private fun setupAttributes(attr: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attr, Styleable.SettingsItemView)
        // Index 2 of Styleable.SettingsItemView is read as the title string, 1 as the description
        // and 0 as the checkbox flag. A value of 0 means unset.
        var textResId = typedArray.getResourceId(2, 0)
        if (textResId != 0) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = context.getString(textResId)
        } else {
            binding.tvTitle.visibility = View.GONE
        }
        // textResId is reused here. From this point it holds the description id, which the padding
        // check below tests.
        textResId = typedArray.getResourceId(1, 0)
        if (textResId != 0) {
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvDescription.text = context.getString(textResId)
        } else {
            binding.tvDescription.visibility = View.GONE
        }
        val showCheckBox =
            typedArray.getBoolean(0, false)
        if (showCheckBox) {
            binding.checkbox.setOnCheckedChangeListener(this)
        } else {
            binding.checkbox.visibility = View.GONE
        }
        // For example, a checkbox row with no description gets margin_2x padding on the left and
        // right and margin_0x5 on the top and bottom. Otherwise the layout's own padding stays.
        if (showCheckBox && textResId == 0) {
            val verticalPadding = resources.getDimensionPixelOffset(R.dimen.margin_0x5)
            val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.margin_2x)
            binding.llContainer
                .setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
        // The TypedArray is recycled only after its last read.
        typedArray.recycle()
    }

    /**
     * This changes only enabled, clickable and focusable state. No listener is removed, so
     * setChecked can still notify checkBoxChangedListener.
     */
    fun setSettingEnabled(settingEnabled: Boolean) {
        isClickable = settingEnabled
        isFocusable = settingEnabled
        binding.tvTitle.isEnabled = settingEnabled
        binding.tvDescription.isEnabled = settingEnabled
        binding.checkbox.isEnabled = settingEnabled
    }

    /**
     * The listener is detached so this change does not reach checkBoxChangedListener. It is then
     * reattached even if the XML attributes hid the checkbox.
     */
    fun setCheckedSilently(checked: Boolean) {
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = checked
        binding.checkbox.setOnCheckedChangeListener(this)
    }

    fun setTitle(title: String) {
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvTitle.text = title
    }

    /**
     * A null value hides the description, while an empty string shows an empty line.
     */
    fun setDescription(description: String?) {
        if (description == null) {
            binding.tvDescription.visibility = View.GONE
        } else {
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvDescription.text = description
        }
    }

    fun setDescription(description: Spanned?) {
        if (description == null) {
            binding.tvDescription.visibility = View.GONE
        } else {
            binding.tvDescription.visibility = View.VISIBLE
            binding.tvDescription.text = description
        }
    }

    /**
     * The description is always made visible. An unknown resId makes getText throw
     * Resources.NotFoundException.
     */
    fun setDescription(resId: Int) {
        binding.tvDescription.apply {
            visibility = View.VISIBLE
            text = resources.getText(resId)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        checkBoxChangedListener?.invoke(isChecked)
    }

    /**
     * Unlike setCheckedSilently, this reaches checkBoxChangedListener when the listener is
     * attached and the state actually changes.
     */
    fun setChecked(isChecked: Boolean) {
        binding.checkbox.isChecked = isChecked
    }

    companion object {
        /** Flags of a plain row (no checkbox, no extra state). */
        @JvmField
        val defaultFlag: Int = 0
    }
}
