/*
 * Stateless helpers for display text and conversions. They scale numbers to 万/亿 units, convert
 * between dp, sp and px using display metrics read through AppEnvironment, check phone numbers and
 * character classes, fold full-width characters to half-width, and look up stock status names and
 * market suffixes. Two int/byte[] encodings exist, and byteArrayToInt accepts either one: it sends
 * decimal text to byteArrayToInt1 and four binary bytes to the little-endian decode that mirrors
 * intToByteArray. StringFilter and isHaveSpecialText test one character at a time through
 * IsContainChineseandisEnglish.
 */
package com.norralix.app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.norralix.app.base.AppEnvironment;

import java.text.DecimalFormat;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TextUtil {

    // 将数值取亿转换为字符串
    public static String NumberTranNew(double value) {
        String dotNum = "";
        try {
            // #.## drops trailing zeros: 50000 gives 5万 and 123456 gives 12.35万 (12.3456 rounded
            // half-even); negative values skip both units.
            DecimalFormat df = new DecimalFormat("#.##");
            if (value >= 100000000) {
                dotNum = df.format(value / 100000000) + "亿";
            } else if (value >= 10000) {
                dotNum = df.format(value / 10000) + "万";
            } else {
                dotNum = df.format(value);
            }

        } catch (Exception e) {
            dotNum = "";
        }
        return dotNum;
    }

    // 将数值取亿转换为字符串
    public static String NumberTran(double value) {
        String dotNum = "";
        try {
            // ##0.00 always keeps two decimals, so 50000 gives 5.00万 where NumberTranNew gives 5万.
            DecimalFormat df = new DecimalFormat("##0.00");
            if (value >= 100000000) {
                dotNum = df.format(value / 100000000) + "亿";
            } else if (value >= 10000) {
                dotNum = df.format(value / 10000) + "万";
            } else {
                dotNum = df.format(value);
            }

        } catch (Exception e) {
            dotNum = "";
        }
        return dotNum;
    }

    public static String NumberTranInt(double value) {
        if (value >= 100000000) {
            // The cast truncates rather than rounds: 199999 gives 19万.
            return String.valueOf((int) (value / 100000000)) + "亿";
        } else if (value >= 10000) {
            return String.valueOf((int) (value / 10000)) + "万";
        } else {
            return String.valueOf((int) value);
        }
    }

    // 将字符串转成二位小数 底部操作
    public static String get2decimal(String str) {

        if (!TextUtils.isEmpty(str)) {
            if (NumberValidationUtils.isDecimal(str)
                    || NumberValidationUtils.isWholeNumber(str)) {
                // Parsing as float keeps only about seven significant digits; 3.1 becomes 3.10,
                // text that neither check accepts comes back unchanged, and null or empty becomes
                // an empty string.
                str = new DecimalFormat("#0.00").format(Float.parseFloat(str));
            }
        } else {
            str = "";
        }
        return str;
    }

    static String regEx = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"; // 要过滤掉的字符

    /**
     * 根据手机的分辨率将dp的单位转成px(像素)
     */
    public static int dpToPx(int dp) {
        // Density here is xdpi over the 160 dpi baseline, so with xdpi 320, 10 dp gives 20 px; the
        // Context overload uses the density field instead.
        float density = AppEnvironment.getInstance().getResources2().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(dp * density);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static float dpToPx(Context context, float dp) {
        float scale = AppEnvironment.getInstance().getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 but returns a float without truncating, so at density 2, 10 dp gives 20.5.
        return (dp * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率将像素转成dp
     */
    public static int pxToDp(int px) {
        float density = AppEnvironment.getInstance().getResources2().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        // Uses the same xdpi ratio as dpToPx(int), so at xdpi 320, 20 px gives 10 dp.
        return Math.round(px / density);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(float spValue) {
        float scaledDensity = AppEnvironment.getInstance().getResources2().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive results: at scaledDensity 1.5, 15 sp is
        // 22.5 and gives 23.
        return (int) (spValue * scaledDensity + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        // Reads metrics from the passed context rather than from AppEnvironment.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        // Four literal strings pass without the pattern; otherwise the whole string must be a
        // three-character prefix plus exactly eight digits, 11 characters in all, and a null input
        // throws.
        return mobiles.equals("11020151209") | mobiles.equals("11120151209") |
                mobiles.equals("11220151209") | mobiles.equals("11320151209") ? true : Pattern
                .compile("^((13[0-9])|(17[0-9])|(15[^4,\\D])|(18[0-9])|(17[0,7-8])|(250))\\d{8}$")
                .matcher(mobiles).matches();
    }

    /**
     * SBC case to DBC case
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is U+3000, the ideographic space, which becomes an ASCII space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms 65281..65374 sit 65248 above ASCII 33..126, so full-width Ａ (65313)
            // becomes A (65).
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }


    /*********************************
     * @Description 获取股票交易状态名称
     ********************************/
    public static String GetStockStatusName(String mStockStatus) {
        // Null or any code not listed returns an empty string; several codes share a label, such
        // as 66 and 88 both giving 停牌.
        String StockStatusName = "";
        if (mStockStatus!=null){
            switch (mStockStatus) {
                case "66":
                    StockStatusName = "停牌";
                    break;
                case "86":
                    StockStatusName = "已收盘";
                    break;
                case "79":
                    StockStatusName = "交易中";
                    break;
                case "88":
                    StockStatusName = "停牌";
                    break;
                case "80":
                    StockStatusName = "休市";
                    break;
                case "69":
                    StockStatusName = "待开盘";
                    break;
                case "67":
                    StockStatusName = "已收盘";
                    break;
                case "73":
                    StockStatusName = "集合竞价";
                    break;
                case "81":
                    StockStatusName = "临时停牌";
                    break;
                case "0":
                    StockStatusName = "已收盘";
                    break;
                default:
                    break;
            }
        }
        return StockStatusName;
    }

    /**
     * 是否包含特殊字符
     *
     * @return true代表不包含，false代表包含
     */
    public static boolean isHaveSpecialText(String str) throws PatternSyntaxException {
        // An empty string has no character that can fail, so it returns true.
        boolean flag = true;
        for (int i = 0; i < str.length(); i++) {
            String input = String.valueOf(str.charAt(i));
            boolean matched = IsContainChineseandisEnglish(input);
            if (!matched) {
                flag = false;
                break;
            }
        }
        return flag;
    }
    /*
	 * 过滤表情
	 */

    public static String StringFilter(String str) {
        // 将数字、字母、汉字、_、*以外的字符替换为_
        String result = str;
        // Each rejected char is replaced everywhere it occurs; an emoji is two surrogate chars,
        // each rejected, so it becomes two underscores.
        for (int i = 0; i < str.length(); i++) {
            String input = String.valueOf(str.charAt(i));
            boolean flag = IsContainChineseandisEnglish(input);
            if (!flag) {
                result = result.replace(String.valueOf(str.charAt(i)), "_");
                Log.i("微信", "走了");
            }
        }
        return result;
    }

    public static boolean IsContainChineseandisEnglish(String str) {
        // Callers pass one character; [0-9]* also matches the empty string and any all-digit
        // string, and the CJK range runs from U+4E00 to U+9FA5.
        Pattern p = Pattern.compile("[0-9]*");
        Pattern p2 = Pattern.compile("[a-zA-Z]");
        Pattern p3 = Pattern.compile("[\\u4e00-\\u9fa5]");
        boolean flag = false;
        if (p.matcher(str).matches()) {
            flag = true;
        } else if (str.equals("_")) {
            flag = true;
        } else if (str.equals("*")) {
            flag = true;
        } else if (p2.matcher(str).matches()) {
            flag = true;
        } else if (p3.matcher(str).matches()) {
            flag = true;
        }

        return flag;
    }

    // 将int的十进制字符串转为utf-8编码的byte数组，失败时返回4个0字节
    public static byte[] intToByteArray1(int value) {
        byte[] bytes = new byte[4];
        // The result holds one byte per character of the decimal text, not four: 123 gives three
        // bytes and -5 gives two; the four-zero array survives only if encoding fails.
        String s = String.valueOf(value);
        try {
            bytes = s.getBytes("utf-8");
        } catch (Exception e) {
        }
        return bytes;
    }

    // 将utf-8编码的数字字符串byte数组（可带引号）转换为int，失败时返回0
    public static int byteArrayToInt1(byte[] bytes) {
        int temp = 0;
        try {
            String text = new String(bytes, "utf-8");
            // Double quotes are stripped first, so the quoted bytes "42" give 42; non-numeric text
            // or overflow leaves 0.
            temp = Integer.parseInt(text.toString().replace("\"", ""));
        } catch (Exception e) {
        }
        return temp;
    }

    // 将int转为低字节在前，高字节在后的byte数组
    public static byte[] intToByteArray(int value) {
        byte[] src = new byte[4];
        // Least significant byte first: 0x12345678 gives 78 56 34 12.
        src[0] = (byte) (value & 0xFF);
        src[1] = (byte) ((value >> 8) & 0xFF);
        src[2] = (byte) ((value >> 16) & 0xFF);
        src[3] = (byte) ((value >> 24) & 0xFF);
        return src;
    }

    /**
     * byteArray中存了两种占位方式的int，要兼容处理
     */
    public static int byteArrayToInt(byte[] byteArray) {
        int intValue = 0;
        // Four bytes that spell a decimal number, quoted or not, are text like any other length;
        // intToByteArray's bytes spell one only from 0x22000000 up, so other four bytes are binary.
        if (byteArray.length != 4 || new String(byteArray).matches("\"?-?\\d+\"?")) {
            // Lengths other than four always take this path, so the three bytes of 123 give 123.
            intValue = byteArrayToInt1(byteArray);
        } else {
            try {
                // Reverses intToByteArray: bytes 01 00 00 00 give 1, and & 0xFF stops each byte
                // from sign-extending.
                intValue = (byteArray[0] & 0xFF) | ((byteArray[1] & 0xFF) << 8) | ((byteArray[2] & 0xFF) << 16) | ((byteArray[3] & 0xFF) << 24);
            } catch (Exception e) {

            }
        }
        return intValue;

    }

    /**
     * 转换成带市场后缀的股票代码
     */
    public static String ToNewStockCode(String code) {
        String stockCode = code;
        if (!TextUtils.isEmpty(stockCode)) {
            // Splitting on dots drops any existing suffix, so 600000.SH and 600000 both give
            // 600000.SH.
            String[] arr = code.split("\\.");
            String stockCodeTemp = arr[0];
            // Listed codes are fixed first; 999999 and 999987 would otherwise fall to the default
            // and get .SZ.
            if (stockCodeTemp.equals("999999")){
                stockCode = stockCodeTemp + ".SH";
            }else if (stockCodeTemp.equals("399001")){
                stockCode = stockCodeTemp + ".SZ";
            }else if (stockCodeTemp.equals("399006")){
                stockCode = stockCodeTemp + ".SZ";
            }else if (stockCodeTemp.equals("399005")){
                stockCode = stockCodeTemp + ".SZ";
            }else if (stockCodeTemp.equals("999987")){
                stockCode = stockCodeTemp + ".SH";
            }else if (stockCodeTemp.equals("399300")){
                stockCode = stockCodeTemp + ".SZ";
            }else {
                // 股票上证代码是以6开头，而深圳代码是以0开头
                switch (stockCodeTemp.substring(0, 1)) {
                    case "6":
                        stockCode = stockCodeTemp + ".SH";
                        break;
                    case "0":
                    case "3":
                    default:
                        stockCode = stockCodeTemp + ".SZ";
                }
            }
        }

        return stockCode;

    }

}
