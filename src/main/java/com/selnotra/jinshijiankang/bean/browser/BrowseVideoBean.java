/*
 * Carries one AroundBean in data and overrides getItemType to return 201; otherwise it has the
 * same shape as the other Browse beans.
 */
package com.selnotra.jinshijiankang.bean.browser;

import com.selnotra.jinshijiankang.bean.AroundBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class BrowseVideoBean extends DetailBaseBean{

	private AroundBean data;
	public AroundBean getData() {
		return data;
	}

	public void setData(AroundBean data) {
		this.data = data;
	}

	@Override
	public int getItemType() {
		return 201;
	}

}
