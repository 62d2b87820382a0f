/*
 * Null-tolerant string helpers for joining, regex replacement, number conversion, blank checks,
 * splitting, substrings, comparison and formatting. Most of them return an empty string, null,
 * false or a given default on bad input instead of throwing. isBlankOrNullText, which also treats
 * the literal text "null" as blank, guards splitString and firstNonEmpty, while isBlank guards
 * joinObjectField and is also used by MyDateUtil. Outside lookups go only through MyApplication
 * for resources, PinyinParser and FirstLetterUtil for search matching, LocalSearch for field
 * values and Gson for JSON.
 */
package com.velvenor.gxjobslearningsystem.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.common.MyApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyStringUtil {

    /**
     * 受保护字符串拼接
     * @param strings strings
     */
    public static String joinStrings(String... strings) {
        if(strings == null){
            return "";
        }
        StringBuilder strB = new StringBuilder();
        for(String str : strings) {
            // Null elements add nothing, so joinStrings("a", null, "b") gives "ab".
            str = str == null ? "" : str;
            strB.append(str);
        }
        return strB.toString();
    }

    public static String joinResourceStrings(int... ids){
        if (ids == null) {
            return "";
        }
        StringBuilder strB = new StringBuilder();
        for (int id : ids) {
            // Each id is resolved through the application instance; an unknown id makes getString
            // throw, and that is not caught here.
            strB.append(nullToEmpty(MyApplication.getInstance().getString(id)));
        }
        return strB.toString();
    }

    /**
     * 正则替换方法，封装了空字符串和null的判断
     * @param content 匹配字符串
     * @param regex 匹配规则
     * @param replacement 替换字符串
     * @return rtn
     */
    public static String replaceRegex(String content, String regex, String replacement){
        String rtn;
        if (content == null) {
            rtn = "";
        } else {
            try {
                // A null regex becomes "", which matches between every character: "ab" with
                // replacement "-" gives "-a-b-".
                regex = regex == null ? "" : regex;
                replacement = replacement == null ? "" : replacement;
                rtn = content.replaceAll(regex, replacement);
            } catch (Exception e) {
                e.printStackTrace();
                // An invalid pattern or replacement, such as a stray "$", returns the content
                // unchanged.
                rtn = content;
            }
        }
        return rtn;
    }

    public static String formatObjectFields(Object object) {
        if (object == null) {
            return "";
        }
        String objStr = object.toString();
        // Keeps only the text between the first "{" and the first "}", then turns commas into line
        // breaks and "=" into ":". "User{id=1, name=a}" gives "id:1" and " name:a" on two lines,
        // and missing braces make substring throw, giving "".
        int startIndex = objStr.indexOf("{");
        int endIndex = objStr.indexOf("}");
        String result = "";
        try {
            result = objStr.substring(startIndex + 1, endIndex)
                    .replaceAll(",", "\n").replaceAll("=", ":");
        } catch (Exception e) {
        }
        return result;
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static double toDoubleOrDefault(Object obj, double defaultValue) {
        if (obj != null && !"".equals(obj.toString().trim())) {
            try {
                // Double.valueOf itself tolerates surrounding whitespace; unparsable text keeps
                // the default.
                defaultValue = Double.valueOf(obj.toString()).doubleValue();
            } catch (NumberFormatException e) {

            }
        }
        return defaultValue;
    }

    public static int toIntOrDefault(Object obj, int defaultValue) {
        if (!(obj == null || "".equals(obj.toString().trim()))) {
            try {
                // Integer.valueOf rejects spaces, hence the trim. Decimals such as "3.5" and
                // values beyond int range fail and keep the default.
                defaultValue = Integer.valueOf(obj.toString().trim()).intValue();
            } catch (NumberFormatException e) {

            }
        }
        return defaultValue;
    }

    public static String toStringOrEmpty(Object obj) {
        // Whitespace-only counts as empty, but other values are returned untrimmed.
        return (obj == null || "".equals(obj.toString().trim())) ? "" : String.valueOf(obj);
    }

    public static boolean containsIgnoringPinyin(String content, String search) {
        boolean rtn = false;
        try {
            String key = search.trim().toLowerCase();
            String source = content.trim().toLowerCase();

            String chn2Pinyin = PinyinParser.getInstance().parse(source).getPinyin().toLowerCase();
            String chn2PinyinFirstLetter = FirstLetterUtil.getFirstLetters(source).toLowerCase();
            // Matches when the key appears in the lower-cased text itself, in the string
            // PinyinParser returns for it, or in the letters from FirstLetterUtil. A null argument
            // or any exception from those helpers gives false.
            if (source.contains(key) || chn2Pinyin.contains(key) || chn2PinyinFirstLetter.contains(key)){
                rtn = true;
            }
        } catch (Exception e) {
        }
        return rtn;
    }

    /**
     * 判断字符串是否为空
     * @param str str
     * @return isBlank
     */
    @Deprecated
    public static boolean isBlank(String str){
        return str == null || TextUtils.isEmpty(str.trim());
    }

    public static boolean isBlankOrNullText(String str){
        // Surrounding whitespace is ignored, so " null " counts as blank too.
        return str == null || "".equals(str.trim()) || "null".equals(str.trim());
    }

    public static String getTextTrimmed(TextView textView){
        String value = "";
        if (textView != null) {
            value = textView.getText().toString().trim();
        }
        return value;
    }

    /**
     * 拆分字符串
     * @param content content
     * @param separator separator
     * @return Collection
     */
    public static ArrayList<String> splitString(String content, String separator){
        ArrayList<String> list = null;
        // Blank or "null" content or separator returns null instead of an empty list.
        if (!isBlankOrNullText(content) && !isBlankOrNullText(separator)) {
            list = new ArrayList<>();
            int slen = separator.length();
            int foundIndex = content.indexOf(separator);
            // Each match cuts off one piece and empty pieces are kept: "a,,b," split on "," gives
            // "a", "", "b", "".
            while (foundIndex != -1) {
                list.add(content.substring(0, foundIndex));
                content = content.substring(foundIndex + slen);
                foundIndex = content.indexOf(separator);
            }
            list.add(content);
        }
        return list;
    }

    /**
     * 第一个字符串为空时取第二个
     * @param str1 str1
     * @param str2 str2
     * @return 第一个不为空的字符串
     */
    public static String firstNonEmpty(String str1, String str2){
        String rtn = "";
        if (str1 == null) {
            str1 = "";
        }
        if (str2 == null) {
            str2 = "";
        }
        // str1 wins only when it holds real text; otherwise str2 is returned as is, even blank or
        // "null", with null turned into "".
        if (!isBlankOrNullText(str1)) {
            rtn = str1;
        } else {
            rtn = str2;
        }
        return rtn;
    }

    /**
     * 列表分割方法，获取固定属性的拼接结果
     * @param collection collection
     * @param fieldName fieldName
     * @param separator separator
     * @return String
     */
    public static <T> String joinObjectField(ArrayList<T> collection, String fieldName, String separator) {
        // An empty collection or field name returns null rather than "".
        if ((collection == null) || (collection.size() == 0) || (fieldName == null) || (fieldName.trim().length() == 0)) {
            return null;
        }
        if (separator == null) {
            separator = "";
        }
        StringBuilder builder = new StringBuilder();
        for (T obj : collection) {
            String tmp = LocalSearch.getFieldValue(obj, fieldName);
            // Blank field values are skipped, so they add no separator: values "a", "", "b" with
            // "," build "a,b," and end as "a,b".
            if (!isBlank(tmp)) {
                builder.append(tmp + separator);
            }
        }

        String rtn = builder.toString();
        // Removes the trailing separator. A whitespace-only separator is left in place. With no
        // values, the negative end gives "".
        if (!isBlank(separator)) {
            rtn = safeSubstring(rtn, 0, builder.length() - separator.length());
        }
        return rtn;
    }

    public static String safeSubstring(String content, int beginIndex, int endIndex) {
        String rtn = "";
        try {
            // Null content or any out-of-range index gives "".
            rtn = content.substring(beginIndex, endIndex);
        } catch (Exception e) {
        }
        return rtn;
    }

    public static boolean equalsSafe(String s1, String s2) {
        // Two nulls count as unequal.
        return s1 != null && s2 != null && s1.equals(s2);
    }

    public static boolean equalsIgnoreCaseSafe(String s1, String s2) {
        return s1 != null && s2 != null && s1.equalsIgnoreCase(s2);
    }

    public static String extractUpperCase(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        String upperCase = "";
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Only characters Character.isUpperCase accepts are kept: "HelloWorld" gives "HW".
            upperCase += Character.isUpperCase(c) ? c : "";
        }
        return upperCase;
    }

    public static boolean containsSafe(String sourceStr, String containedStr) {
        // A null containedStr counts as contained whenever sourceStr is non-null.
        return sourceStr != null && (containedStr == null || sourceStr.contains(containedStr));
    }

    public static String toJson(Object object) {
        String rtn = "";
        try {
            // Exceptions from Gson give "".
            rtn = new Gson().toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rtn;
    }

    public static String formatMoney(Double money) {
        String rtn = "0.00";
        // Null and zero skip formatting and give "0.00".
        boolean isNeedFormat = money != null && money != 0.0d;
        if (isNeedFormat) {
            try {
                // The "0.00" pattern always gives two decimals, using DecimalFormat's default
                // half-even rounding: 3.456 gives "3.46".
                DecimalFormat df = new DecimalFormat("0.00");
                rtn = df.format(money);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rtn;
    }
}
