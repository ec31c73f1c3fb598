/*
 * Item with item type 304 that carries one isClickable flag, which stays false until
 * setClickable(true) is called.
 */
package com.selnotra.jinshijiankang.bean.club;

import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class ClubChooseBtnBean extends DetailBaseBean {
	private boolean isClickable;

	@Override
	public int getItemType() {
		return 304;
	}

	public boolean isClickable() {
		return isClickable;
	}

	public void setClickable(boolean isClickable) {
		this.isClickable = isClickable;
	}
	
}
