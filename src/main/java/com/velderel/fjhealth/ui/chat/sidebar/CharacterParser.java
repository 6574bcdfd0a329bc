/*
 * Converts a string to pinyin one character at a time with pinyin4j, in lowercase and without
 * tones. A character with no reading is kept as it is, and a character with several readings uses
 * the first one.
 */
package com.velderel.fjhealth.ui.chat.sidebar;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音，其他字符照旧，如"张三a"得"zhangsana"
 */
public class CharacterParser {
	/**
	 * One shared instance, built when the class loads; the output format is set once in the
	 * private constructor.
	 */
	private static CharacterParser characterParser = new CharacterParser();
	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static CharacterParser getInstance() {
		return characterParser;
	}

	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		for (char c : chs.toCharArray()) {
			// Stays null if pinyin4j rejects the format, and then the character is copied
			// unchanged.
			String[] pinyin = null;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			// An array that is null or empty keeps the character itself, such as "a" or "3".
			// Otherwise only the first reading is appended.
			buffer.append(pinyin == null || pinyin.length == 0 ? String.valueOf(c) : pinyin[0]);
		}
		return buffer.toString();
	}
}
