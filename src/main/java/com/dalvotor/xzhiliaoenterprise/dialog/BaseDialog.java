/*
 * Builds list dialogs and a version notice. A constructor either leaves the content empty for a
 * builder method or fills it through setList. Each builder method replaces the content view and
 * returns this, so the caller can chain show(). In createImageSourceDialog the two rows become
 * gallery or camera activity starts, whose results return to the given activity under the request
 * codes.
 */
package com.dalvotor.xzhiliaoenterprise.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvotor.xzhiliaoenterprise.R;

import java.io.File;

/**
 * A titled list of choices (layout dialog_list, rows listitem_dialog). Choosing a row closes the
 * dialog, then the listener runs.
 */
public class BaseDialog extends Dialog {
    /**
     * Request codes the caller's onActivityResult tells apart (ImproveUserInfoActivity).
     */
    public static final int REQUEST_GALLERY = 1001;
    public static final int REQUEST_CAMERA = 1002;

    /**
     * Leaves the content empty; a builder method must fill it before show().
     */
    public BaseDialog(Activity activity) {
        super(activity);
        // The window feature must be requested before any setContentView, which is why every
        // constructor does this first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog(Context context, String title, ListAdapter adapter,
                      AdapterView.OnItemClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setList(title, adapter, listener);
    }

    /**
     * Gallery (result 1001, the picked image in the result's data) or camera (result 1002, the
     * photo written to photoPath).
     */
    public BaseDialog createImageSourceDialog(final Activity activity, final String photoPath) {
        // Row order matters: the listener treats position 0 as the gallery and any other position
        // as the camera.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.listitem_dialog,
                new String[]{"从相册选择", "拍照"});
        setList("选择图片", adapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    // Picks one item from the shared image collection; the result intent's data is
                    // the picked image's content URI.
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    activity.startActivityForResult(intent, REQUEST_GALLERY);
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT the camera writes the photo to photoPath rather than
                    // returning it in the result, so the caller reads that file.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
                    activity.startActivityForResult(intent, REQUEST_CAMERA);
                }
            }
        });
        return this;
    }

    /**
     * The version and its notes, with one button that closes the dialog (layout dialog_btn).
     */
    public BaseDialog showVersionInfo(String version, String text) {
        // Replaces any list set earlier; the title and message views are found in this new layout.
        setContentView(R.layout.dialog_btn);
        ((TextView) findViewById(R.id.title)).setText("版本 " + version);
        ((TextView) findViewById(R.id.message)).setText(text);
        TextView ok = findViewById(R.id.ok);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The layout has two buttons, and hiding cancel leaves only the closing ok button.
        findViewById(R.id.cancel).setVisibility(View.GONE);
        return this;
    }

    private void setList(String title, ListAdapter adapter, final AdapterView.OnItemClickListener listener) {
        // Every call replaces the content, so the title and list are looked up in the freshly set
        // view.
        setContentView(R.layout.dialog_list);
        ((TextView) findViewById(R.id.title)).setText(title);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the listener runs, so an activity or dialog the
                // listener opens appears over a closed dialog. The listener must not be null.
                dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
    }
}
