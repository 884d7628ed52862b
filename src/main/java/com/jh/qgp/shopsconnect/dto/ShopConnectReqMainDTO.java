/*
 * Plain holder for one list request's paging fields: rowId and rankNo as strings, pageSize and
 * pageOpt as ints, each with a getter and setter and no validation.
 */
package com.jh.qgp.shopsconnect.dto;

public class ShopConnectReqMainDTO {
	
	private String rowId;
	private String rankNo;
	/**
	 * Ints default to 0 when no setter is called, unlike the string fields, which stay null.
	 */
	private int pageSize;
	private int pageOpt;
	
	public String getRowId() {
		return rowId;
	}
	public void setRowId(String rowId) {
		this.rowId = rowId;
	}
	public String getRankNo() {
		return rankNo;
	}
	public void setRankNo(String rankNo) {
		this.rankNo = rankNo;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public int getPageOpt() {
		return pageOpt;
	}
	public void setPageOpt(int pageOpt) {
		this.pageOpt = pageOpt;
	}
	
	
	

}
