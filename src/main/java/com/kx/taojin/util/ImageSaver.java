/*
 * Writes a bitmap as maximum-quality JPEG bytes to a file and returns the file's path, or an empty
 * string if writing fails. saveBitmap passes an empty directory, so its bytes go to a timestamped
 * folder under external storage.
 */
package com.kx.taojin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageSaver {

    public static String saveBitmap(Context context, String name, Bitmap image){
        return saveBitmapAs(context,"",name,image) ;
    }

    public static String saveBitmapAs(Context context, String path, String fileName,Bitmap image){
        byte[] bytes = toJpegBytes(image);
        return saveBytes(context, path, fileName, bytes);
    }

    public static byte [] toJpegBytes(Bitmap image){
        ByteArrayOutputStream baos = new ByteArrayOutputStream() ;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    public static String saveBytes(Context context, String dir, String fileName, byte[] bytes){
        FileOutputStream fs = null;

        String dateTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        String path = "";
        try {
            if (dir == null || dir.trim().length() == 0){
                // The folder name carries the current time to the second, so saves made in
                // different seconds land in different folders.
                path = Environment.getExternalStorageDirectory() + "/cxs/"+dateTime+"/";
            }else {
                path = dir;
            }

            File fileDir = new File(path);
            if(!fileDir.exists()){
                fileDir.mkdirs();
            }
            // String concatenation turns a null fileName into a file literally named null.
            File file = new File(path, "" +fileName);
            String fileFullPath = file.getPath();
            file = new File(path, "" +fileName);
            fs = new FileOutputStream(file);
            fs.write(bytes);
            // 关闭失败时视为保存失败
            fs.close();
            return fileFullPath;
        } catch (Exception e) {
            // Any failure, including a directory or write error, falls through to the empty-string
            // return, and the finally block still closes a stream that was opened.
            e.printStackTrace();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                }
            }
        }
        return "";
    }
}
