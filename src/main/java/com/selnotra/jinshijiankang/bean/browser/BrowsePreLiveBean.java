/*
 * Wraps an AroundBean in data and answers getItemType with 207, so it differs from its siblings
 * only by that code.
 */
package com.selnotra.jinshijiankang.bean.browser;

import com.selnotra.jinshijiankang.bean.AroundBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class BrowsePreLiveBean extends DetailBaseBean{

	private AroundBean data;
	public AroundBean getData() {
		return data;
	}

	public void setData(AroundBean data) {
		this.data = data;
	}

	@Override
	public int getItemType() {
		return 207;
	}

}
