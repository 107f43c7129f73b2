/*
 * Lists the fields of one send record: ids, audit and send flags, send way and type, planned and
 * sent counts, timing values and content. It has no methods, so the fields can be reached only
 * from within the package.
 */
package com.lansator.apps.client.dto;

public class SendInfosDTO {
    int ID;
    int IsAudit;
    String PlanSendTime;
    String SendContent;
    int SendWay;
    String ApplyTime;
    int SendedCnt;
    String LasestSendTime;
    String Title;
    String LoopSendedTimeCollection;
    int SendRuleID;
    String PhoneEmail;
    int SendCharacterLength;
    int PlanToSendCnt;
    int SendPriority;

    int SendType;
    int SendRuleType;
    int LoopSendInterval;
    String LoopSendIntervalUnit;
    String SendTimeDateTime;
    String SourceIDName;
    String VerityCode;
}
