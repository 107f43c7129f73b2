/*
 * Tracks stock viewing and watch-list add and remove events through Dplus.track, with the scenario
 * id computed from the "Stock" scene. Setters fill a shared stock map that onStockStart resets and
 * onStockEnd consumes; add and remove events include whatever the map holds at that moment.
 * onStockEnd sends a view event with its duration only when a start time is pending, and it always
 * clears the map and the start time afterward.
 */
package com.umeng.analytics;

import java.util.HashMap;

public class DplusStock {
	private static final String STOCK_PAGE_VIEW_EVENT = "$Spv";
	private static final String STOCK_ADD_EVENT = "$Sad";
	private static final String STOCK_REMOVE_EVENT = "$Srm";
	
	private static final String DURATION_KEY = "$pd";
	private static final String NAME_KEY = "$na";
	private static final String STOCK_CODE_KEY = "$scd";
	private static final String INDUSTRY_KEY = "$sin";
	private static final String AREA_KEY = "$sar";
	private static final String CONCEPT_KEY = "$sco";
	private static final String CUR_PRICE_KEY = "$spc";
	private static final String ORI_PRICE_KEY = "$spo";
	private static final String STOCK_SCENE = "Stock";
	private static final String SCENARIO_KEY = "$senario";
	
	/**
	 * Zero means no stock view is open.
	 */
	private static long stockStartTime = 0;
	/**
	 * Stock fields are merged after the caller's properties, so on duplicate keys they replace the
	 * caller's values.
	 */
	private static HashMap<String, Object> stockProperties = new HashMap<String, Object>();


	/**
	 * 添加股票事件
	 * */
	public static void trackStockAdd(HashMap<String, Object> properties) {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		if (properties != null) {
			hashmap.putAll(properties);
		}
		if (stockProperties != null) {
			hashmap.putAll(stockProperties);
		}
		String sceneiId = Dplus.getSceneID(STOCK_SCENE);
		if (sceneiId != null) {
			hashmap.put(SCENARIO_KEY, sceneiId);
		}
		Dplus.track(STOCK_ADD_EVENT, hashmap);
	}
	
	
	/**
	 * 删除股票事件
	 * */
	public static void trackStockRemove(HashMap<String, Object> properties) {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		if (properties != null) {
			hashmap.putAll(properties);
		}
		if (stockProperties != null) {
			hashmap.putAll(stockProperties);
		}
		String sceneiId = Dplus.getSceneID(STOCK_SCENE);
		if (sceneiId != null) {
			hashmap.put(SCENARIO_KEY, sceneiId);
		}
		Dplus.track(STOCK_REMOVE_EVENT, hashmap);
	}
	
	
	/**
	 * 股票浏览开始事件，一般在Activity onCreate方法中调用
	 * */
	public static void onStockStart(String stock_name) {
		stockStartTime = System.currentTimeMillis();
		// Fields set before this call are discarded; set them afterward.
		stockProperties.clear();
		if (stock_name != null) {
		    stockProperties.put(NAME_KEY, stock_name);
		}
	}
	
	
	/**
	 * 股票浏览结束事件，一般在Activity onPause方法中调用
	 * */
	public static void onStockEnd(String stock_name, HashMap<String, Object> properties) {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		long pageEndTime = System.currentTimeMillis();
		// Nothing is sent when onStockStart was never called or when start and end fall in the
		// same millisecond; example: a start at 5000 ms and an end at 8000 ms send $pd = 3000.
		if (pageEndTime - stockStartTime > 0&&stockStartTime>0) {
			hashmap.put(DURATION_KEY, pageEndTime - stockStartTime);
			if (properties != null) {
				hashmap.putAll(properties);
			}
			if (stockProperties != null) {
				hashmap.putAll(stockProperties);
			}
			String sceneiId = Dplus.getSceneID(STOCK_SCENE);
			if (sceneiId != null) {
				hashmap.put(SCENARIO_KEY, sceneiId);
			}
	
			Dplus.track(STOCK_PAGE_VIEW_EVENT, hashmap);
			// Clearing here means a later add or remove event carries no stock fields until the
			// next onStockStart.
			stockProperties.clear();
			stockStartTime = 0;
		}else{
		    stockProperties.clear();
            stockStartTime = 0;
		}
	}
	
	
	/**
	 * 设置股票代码
	 * */
	public static void setStockCode(String stock_code) {
		if (stock_code != null) {
		    stockProperties.put(STOCK_CODE_KEY, stock_code);
		}
	}
	
	/**
	 * 设置股票名称
	 * */
	public static void setStockName(String stock_name) {
		if (stock_name != null) {
		    // Uses the same key as onStockStart, so it overwrites the name given there.
		    stockProperties.put(NAME_KEY, stock_name);
		}
	}


	/**
	 * 设置股票行业
	 * */
	public static void setStockIndustry(String stock_industry) {
		if (stock_industry != null) {
		    stockProperties.put(INDUSTRY_KEY, stock_industry);
		}
	}
	
	
	/**
	 * 设置股票区域
	 * */
	public static void setStockArea(String stock_area) {
		if (stock_area != null) {
		    stockProperties.put(AREA_KEY, stock_area);
		}
	}

	
	/**
	 * 设置所属概念
	 * */
	public static void setStockConcept(String stock_concept) {
		if (stock_concept != null) {
		    stockProperties.put(CONCEPT_KEY, stock_concept);
		}
	}
	
	/**
	* 设置股票现价
	* */
	public static void setStockCurPrice(String stock_curprice) {
		if (stock_curprice != null) {
		    stockProperties.put(CUR_PRICE_KEY, stock_curprice);
		}
	}
	
	/**
	* 设置股票原价
	* */
	public static void setStockOriPrice(String stock_oriprice) {
		if (stock_oriprice != null) {
		    stockProperties.put(ORI_PRICE_KEY, stock_oriprice);
		}
	}
	
}
