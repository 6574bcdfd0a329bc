/*
 * Callback that fills a SwipeMenu with items; ActivityApplyRecord uses it to add its single menu
 * item.
 */
package com.velderel.fjhealth.swipemenulistview;

public interface SwipeMenuCreator {

	public void create(SwipeMenu menu);
}
