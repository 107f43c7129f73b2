/*
 * Carries a single list of EcoCircleInfoDTO results, exposed only through its getter with no
 * setter.
 */
package com.lansator.apps.client.dto;

import java.util.List;

/**
 * @Title: ReturnEcoCircleInfo.java
 * @Package com.lansator.apps.client.dto
 */
public class ReturnEcoCircleInfo {
	List<EcoCircleInfoDTO> EcoCircleInfoResult;

	public List<EcoCircleInfoDTO> getEcoCircleInfoResult() {
		return EcoCircleInfoResult;
	}
}
