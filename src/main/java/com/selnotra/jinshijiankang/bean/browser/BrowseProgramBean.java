/*
 * Holds one AroundBean in data and returns item type 200, the lowest of the codes used by these
 * Browse wrappers.
 */
package com.selnotra.jinshijiankang.bean.browser;

import com.selnotra.jinshijiankang.bean.AroundBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class BrowseProgramBean extends DetailBaseBean{

	private AroundBean data;
	public AroundBean getData() {
		return data;
	}

	public void setData(AroundBean data) {
		this.data = data;
	}

	@Override
	public int getItemType() {
		return 200;
	}
}
