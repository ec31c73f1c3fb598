/*
 * Holds one AroundBean payload in data and overrides getItemType to return 208, the code that
 * separates it from its sibling wrappers.
 */
package com.selnotra.jinshijiankang.bean.browser;

import com.selnotra.jinshijiankang.bean.AroundBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class BrowseAskingBean extends DetailBaseBean{

	private AroundBean data;
	public AroundBean getData() {
		return data;
	}

	public void setData(AroundBean data) {
		this.data = data;
	}

	@Override
	public int getItemType() {
		return 208;
	}
}
