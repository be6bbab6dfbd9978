/*
 * Wraps a PersonalFunctionBean with a view-type tag so a multi-type adapter from the com.chad
 * library can pick a layout per row through getItemType.
 */
package cn.zenmedor.ipad.modules.mine.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MineFunctionMultipleItem implements MultiItemEntity {
	/**
	 * FUNCTION and LOCAL_FUNCTION are the tag values for the constructor, which does not check the
	 * tag it gets.
	 */
	public static final int FUNCTION = 1;
	public static final int LOCAL_FUNCTION = 2;
	PersonalFunctionBean personalFunctionBean;

	public PersonalFunctionBean getPersonalFunctionBean() {
		return personalFunctionBean;
	}

	public void setPersonalFunctionBean(PersonalFunctionBean personalFunctionBean) {
		this.personalFunctionBean = personalFunctionBean;
	}

	private int itemType;

	public MineFunctionMultipleItem(int itemType, PersonalFunctionBean functionBean) {
		this.itemType = itemType;
		this.personalFunctionBean = functionBean;
	}

	@Override
	public int getItemType() {
		return itemType;
	}
}
