/*
 * Holds one order's guarantee terms (amounts, rule types, dates, times, week set, pay type and
 * flags), all as strings and with no accessors, so only code in this package or reflection can
 * read or set them.
 */
package com.lansator.apps.client.dto;

public class OrderGuaranteeDTO {
	String Id, Order_id, Guarantee_GuaranteeType, Guarantee_Amount,
			Guarantee_DateType, Guarantee_IsTimeGuarantee, Guarantee_StartTime,
			Guarantee_EndTime, Guarantee_StartDate, Guarantee_EndDate,
			Guarantee_IsAmountGuarantee, Guarantee_IsTomorrow,
			Guarantee_Description, Guarantee_WeekSet,
			GuaranteeChange_GuaranteeRuleType,
			GuaranteeChange__needSomeDay_day, GuaranteeChange_NeedSomeDay_time,
			GuaranteeChange_NeedCheckinTime_hours,
			GuaranteeChange_NeedCheckin24hour_hours,
			Guarantee__GuaranteePayType;
}
