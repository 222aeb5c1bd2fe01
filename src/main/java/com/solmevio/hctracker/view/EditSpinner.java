package com.solmevio.hctracker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.ListPopupWindow;

/**
 * A text field with a drop-down list of choices (the point codes): touching the field opens the
 * list, picking an item puts its text in the field. While editable the text can also be typed;
 * when not editable only the list sets it.
 */
public class EditSpinner extends AppCompatEditText {

    private final ListPopupWindow popup;
    private ListAdapter adapter;
    private boolean editable = true;

    public EditSpinner(Context context) {
        this(context, null);
    }

    public EditSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public EditSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            selectItem(position);
            popup.dismiss();
        });
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        popup.setAdapter(adapter);
    }

    /** Puts the text of the item at position in the field (ignored when out of range). */
    public void selectItem(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) return;
        Object item = adapter.getItem(position);
        setText(item == null ? "" : item.toString());
        if (getText() != null) setSelection(getText().length());
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        setFocusable(editable);
        setFocusableInTouchMode(editable);
        setCursorVisible(editable);
    }

    public boolean isEditable() {
        return editable;
    }

    public void showDropDown() {
        if (adapter != null && adapter.getCount() > 0 && !popup.isShowing()) popup.show();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showDropDown();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
