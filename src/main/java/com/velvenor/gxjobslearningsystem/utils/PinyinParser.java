package com.velvenor.gxjobslearningsystem.utils;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Chinese text to toneless pinyin, "张三" gives "zhangsan", with ICU's Han-Latin transliterator
 * (Android 10 and later; on older systems the text is returned as it is).
 */
public class PinyinParser {
    private static PinyinParser instance;
    private Transliterator transliterator;

    public static synchronized PinyinParser getInstance() {
        if (instance == null) {
            instance = new PinyinParser();
        }
        return instance;
    }

    public Result parse(String source) {
        return new Result(toPinyin(source));
    }

    String toPinyin(String source) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return source;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        // Han-Latin puts a space after each syllable; the pinyin is kept as one word.
        return transliterator.transliterate(source).replace(" ", "");
    }

    public static class Result {
        private final String pinyin;

        Result(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getPinyin() {
            return pinyin;
        }
    }
}
