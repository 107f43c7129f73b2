/*
 * Declares no fields or methods, so an instance carries no data of its own.
 */
package com.lansator.apps.client.dto;

public class GuaranteeRuleChangeRule
{
}
