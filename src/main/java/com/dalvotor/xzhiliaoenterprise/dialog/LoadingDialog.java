/*
 * An untitled dialog whose only content is the loading layout, on a see-through window.
 */
package com.dalvotor.xzhiliaoenterprise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.dalvotor.xzhiliaoenterprise.R;

/**
 * A spinner shown while a request runs. Back cancels it (and so runs any dismiss listener); a
 * touch outside does not.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // The transparent background removes the default dialog frame, so only the layout's own
        // content shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only touch-outside is turned off; cancelable stays at the Dialog default, so back still
        // cancels.
        setCanceledOnTouchOutside(false);
    }
}
