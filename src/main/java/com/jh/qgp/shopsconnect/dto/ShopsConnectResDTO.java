/*
 * Holds one shop entry of a list response: name, picture, recommend URL, id, rank number and row
 * id, all as strings with plain accessors. The list fragment reads getRecommendUrl when a row is
 * tapped and opens that address in a web view. The fields are not validated, so any of them may be
 * null if the source left it unset.
 */
package com.jh.qgp.shopsconnect.dto;

public class ShopsConnectResDTO {
	private String ESName;
	private String ESPic;
	private String RecommendUrl;
	private String Id;
	private String RankNo;
	private String rowId;
	public String getESName() {
		return ESName;
	}
	public void setESName(String eSName) {
		ESName = eSName;
	}
	public String getESPic() {
		return ESPic;
	}
	public void setESPic(String eSPic) {
		ESPic = eSPic;
	}
	public String getRecommendUrl() {
		return RecommendUrl;
	}
	public void setRecommendUrl(String recommendUrl) {
		RecommendUrl = recommendUrl;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getRankNo() {
		return RankNo;
	}
	public void setRankNo(String rankNo) {
		RankNo = rankNo;
	}
	public String getRowId() {
		return rowId;
	}
	public void setRowId(String rowId) {
		this.rowId = rowId;
	}
	

}
