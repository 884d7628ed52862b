/*
 * Request envelope that nests the paging fields of a ShopConnectReqMainDTO under one param
 * property.
 */
package com.jh.qgp.shopsconnect.dto;

public class ShopConnectReqDTO {
	
	private ShopConnectReqMainDTO param;

	public ShopConnectReqMainDTO getParam() {
		return param;
	}

	public void setParam(ShopConnectReqMainDTO param) {
		this.param = param;
	}
	
	

}
