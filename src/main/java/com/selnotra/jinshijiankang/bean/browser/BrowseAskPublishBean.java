/*
 * Wraps one AroundBean in data and reports the fixed item type 209, which sets it apart from the
 * other Browse beans' codes.
 */
package com.selnotra.jinshijiankang.bean.browser;

import com.selnotra.jinshijiankang.bean.AroundBean;
import com.selnotra.jinshijiankang.bean.detail.DetailBaseBean;

public class BrowseAskPublishBean extends DetailBaseBean{

	private AroundBean data;
	public AroundBean getData() {
		return data;
	}

	public void setData(AroundBean data) {
		this.data = data;
	}

	@Override
	public int getItemType() {
		return 209;
	}

}
