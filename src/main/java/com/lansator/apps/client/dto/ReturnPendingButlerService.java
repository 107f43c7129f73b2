/*
 * Groups a list of ButlerServiceConsultDTO entries with a ButlerServiceConsultStatusDTO and an
 * integer result code; all three have getters but no setters.
 */
package com.lansator.apps.client.dto;

import java.util.List;

public class ReturnPendingButlerService {
	List<ButlerServiceConsultDTO> ButlerServiceResult;
	/**  fanhuijieguo*/
	int ResultCode;
	/** dingdandangqiandeshuliang */
	ButlerServiceConsultStatusDTO butlerserviceconsultStatusDTO;
	public List<ButlerServiceConsultDTO> getButlerServiceResult() {
		return ButlerServiceResult;
	}
	public ButlerServiceConsultStatusDTO getButlerserviceconsultStatusDTO() {
		return butlerserviceconsultStatusDTO;
	}
	public int getResultCode() {
		return ResultCode;
	}
}
