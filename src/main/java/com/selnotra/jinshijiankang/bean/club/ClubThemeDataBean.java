/*
 * Serializable pair of ClubChooseBean lists, one under serviceSubscribe and one under
 * serviceSubscribeNot; each is stored and returned by reference, with no check that an entry
 * appears in only one.
 */
package com.selnotra.jinshijiankang.bean.club;

import java.io.Serializable;
import java.util.List;

public class ClubThemeDataBean implements Serializable{

	private List<ClubChooseBean> serviceSubscribe;
	private List<ClubChooseBean> serviceSubscribeNot;
	public List<ClubChooseBean> getServiceSubscribe() {
		return serviceSubscribe;
	}
	public List<ClubChooseBean> getServiceSubscribeNot() {
		return serviceSubscribeNot;
	}
	public void setServiceSubscribe(List<ClubChooseBean> serviceSubscribe) {
		this.serviceSubscribe = serviceSubscribe;
	}
	public void setServiceSubscribeNot(List<ClubChooseBean> serviceSubscribeNot) {
		this.serviceSubscribeNot = serviceSubscribeNot;
	}
	
}
