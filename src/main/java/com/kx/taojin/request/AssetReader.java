/*
 * Reads an app asset as text into one String. On an IO failure it logs and returns whatever was
 * read, so an empty result can mean an empty file or a failed open.
 */
package com.kx.taojin.request;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {

    public AssetReader() {

    }

    // 读取assets中的文件内容，各行直接拼接（不保留换行符）
    public String readAsset(Context context, String fileName) {
        StringBuilder returnString = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            AssetManager assetManager = context.getAssets();
            // Without a charset argument the platform default is used, which on Android is UTF-8.
            isr = new InputStreamReader(assetManager.open(fileName));
            input = new BufferedReader(isr);
            String line = "";
            // readLine strips line terminators, so "a\nb" comes back as "ab".
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the BufferedReader also closes the wrapped reader and asset stream, so
                // isr is closed directly only when input was never created.
                if (input != null) {
                    input.close();
                } else if (isr != null) {
                    isr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return returnString.toString();
    }

}
