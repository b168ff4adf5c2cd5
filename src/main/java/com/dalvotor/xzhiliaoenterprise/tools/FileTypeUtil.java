package com.dalvotor.xzhiliaoenterprise.tools;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 判断文件类型
 */

public class FileTypeUtil {
    /**
     * Keys are upper-case hex strings of leading file bytes, in the same format bytesToHex
     * produces.
     */
    private static final HashMap<String, String>
            EXTENSION_BY_SIGNATURE = new HashMap<>();

    static {
        EXTENSION_BY_SIGNATURE.put("FFD8FF", "jpg"); //JPEG (jpg)
        EXTENSION_BY_SIGNATURE.put("89504E47", "png"); //PNG (png)
        EXTENSION_BY_SIGNATURE.put("47494638", "gif");  //GIF (gif)
        EXTENSION_BY_SIGNATURE.put("49492A00", "tif");  //TIFF (tif)
        EXTENSION_BY_SIGNATURE.put("424D", "bmp"); //16色位图(bmp)
        EXTENSION_BY_SIGNATURE.put("41433130", "dwg");  //CAD (dwg)
        EXTENSION_BY_SIGNATURE.put("38425053", "psd");  //Adobe Photoshop (psd)
        EXTENSION_BY_SIGNATURE.put("7B5C727466", "rtf");   //Rich Text Format (rtf)
        EXTENSION_BY_SIGNATURE.put("3C3F786D6C", "xml");  //XML (xml)
        EXTENSION_BY_SIGNATURE.put("68746D6C3E", "html");  //HTML (html)
        EXTENSION_BY_SIGNATURE.put("44656C69766572792D646174653A", "eml");  //Email [thorough only] (eml)
        EXTENSION_BY_SIGNATURE.put("D0CF11E0", "doc"); //MS Word/Excel (xls) or .doc
        EXTENSION_BY_SIGNATURE.put("5374616E64617264204A", "mdb");  //MS Access (mdb)
        EXTENSION_BY_SIGNATURE.put("252150532D41646F6265", "ps");
        EXTENSION_BY_SIGNATURE.put("255044462D312E", "pdf");  //Adobe Acrobat (pdf)
        EXTENSION_BY_SIGNATURE.put("504B0304", "zip");   //ZIP Archive (zip)(Also opens DOCX, XLSX, ODT, ODS)
        EXTENSION_BY_SIGNATURE.put("52617221", "rar");  //RAR Archive (rar)
        EXTENSION_BY_SIGNATURE.put("57415645", "wav");  //Wave (wav)
        EXTENSION_BY_SIGNATURE.put("41564920", "avi"); //AVI (avi)
        EXTENSION_BY_SIGNATURE.put("2E524D46", "rm");   //Real Media (rm)
        EXTENSION_BY_SIGNATURE.put("000001BA", "mpg"); //MPEG (mpg)
        EXTENSION_BY_SIGNATURE.put("000001B3", "mpg");
        EXTENSION_BY_SIGNATURE.put("6D6F6F76", "mov");   //Quicktime (mov)
        EXTENSION_BY_SIGNATURE.put("3026B2758E66CF11", "asf"); //Windows Media (asf)
        EXTENSION_BY_SIGNATURE.put("4D546864", "mid");  //MIDI (mid)
        EXTENSION_BY_SIGNATURE.put("1F8B08", "gz");
        EXTENSION_BY_SIGNATURE.put("", "");
    }

    public static String getFileHeader(String filePath) {
        FileInputStream is = null;
        String value = null;
        File file = new File(filePath);
        // A missing file, or one shorter than 4 bytes, gives the literal string "null", not a null
        // reference.
        if (file.exists() && file.length() >= 4) {
            try {
                is = new FileInputStream(file);
                // Only the first 3 bytes are read, so the header is 6 hex chars and an exact
                // lookup can only hit 6-char keys.
                byte[] b = new byte[3];
                is.read(b, 0, b.length);
                // If opening or reading throws, value stays null.
                value = bytesToHex(b);
            } catch (Exception e) {
            } finally {
                if (null != is) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            value = "null";
        }
        return value;
    }

    /**
     * byte数组转16进制字符串
     *
     * @param src 字节数组
     * @return 16进制字符串，数组为空时返回null
     */
    private static String bytesToHex(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking to 0..255 keeps negative bytes from turning into long ffffff strings. Single
            // digits get a leading zero, e.g. 0x0A becomes "0A".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 根据文件头的3个字节判断文件类型
     *
     * @param filePath 文件路径
     * @return 返回文件后缀，未匹配时可能为null，出错时返回空串
     */
    public static String getFileExtension(String filePath) {
        String result = "";
        try {
            String header = FileTypeUtil.getFileHeader(filePath);
            timber.log.Timber.d(header);
            // Exact match first. HashMap.get gives null for a header it does not know.
            result = EXTENSION_BY_SIGNATURE.get(header);
            //如果为空，截取前5位与各文件头匹配
            if (TextUtils.isEmpty(result)) {
                Iterator<String> keys = EXTENSION_BY_SIGNATURE.keySet().iterator();
                // The fallback takes a key that starts with the first 5 hex chars, or a shorter
                // key that the header starts with. A null or short header throws here, and the
                // result becomes the empty string.
                String headerPrefix = header.substring(0, 5);
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (key.startsWith(headerPrefix) || (!key.isEmpty() && header.startsWith(key))) {
                        result = EXTENSION_BY_SIGNATURE.get(key);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }
}
