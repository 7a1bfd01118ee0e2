package com.evsanor.dravino.android.accounts.payment.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import com.evsanor.eldoradonewstimes.android.R;

import listeners.SpinnerClickListener;
import listeners.SpinnerDismissListener;
import listeners.SpinnerFocusListener;
import listeners.SpinnerItemClickListener;
import listeners.SpinnerLayoutListener;

/**
 * A form field that looks like an edit text and picks its value from a list popup, as a spinner
 * does (country, expiry month, ...). The inner input view (id spinner_view) shows the selected
 * item's text; a click opens the popup, a picked item becomes the selection.
 */
public class EditTextSpinner extends FrameLayout {
    /** The read-only text field that shows the selection and opens the popup. */
    public EditText inputView;
    public ListPopupWindow popup;
    /** Told of focus changes of the field, with this spinner as the view. */
    public OnFocusChangeListener onFocusChangeListener;
    /** Told when an item of the popup is picked, before the selection changes. */
    public AdapterView.OnItemClickListener onItemClickListener;
    public ListAdapter adapter;
    public int selectedPosition = -1;

    public EditTextSpinner(Context context) {
        super(context);
        init(context);
    }

    public EditTextSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inputView = new EditText(context);
        inputView.setId(R.id.spinner_view);
        inputView.setInputType(InputType.TYPE_NULL);
        inputView.setKeyListener(null);
        inputView.setCursorVisible(false);
        addView(inputView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new SpinnerItemClickListener(this));
        popup.setOnDismissListener(new SpinnerDismissListener(this, inputView));

        inputView.setOnClickListener(new SpinnerClickListener(this, inputView));
        inputView.setOnFocusChangeListener(new SpinnerFocusListener(this));
        addOnLayoutChangeListener(new SpinnerLayoutListener(this, inputView));
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        popup.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Kept here rather than on this view: the inner field reports its focus changes to it. */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        onFocusChangeListener = listener;
    }

    /** Makes the item at position the selection and shows its text in the field. */
    public void setSelection(int position) {
        selectedPosition = position;
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            Object item = adapter.getItem(position);
            inputView.setText(item == null ? "" : item.toString());
        } else {
            inputView.setText("");
        }
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public Object getSelectedItem() {
        if (adapter == null || selectedPosition < 0 || selectedPosition >= adapter.getCount()) {
            return null;
        }
        return adapter.getItem(selectedPosition);
    }
}
