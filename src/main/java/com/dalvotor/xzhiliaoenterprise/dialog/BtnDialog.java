/*
 * Fills the two-button layout with a title, a message and the button texts, hiding or defaulting
 * buttons by which arguments are null.
 */
package com.dalvotor.xzhiliaoenterprise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalvotor.xzhiliaoenterprise.R;

/**
 * A message with one or two buttons (layout dialog_btn).
 */
public class BtnDialog extends Dialog {

    /**
     * A notice: the one button closes it.
     */
    public BtnDialog(Context context, String message) {
        // A notice with the default title and ok text, no second button, and an ok button that
        // only closes.
        this(context, "提示", message, "确定", null, null, null);
    }

    /**
     * The button listeners decide themselves whether the dialog closes. A null cancelText hides
     * the second button; a null listener makes its button just close the dialog.
     */
    public BtnDialog(Context context, String title, String message, String okText, String cancelText,
                     View.OnClickListener okListener, View.OnClickListener cancelListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_btn);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.message)).setText(message);
        TextView ok = findViewById(R.id.ok);
        ok.setText(okText);
        // A supplied listener replaces closing, so it must call dismiss() itself if the dialog
        // should go away.
        ok.setOnClickListener(okListener != null ? okListener : dismissOnClick());
        TextView cancel = findViewById(R.id.cancel);
        if (cancelText == null) {
            // With no text the second button is hidden and its listener is ignored.
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setText(cancelText);
            cancel.setOnClickListener(cancelListener != null ? cancelListener : dismissOnClick());
        }
    }

    /**
     * A new listener per button; each one closes this dialog.
     */
    private View.OnClickListener dismissOnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }
}
