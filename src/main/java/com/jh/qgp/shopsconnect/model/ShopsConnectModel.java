/*
 * Keeps the loaded shop-connect list, the load mode and a more-data flag, and builds the paged
 * request for the next load from that list. Storing a list through setShopsConnectResDTOs
 * refreshes the flag, and getShopsConnectReqInfo later reads its cursor from that stored list.
 * Page size 20 is used both for requests and for the flag check, so the two must change together.
 */
package com.jh.qgp.shopsconnect.model;

import com.jh.framework.base.IBaseModel;
import com.jh.qgp.contacts.ActionModeEnum;
import com.jh.qgp.shopsconnect.dto.ShopConnectReqDTO;
import com.jh.qgp.shopsconnect.dto.ShopConnectReqMainDTO;
import com.jh.qgp.shopsconnect.dto.ShopsConnectResDTO;
import com.jh.qgp.utils.DataUtils;

import java.util.List;

public class ShopsConnectModel extends IBaseModel{
	
	private ActionModeEnum loadMode;
	/**
	 * Starts true, so a model that has never stored a list still reports that more data may exist.
	 */
	private boolean isHasLoadDown = true;
	/**
	 * 是否还有更多
	 * @return
	 */
	public boolean getHasLoadDown() {
		return isHasLoadDown;
	}
	
	public ActionModeEnum getLoadMode() {
		return loadMode;
	}
	public void setLoadMode(ActionModeEnum loadMode) {
		this.loadMode = loadMode;
	}

	private List<ShopsConnectResDTO> shopsConnectResDTOs;
	
	public List<ShopsConnectResDTO> getShopsConnectResDTOs() {
		return shopsConnectResDTOs;
	}
	public void setShopsConnectResDTOs(
			List<ShopsConnectResDTO> shopsConnectResDTOs) {
		// A null list leaves the flag unchanged, but the stored list is still replaced with null.
		if (shopsConnectResDTOs != null){
			isHasLoadDown = DataUtils.checkHasLoadDown(20,shopsConnectResDTOs);	
		}
		this.shopsConnectResDTOs = shopsConnectResDTOs;
	}
	/**
	 * 获取馆馆互联列表请求信息
	 * @param mode
	 * @return
	 */
	public ShopConnectReqDTO getShopsConnectReqInfo(ActionModeEnum mode){
		ShopConnectReqDTO reqDTO = new ShopConnectReqDTO();
		ShopConnectReqMainDTO mainDTO = new ShopConnectReqMainDTO();
		mainDTO.setPageSize(20);
		// A null mode throws on equals, and a mode matched by no branch gets only the page size.
		// When no list is stored, the pull-down and pull-up branches leave rowId and rankNo unset.
		if (mode.equals(ActionModeEnum.INIT_LOAD) || mode.equals(ActionModeEnum.RE_LOAD)){
			mainDTO.setRowId("0");
			mainDTO.setPageOpt(0);
			mainDTO.setRankNo("0");
		}else if (mode.equals(ActionModeEnum.DOWN_LOAD)){
			mainDTO.setPageOpt(1);
			List<ShopsConnectResDTO> lsDto = getShopsConnectResDTOs();
			if (!DataUtils.isListEmpty(lsDto)){
				// The first loaded item is the cursor for a pull-down.
				mainDTO.setRowId(lsDto.get(0).getRowId());
				mainDTO.setRankNo(lsDto.get(0).getRankNo());
			}
		}else if (mode.equals(ActionModeEnum.UP_LOAD)){
			mainDTO.setPageOpt(2);
			List<ShopsConnectResDTO> lsDto = getShopsConnectResDTOs();
			if (!DataUtils.isListEmpty(lsDto)){
				// Pull-up continues from the last loaded item, while pull-down uses the first.
				ShopsConnectResDTO last = lsDto.get(lsDto.size() - 1);
				mainDTO.setRowId(last.getRowId());
				mainDTO.setRankNo(last.getRankNo());
			}
		}
		reqDTO.setParam(mainDTO);
		return reqDTO;
	}
}
