/*
 * Loads the city_linkage.json asset as UTF-8 text, and readCityLinkageJson is the only public
 * entry to it. The two private lookups read and parse the whole file again on each call, walk its
 * top-level keys in iteration order, and return the first matching value as text. Every failure
 * along the way ends in an empty string rather than an exception.
 */
package com.dalvotor.xzhiliaoenterprise.tools;

import com.dalvotor.xzhiliaoenterprise.base.App;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 解析市区县联动
 */
public class CityLinkageUtil {
    /**
     * 读取省市区县
     * @return 解析后的数据
     */
    public static String readCityLinkageJson() {
        return readAssetFile("city_linkage.json");
    }

    /**
     * 读取assets中的文件
     *
     * @param fileName 文件名
     * @return 文件内容，失败时返回空串
     */
    private static String readAssetFile(String fileName) {
        String content = "";
        InputStream input;
        try {
            input = App.getInstance().getAssets().open(fileName);
            // Read to the end, since available() and one read call may give less than the file.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) out.write(buffer, 0, n);
            input.close();
            content = out.toString("UTF-8");	//按UTF-8解码
        } catch (Exception e) {
        }
        // Any exception, such as a missing asset, an I/O error or a failed decode, leaves content
        // as the empty string.
        return content;
    }

    /**
     * 根据key读出json中的值
     *
     * @param key  例如："450000"
     * @param fileName  例如："city_linkage.json"
     * @return 返回解析后的字符串
     */
    private static String findJsonValueByKey(String key, String fileName) {
        String string = readAssetFile(fileName);
        String result = "";
        try {
            // Unreadable or non-JSON content makes the JSONObject constructor throw, so the caller
            // gets "" as well.
            JSONObject jObject = new JSONObject(string);
            Iterator<String> it = jObject.keys();
            while (it.hasNext()) {
                String jString = it.next();
                if (key.equals(jString)) {
                    // optString gives the value as text, so a nested object or array comes back as
                    // its JSON text.
                    result = jObject.optString(jString);
                    break;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 根据Code值读出json中的值
     *
     * @param code  例如："350100"
     * @param fileName  例如："city_linkage.json"
     * @return 返回解析后的字符串
     */
    private static String findJsonValueByCode(int code, String fileName) {
        String string = readAssetFile(fileName);
        String result = "";
        try {
            JSONObject jObject = new JSONObject(string);
            Iterator<String> it = jObject.keys();
            while (it.hasNext()) {
                String jString = it.next();
                // Keys are compared as numbers, so "0350100" also matches code 350100. A key that
                // is not an integer throws NumberFormatException, which ends the whole scan with
                // "", even if a later key would have matched.
                if (code == Integer.parseInt(jString)) {
                    result = jObject.optString(jString);
                    break;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

}
