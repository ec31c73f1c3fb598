/*
 * Reuses all ClubBaseBean fields and only reports item type 316.
 */
package com.selnotra.jinshijiankang.bean.club;

public class ClubHealthBean extends ClubBaseBean {

	@Override
	public int getItemType() {
		return 316;
	}

}
