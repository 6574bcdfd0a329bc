/*
 * Orders contacts by sortLetters, with "@" first, "#" last and everything else in string order
 * between them.
 */
package com.velderel.fjhealth.ui.chat.sidebar;

import com.velderel.fjhealth.model.EntityNewContacts;

import java.util.Comparator;

/**
 * 按首字母排序："@"在前，"#"在后
 */
public class PinyinComparator implements Comparator<EntityNewContacts> {

	public int compare(EntityNewContacts o1, EntityNewContacts o2) {
		int rank = rank(o1.sortLetters) - rank(o2.sortLetters);
		// "@" against "B" gives 0 - 1 = -1, so "@" comes first. "B" against "A" has the same rank,
		// so compareTo decides. sortLetters must be non-null.
		return rank != 0 ? rank : o1.sortLetters.compareTo(o2.sortLetters);
	}

	private int rank(String sortLetters) {
		return "@".equals(sortLetters) ? 0 : "#".equals(sortLetters) ? 2 : 1;
	}
}
