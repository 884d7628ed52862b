/*
 * Serializable request holding a store rectification record: application, organization, user and
 * store identity, the store's name, address, phone, supervisor and legal person, the rectification
 * type and day limit, signature and seal images as Base64 text, enforcement staff names, an agreed
 * date with its remark, a reminder and remarks. Every field is a String with a plain getter and
 * setter that do no checking, so values pass through exactly as set.
 */
package com.jh.atlas.net;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String, and String is itself serializable.
 */
public class ReqSubControlOpinion  implements Serializable {

	//应用ID
	private String AppId;
	//商圈ID
	private String OrgId;
	//用户ID
	private String UserId;
	//商圈门店ID
	private String StoreId;
	//商圈门店商家名称
	private String StoreName;
	//商圈门店商家地址
	private String StoreAddress;
	//商圈门店商家电话
	private String StoreTel;
	//商圈门店商家主管人
	private String StoreBySupervisor;
	//商圈门店商家法人
	private String StoreJuridicalPerson;
	//整改类型： 1限期整改2当场完成整改
	private String RectifiyType;
	//整改期限（天）
	private String RectifiyDays;
	//负责人名字签名（Base64编码，用于, 分割）
	private String Signature;
	//负责人公章 （Base64编码，用于, 分割）
	private String OfficialSeal;
	//执法人员名字 （多个//分割）
	private String LawEnforcement;
	//政府当前约定日期 
	private String SignDate;
	//政府约定日期备注
	private String SignDateRemark;
	//交换提醒
	private String Reminder;
	//备注
	private String Remarks;
	public String getAppId() {
		return AppId;
	}
	public void setAppId(String appId) {
		AppId = appId;
	}
	public String getOrgId() {
		return OrgId;
	}
	public void setOrgId(String orgId) {
		OrgId = orgId;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getStoreId() {
		return StoreId;
	}
	public void setStoreId(String storeId) {
		StoreId = storeId;
	}
	public String getStoreName() {
		return StoreName;
	}
	public void setStoreName(String storeName) {
		StoreName = storeName;
	}
	public String getStoreAddress() {
		return StoreAddress;
	}
	public void setStoreAddress(String storeAddress) {
		StoreAddress = storeAddress;
	}
	public String getStoreTel() {
		return StoreTel;
	}
	public void setStoreTel(String storeTel) {
		StoreTel = storeTel;
	}
	public String getStoreBySupervisor() {
		return StoreBySupervisor;
	}
	public void setStoreBySupervisor(String storeBySupervisor) {
		StoreBySupervisor = storeBySupervisor;
	}
	public String getStoreJuridicalPerson() {
		return StoreJuridicalPerson;
	}
	public void setStoreJuridicalPerson(String storeJuridicalPerson) {
		StoreJuridicalPerson = storeJuridicalPerson;
	}
	/**
	 * Holds the type code as text; the setter does not check it against the two listed values.
	 */
	public String getRectifiyType() {
		return RectifiyType;
	}
	public void setRectifiyType(String rectifiyType) {
		RectifiyType = rectifiyType;
	}
	/**
	 * A day count kept as text, so callers convert it to a number themselves.
	 */
	public String getRectifiyDays() {
		return RectifiyDays;
	}
	public void setRectifiyDays(String rectifiyDays) {
		RectifiyDays = rectifiyDays;
	}
	/**
	 * Returns the encoded text as set; no Base64 encoding or decoding happens in this class.
	 */
	public String getSignature() {
		return Signature;
	}
	public void setSignature(String signature) {
		Signature = signature;
	}
	/**
	 * Like the signature, the seal stays encoded text, and any splitting of parts is left to the
	 * caller.
	 */
	public String getOfficialSeal() {
		return OfficialSeal;
	}
	public void setOfficialSeal(String officialSeal) {
		OfficialSeal = officialSeal;
	}
	/**
	 * Several names share one string; splitting them is left to whoever reads the value.
	 */
	public String getLawEnforcement() {
		return LawEnforcement;
	}
	public void setLawEnforcement(String lawEnforcement) {
		LawEnforcement = lawEnforcement;
	}
	/**
	 * Plain text with no date format enforced here.
	 */
	public String getSignDate() {
		return SignDate;
	}
	public void setSignDate(String signDate) {
		SignDate = signDate;
	}
	public String getSignDateRemark() {
		return SignDateRemark;
	}
	public void setSignDateRemark(String signDateRemark) {
		SignDateRemark = signDateRemark;
	}
	public String getReminder() {
		return Reminder;
	}
	public void setReminder(String reminder) {
		Reminder = reminder;
	}
	public String getRemarks() {
		return Remarks;
	}
	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
	
}
