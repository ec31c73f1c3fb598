/*
 * Inherits every ClubBaseBean field unchanged and reports item type 315.
 */
package com.selnotra.jinshijiankang.bean.club;

public class ClubNoteBean extends ClubBaseBean {

	@Override
	public int getItemType() {
		return 315;
	}

}
