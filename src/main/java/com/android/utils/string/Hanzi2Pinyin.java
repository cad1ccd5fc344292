/*
 * Maps one character to its first pinyin reading by looking it up in a properties resource, keyed
 * by the uppercase hex of the character's code. A single lazily created instance loads the table
 * once in its constructor. getHanzi then strips the bracketed entry and returns the first
 * comma-separated reading.
 */
package com.android.utils.string;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Hanzi2Pinyin {
    private Properties mProperties = new Properties();
    private static final String LEFT_BRACKET = "(";
    private static final String RIGHT_BRACKET = ")";
    private static final String COMMA = ",";
    private static Hanzi2Pinyin instance = null;

    private Hanzi2Pinyin() {
        try (InputStream input = Hanzi2Pinyin.class.getResourceAsStream("/assets/unicode_to_hanyu_pinyin.txt")) {
            // If loading throws IOException, the table stays empty and every lookup returns null.
            mProperties.load(input);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String getHanziFromProperties(char c) {
        // For example, a char with code 0x4e00 yields the key "4E00".
        String key = Integer.toHexString(c).toUpperCase();
        if (!mProperties.isEmpty()) {
            return mProperties.getProperty(key);
        }
        return null;
    }

    /**
     * 获取Hanzi2Pinyin的单例对象
     */
    public final static Hanzi2Pinyin getInstance() {
        if (instance == null) {
            instance = new Hanzi2Pinyin();
        }
        return instance;
    }

    /**
     * 通过查配置文件获取拼音第一个元素<br>
     * 如：一、（_yi,yao）返回 _yi
     */
    public String getHanzi(char c) {
        String pinyinEntry = getHanziFromProperties(c);
        if (pinyinEntry != null) {
            //得到 _yi,yao
            pinyinEntry = pinyinEntry.substring(pinyinEntry.indexOf(LEFT_BRACKET) + 1, pinyinEntry.lastIndexOf(RIGHT_BRACKET));
            //得到 _yi
            return pinyinEntry.split(COMMA)[0];
        }
        // Null here means the character has no entry in the table.
        return pinyinEntry;
    }
}
