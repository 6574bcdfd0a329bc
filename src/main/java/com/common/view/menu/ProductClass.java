/*
 * Plain model holding a product category's name and picture, extending ModelBase.
 */
package com.common.view.menu;

import com.common.db.ModelBase;

public class ProductClass extends ModelBase {
	/** 产品分类名称 */
	public String	className;
	/** 产品分类对应的图片 */
	public String	pic;
}
