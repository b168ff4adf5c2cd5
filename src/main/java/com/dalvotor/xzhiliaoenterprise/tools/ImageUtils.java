/*
 * Image helpers for size-bounded JPEG compression and for decoding bitmaps from files, resources
 * and content URIs. They also resolve a content URI to a file path, create a MediaStore entry to
 * receive a new JPEG, check extensions for image types and save bitmaps as JPEG. compressImage
 * relies on decodeFile, and its 4x downsampling means a compressed image has a quarter of the
 * source's width and height. The methods that read or write files print I/O failures and return
 * null or nothing rather than throwing.
 */
package com.dalvotor.xzhiliaoenterprise.tools;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {

    // 按指定大小压缩图片
    public static void compressImage(Context context, String sourcePath, String targetPath, int compressSize) {
        // compressSize is in kilobytes. A source under compressSize*1024 bytes is copied
        // unchanged. Anything larger is decoded downsampled and re-encoded as JPEG, with quality
        // lowered by 2 from 100 until the output's whole kilobytes are at most compressSize or
        // quality reaches 0. Example: with compressSize 200, an output of 204,900 bytes is
        // accepted, since 204900/1024 = 200.
        try {
            File targetFile = new File(targetPath);
            // Parent directories are created first so that both the plain copy and the JPEG write
            // can open the target.
            if (!targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }
            File sourceFile = new File(sourcePath);
            if (sourceFile.length() < compressSize * 1024) {//小于compressSize kb
                try (InputStream is = new FileInputStream(sourceFile); OutputStream os = new FileOutputStream(targetFile)) {
                    int len = 0;
                    byte[] buffer = new byte[1024];
                    while ((len = is.read(buffer)) > 0) {
                        os.write(buffer, 0, len);
                    }
                }
                return;
            }
            int quality = 100;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();//baos流
            Bitmap image = decodeFile(context, sourcePath);//压缩了
            // If decoding fails, the stream stays empty, the loop ends at once, and an empty
            // target file is written.
            if (image != null) {
                image.compress(Bitmap.CompressFormat.JPEG, quality, baos);//压缩到baos
            }
            while ((baos.toByteArray().length / 1024) > compressSize && quality > 0) {    //循环判断压缩后图片是否大于compressSize kb,大于继续压缩
                baos.reset();//重置baos即清空baos
                quality -= 2;//每次都减少2
                if (image != null) {
                    image.compress(Bitmap.CompressFormat.JPEG, quality, baos);//此处质量压缩到baos中
                }
            }
            FileOutputStream fos = new FileOutputStream(targetFile);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 根据缓存文件获取bitmap
    public static Bitmap decodeFile(Context context, String filePath) {
        // Returns null when the file is missing or cannot be decoded.
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = new FileInputStream(new File(filePath));
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inTempStorage = new byte[100 * 1024];
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inPurgeable = true;
            // inSampleSize 4 scales each side down by 4, so a 4000x3000 photo decodes to 1000x750.
            // RGB_565 then stores it at 2 bytes per pixel, about 1.5 MB instead of 48 MB at full
            // size in ARGB_8888.
            opts.inSampleSize = 4;
            opts.inInputShareable = true;
            bitmap = BitmapFactory.decodeStream(is, null, opts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    // 根据Resources获取bitmap
    public static Bitmap decodeResource(Context context, int resId) {
        // A context that is null or an id of 0 or less returns null without a lookup.
        if (context != null && resId > 0) {
            return BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return null;
    }

    // 根据Resources获取Drawable
    public static Drawable getDrawable(Context context, int resId) {
        if (context != null && resId > 0) {
            return context.getResources().getDrawable(resId);
        }
        return null;
    }

    //根据系统Uri ---> bitmap
    public static Bitmap decodeUri(ContentResolver cr, Uri uri) {
        // Decodes at full size with default options. The stream is closed by try-with-resources,
        // and null comes back on null input or an I/O failure.
        if (cr != null && uri != null) {
            try (InputStream is = cr.openInputStream(uri)) {
                return BitmapFactory.decodeStream(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getPathFromIntent(Activity activity, Intent intent) {
        String path = null;
        // Returns null when there is no intent or it carries no data URI.
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            path = getPathFromUri(activity, uri);
        }
        return path;
    }

    /**
     * File and media URIs, download ids and media document ids are looked up through the DATA
     * column. Primary external-storage documents are built directly, and raw download ids are
     * returned as given. When no row is found or the URI kind is not handled, the URI's own path
     * is returned; non-primary external-storage documents also end in that fallback.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        String uriScheme = uri.getScheme();
        switch (uriScheme) {
            case "file":
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                break;
            case "content":
                String uriAuthority = uri.getHost();
                switch (uriAuthority) {
                    case "media":
                        cursor = context.getContentResolver().query(uri, projection, null, null, null);
                        break;
                    case "com.android.externalstorage.documents":
                        String docId = DocumentsContract.getDocumentId(uri);
                        String[] split = docId.split(":");
                        String storageType = split[0];
                        if ("primary".equalsIgnoreCase(storageType)) {
                            // Example: the document id primary:DCIM/a.jpg becomes the external
                            // storage directory followed by /DCIM/a.jpg.
                            return Environment.getExternalStorageDirectory() + "/" + split[1];
                        }
                        break;
                    case "com.android.providers.downloads.documents":
                        docId = DocumentsContract.getDocumentId(uri);
                        // Newer devices give "raw:" plus the file's path; other ids that are not
                        // numeric fall back to uri.getPath().
                        if (docId.startsWith("raw:")) return docId.substring(4);
                        if (!TextUtils.isDigitsOnly(docId)) break;
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
                        break;
                    case "com.android.providers.media.documents":
                        String mediaDocId = DocumentsContract.getDocumentId(uri);
                        String[] mediaDocIdParts = mediaDocId.split(":");
                        // The part after the colon is looked up in the images table, e.g. image:42
                        // queries _ID=42; the part before the colon is not checked.
                        String id = mediaDocIdParts[1];
                        String selection = MediaStore.Images.Media._ID + "=?";
                        String[] selectionArgs = new String[]{id};
                        cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                        break;
                    case "downloads":
                        // The last path segment is taken as the download id, and it must be
                        // numeric or Long.valueOf throws NumberFormatException.
                        String downloadId = uri.toString().substring(uri.toString().lastIndexOf("/") + 1);
                        Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(downloadId));
                        cursor = context.getContentResolver().query(downloadUri, projection, null, null, null);
                        break;
                }
                break;
        }
        try {
            // Only the first row is read, and the finally block closes the cursor on every path,
            // including a missing column.
            if (cursor != null && cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(columnIndex);
            } else {
                path = uri.getPath();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    public static String getFileName(String pathFile) {
        // Returns the text after the last slash. A name with no slash is returned whole, and a
        // trailing slash gives an empty string.
        return pathFile.substring(pathFile.lastIndexOf("/") + 1);
    }

    /**
     * Inserts a JPEG entry named after the current time as yyyyMMdd_HHmmss, into external media
     * when storage is mounted and into internal media otherwise, and returns the new row's URI.
     */
    public static Uri createImageUri(Context context) {
        String storageStatus = Environment.getExternalStorageState();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.CHINA);
        long dateTaken = System.currentTimeMillis();
        String title = simpleDateFormat.format(new Date(dateTaken));
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        Uri uri;
        if (storageStatus.equals(Environment.MEDIA_MOUNTED)) {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        return uri;
    }

    public static boolean isImageFile(String pathFile) {
        boolean result = false;
        if (!TextUtils.isEmpty(pathFile)) {
            // The extension is the text after the last dot, or the whole path when there is no
            // dot, so a bare name such as jpg also passes. Only the jpeg and png MIME types count.
            String extension = pathFile.substring(pathFile.lastIndexOf(".") + 1);
            if (!TextUtils.isEmpty(extension)) {
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                String mime = mimeTypeMap.getMimeTypeFromExtension(extension);
                if (!TextUtils.isEmpty(mime) && (mime.equals("image/jpg") || mime.equals("image/png") || mime.equals("image/jpeg"))) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Always encodes as JPEG at quality 100, whatever the file's extension. The whole image is
     * encoded in memory before the file is opened, and missing parent directories are created.
     */
    public static void saveBitmap(Bitmap bitmap, String pathFile) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        try {
            File file = new File(pathFile);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                baos.writeTo(fileOutputStream);
                baos.flush();
            }
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
