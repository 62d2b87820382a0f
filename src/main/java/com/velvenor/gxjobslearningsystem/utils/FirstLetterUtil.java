package com.velvenor.gxjobslearningsystem.utils;

/**
 * The first pinyin letter of each Chinese character, other characters kept: "张三abc" gives
 * "zsabc".
 */
public class FirstLetterUtil {

    public static String getFirstLetters(String source) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            String pinyin = PinyinParser.getInstance().toPinyin(source.substring(i, i + 1));
            builder.append(pinyin.isEmpty() ? "" : pinyin.substring(0, 1));
        }
        return builder.toString();
    }
}
