/*
 * Adds no behaviour of its own: each constructor passes its arguments straight to
 * AutoCompleteTextView, so the field handles suggestions, attributes and input exactly as that
 * class does.
 */
package com.dalvotor.xzhiliaoenterprise.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The login form's text field: an AutoCompleteTextView, so it can offer the saved accounts.
 */
public class DeleteEditText extends AutoCompleteTextView {

    public DeleteEditText(Context context) {
        super(context);
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
