/*
 * Describes one guarantee rule: a date window and weekday set, an optional time-of-day condition,
 * an optional amount condition, and type and pay-type codes. Every field has a setter, but only
 * GuaranteeType and Description have getters, so the rest can be read back only within the package
 * or by reflection.
 */
package com.lansator.apps.client.dto;

public class GuaranteeRule  {


	int GuaranteeType;

	public int getGuaranteeType() {
		return GuaranteeType;
	}

	/**
	 * GuaranteeRuleChangeRule declares no members, so this field carries nothing beyond being set
	 * or null.
	 */
	GuaranteeRuleChangeRule Changerule;
	public void setDescription(String description) {
		Description = description;
	}

	public void setDateType(int dateType) {
		DateType = dateType;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public void setWeekSet(String weekSet) {
		WeekSet = weekSet;
	}

	public void setIsTimeGuarantee(boolean isTimeGuarantee) {
		IsTimeGuarantee = isTimeGuarantee;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setIsTomorrow(boolean isTomorrow) {
		IsTomorrow = isTomorrow;
	}

	public void setIsAmountGuarantee(boolean isAmountGuarantee) {
		IsAmountGuarantee = isAmountGuarantee;
	}

	public void setAmount(int amount) {
		Amount = amount;
	}

	public void setGuaranteeType(int guaranteeType) {
		GuaranteeType = guaranteeType;
	}

	public void setChangerule(GuaranteeRuleChangeRule changerule) {
		Changerule = changerule;
	}

	public void setGuaranteePayType(int guaranteePayType) {
		GuaranteePayType = guaranteePayType;
	}

	public void setGuarantee_TypeEnum(int guarantee_TypeEnum) {
		Guarantee_TypeEnum = guarantee_TypeEnum;
	}

	public void setGuarantee_PayTypeEnum(int guarantee_PayTypeEnum) {
		Guarantee_PayTypeEnum = guarantee_PayTypeEnum;
	}

	String Description;
	int DateType;
	String StartDate;
	String EndDate;
	String WeekSet;
	
	/**
	 * StartTime, EndTime and IsTomorrow are grouped with this flag, but the class does not tie
	 * them together, so callers keep them consistent.
	 */
	boolean IsTimeGuarantee;
	String StartTime;
	String EndTime;
	boolean IsTomorrow;
	
	/**
	 * Amount is grouped with this flag in the same way; nothing here checks one against the other.
	 */
	boolean IsAmountGuarantee;
	int Amount;
	int GuaranteePayType;
	int Guarantee_TypeEnum;
	int Guarantee_PayTypeEnum;
	
	public String getDescription() {
		return Description;
	}
}
