/*
 * Static helpers that launch the system camera or image picker and turn a picked URI into a
 * file-system path. startCamera and startGallery first require mounted external storage, otherwise
 * they only show a toast. The camera is handed an output URI built by getFileUri: a FileProvider
 * URI on Android N and later, a plain file URI before that. parseGalleryPath handles document URIs
 * from the downloads or media providers, generic content URIs and file URIs, reading the _data
 * column through getDataColumn, and returns "" when no branch matches. The class keeps no state.
 */
package com.sylanix.usercenter.mvp.photo;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.sylanix.lib.widget.util.ToastUtil;
import com.sylanix.lib_common.utils.LogUtil;

import java.io.File;

/**
 * @Title:PhotoUtils
 * @Description:
 * 相机和photo的工具类
 */
public class PhotoUtils {

    /**
     * 启动相机
     * @param activity
     * @param cameraResultCode
     * @param path
     */
    public static void startCamera(Activity activity , int cameraResultCode , String path){

        // The storage check runs before any intent is built, so without mounted external storage
        // nothing is launched and only a toast appears.
        if (hasSdcard()) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            //指定图片输出地址 这里是Android N 以上（含7.0） 需要使用FileProvider
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(activity, path, activity.getApplication().getApplicationInfo().packageName));
            // With EXTRA_OUTPUT set, the camera app writes the image to the given path, so the
            // caller must keep that path itself to find the photo when cameraResultCode returns.
            activity.startActivityForResult(intent, cameraResultCode);

        } else {
            ToastUtil.shortShow(activity,"设备没有SD卡!");
        }
    }

    /**
     * 启动相册
     * @param activity
     * @param galleryResultCode
     */
    public static void startGallery(Activity activity , int galleryResultCode){
        if (hasSdcard()){
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");

            // If launching throws, no activity starts and no result will arrive for
            // galleryResultCode. A SecurityException shows a hint to use the system gallery, and
            // any other exception is only logged.
            try{
                activity.startActivityForResult(intent, galleryResultCode);
            }catch (SecurityException e){
                if (null != activity){
                    ToastUtil.shortShow(activity,"请选择使用系统相册。");
                }else{
                    LogUtil.w("start gallery failed cause Security Exception, ex = " + e.getMessage());
                }
            }catch (Exception e){
                LogUtil.w("start gallery failed cause Exception, e = " + e.getMessage());
            }


        }else{
            ToastUtil.shortShow(activity,"设备没有SD卡!");
        }

    }

    // 根据Uri的方式，获取对应的系统相册文件的绝对路径
    /**
     * 通过activityResult返回的Uri获取相册的图片路径
     * @param context
     * @param data
     */
    public static String parseGalleryPath(Context context, Uri data){
        // Branches only append to this value, so a URI that matches none of them returns "".
        String path = "";
        if (DocumentsContract.isDocumentUri(context,data)) {
            //如果是document类型的Uri，则通过document id处理
            String authority = data.getAuthority();
            String documentId = DocumentsContract.getDocumentId(data);
            // Document ids have the form type:rest. For "image:42", type becomes "image" and
            // split[1] becomes "42", which the media branch uses as the row id.
            String[] split = documentId.split(":");
            String type = "";
            if (split.length > 0){
                type = split[0];
            }
            if (isDownloadsDocument(data)){
                Uri downloadsUri = Uri.parse("content://downloads/public_downloads");
                // A downloads document id must be all digits; any other id makes Long.valueOf
                // throw NumberFormatException, and the path then stays "".
                try {
                    Uri contentUri = ContentUris.withAppendedId(downloadsUri, Long.valueOf(documentId));
                    String column = getDataColumn(context, contentUri, null, null);
                    path += column;
                } catch (NumberFormatException e) {
                    LogUtil.w("parse downloads document id failed, e = " + e.getMessage());
                }
            }else if (isMediaDocument(data)){
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // With an unknown type or no "id" part after the colon, no query runs and the path stays "".
                if (contentUri != null && split.length >= 2){
                    // Selects the row by _id in the chosen external-content table. Audio's _ID is
                    // the shared "_id" column name, so the same selection also works for the image
                    // and video tables.
                    String column = getDataColumn(context, contentUri, MediaStore.Audio.Media._ID + " = ? ", new String[]{split[1]});
                    path += column;
                }

            }

        } else if ("content".equalsIgnoreCase(data.getScheme())){
            // Other content URIs are queried directly for their _data column, with no selection.
            String column = getDataColumn(context, data, null, null);
            path += column;
        } else if ("file".equalsIgnoreCase(data.getScheme())) {
            // File URIs already carry the path, so no query is needed.
            path += data.getPath();
        }

        return path;
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Returns the _data column of the first row. It returns "" when the query gives no cursor, no
     * rows, or no such column. The finally block closes the cursor on every return from inside the
     * try.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Audio.Media.DATA;
        final String[] projection = {column};
        cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(column);
                    if (-1 == columnIndex)
                    {
                        return "";
                    }

                    return cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 监测当前是否有SD卡
     * @return
     */
    public static boolean hasSdcard() {
        // True only when the state is exactly MEDIA_MOUNTED, so storage mounted read-only counts
        // as absent.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 根据Android版本，利用传递进来的文件路径生成对应的Uri
     * @param context 上下文
     * @param filePath 文件的绝对路径
     * @return 对应的Uri
     */
    private static Uri getFileUri(Context context, String filePath, String packageName){
        Uri imageUri;
        File file = new File(filePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0及以上通过FileProvider共享文件
            imageUri = FileProvider.getUriForFile(context, packageName + ".fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

}
