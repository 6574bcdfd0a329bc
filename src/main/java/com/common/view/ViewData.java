/*
 * Declares a way to get a data object by its position.
 */
package com.common.view;

public interface ViewData {

	public abstract Object getData(int position);
}
