/*
 * Wraps Dplus.track with fixed event names and "$"-prefixed property keys for user, page-view and
 * search events. User setters store values both in a local map (merged into login and signup
 * events) and as Dplus registered properties, so they also travel with every other tracked event.
 * Page setters fill a map that onPageStart resets and onPageEnd consumes; between them, share,
 * like, comment and collect events include it. Each event gets a scenario id from Dplus.getSceneID
 * for its scene name. A page-depth counter is kept in SharedPreferences and incremented on each
 * page view sent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 
 *         事件SDK之traffic内容相关接口
 */
public class DplusScene {
    private static final String RANK_NUMBER_KEY = "$rn";
    private static final String CLICK_TITLE_KEY = "$ct";
    private static final String CLICK_ID_KEY = "$ci";
    private static final String USER_SCENE = "User";
    private static final String PAGE_SCENE = "Page";
    private static final String SEARCH_SCENE = "Insearch";
    private static final String SCENARIO_KEY = "$senario";
    private static final String DEPTH_KEY ="$dp";
    private static final String PAGE_VIEW_EVENT = "$Pv";
    private static final String LOGIN_EVENT = "$Lg";
    private static final String SIGNUP_EVENT = "$Su";
    private static final String LIKE_EVENT = "$Pl";
    private static final String SHARE_EVENT = "$Ps";
    private static final String COMMENT_EVENT = "$Pc";
    private static final String COLLECT_EVENT = "$Pb";
    private static final String SEARCH_EVENT = "$Hs";
    private static final String SEARCH_RESULT_EVENT = "$Lr";
    private static final String SEARCH_CLICK_EVENT = "$Cr";
    private static final String USER_ID_KEY = "$uid";
    private static final String USER_NAME_KEY = "$un";
    private static final String USER_TYPE_KEY = "$at";
    private static final String USER_EMAIL_KEY = "$em";
    private static final String USER_PHONE_KEY = "$ph";
    private static final String USER_SOURCE_KEY = "$usc";
    private static final String PAGE_NAME_KEY = "$na";
    private static final String PAGE_TYPE_KEY = "$ty";
    private static final String PAGE_TITLE_KEY = "$ti";
    private static final String PAGE_ID_KEY = "$id";
    private static final String PAGE_CATEGORY_KEY = "$c";
    private static final String PAGE_TAGS_KEY = "$tg";
    private static final String PAGE_AUTHOR_KEY = "$au";
    private static final String PAGE_EDITOR_KEY = "$ed";
    private static final String PAGE_DURATION_KEY = "$pd";
	private static final String SEARCH_KEYWORD_KEY = "$kw";
	/**
	 * Zero means no page is open; onPageStart sets it and onPageEnd always resets it to zero.
	 */
	private static long pageStartTime = 0;
	/**
	 * Holds the current page's fields; it is cleared by onPageStart and by every onPageEnd, so
	 * setters must be called after onPageStart.
	 */
	private static HashMap<String, Object> pageProperties = new HashMap<String, Object>();
	/**
	 * Only grows or overwrites; no shown method clears it.
	 */
	private static HashMap<String, Object> userProperties = new HashMap<String, Object>();
	
	/*************************login/signup events start**********************************/
	/**
	 * 登陆事件
	 * */
	public static void trackLogin(HashMap<String, Object> properties) {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		if (properties != null) {
			// Caller properties go in first, so stored user fields with the same key replace them,
			// and the scenario id replaces both.
			hashmap.putAll(properties);
		}
		if (userProperties != null) {
			hashmap.putAll(userProperties);
		}
		// Null when there is no distinct id, in which case the scenario key is omitted.
		String sceneiId = Dplus.getSceneID(USER_SCENE);
		if (sceneiId != null) {
			hashmap.put(SCENARIO_KEY, sceneiId);
		}
		Dplus.track(LOGIN_EVENT, hashmap);
	}
	
	
	/**
	 * 注册事件
	 * */
	public static void trackSignup(HashMap<String, Object> properties) {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		if (properties != null) {
			hashmap.putAll(properties);
		}
		if (userProperties != null) {
			hashmap.putAll(userProperties);
		}
		String sceneiId = Dplus.getSceneID(USER_SCENE);
		if (sceneiId != null) {
			hashmap.put(SCENARIO_KEY, sceneiId);
		}
		Dplus.track(SIGNUP_EVENT, hashmap);
	}
	
	
	/**
	 * 设置用户ID（$Login和$Signup事件追加属性，手动注册属性，自动追加在事件尾部）
	 * */
	public static void setUserId(String userId) {
		if(userId != null){
			userProperties.put(USER_ID_KEY, userId);
			// Also registered with Dplus, so the user id is attached to every Dplus.track call,
			// not only to login and signup.
			Dplus.registerProperty(USER_ID_KEY, userId);
		}
	}
	
	
	/**
	 * 设置用户姓名（$Login和$Signup事件追加属性，手动注册属性，自动追加在事件尾部）
	 * */
	public static void setUserName(String userName) {
		if (userName != null) {
			userProperties.put(USER_NAME_KEY, userName);
			Dplus.registerProperty(USER_NAME_KEY, userName);
		}

	}
	
	
	/**
	 * 设置用户类型（$Login和$Signup事件追加属性，手动注册属性，自动追加在事件尾部）
	 * */
	public static void setUserType(String userType) {
		if (userType != null) {
			userProperties.put(USER_TYPE_KEY, userType);
			Dplus.registerProperty(USER_TYPE_KEY, userType);
		}
	}
	
	
	/**
	 * 设置用户邮箱（$Login和$Signup事件追加属性，手动注册属性，自动追加在事件尾部）
	 * */
	public static void setUserEmail(String userEmail) {
		if (userEmail != null) {
			userProperties.put(USER_EMAIL_KEY, userEmail);
			Dplus.registerProperty(USER_EMAIL_KEY, userEmail);
		}
	}
	
	
	/**
	 * 设置用户电话（$Login和$Signup事件追加属性，手动注册属性，自动追加在事件尾部）
	 * */
	public static void setUserPhone(String userPhone) {
		if (userPhone != null) {
			userProperties.put(USER_PHONE_KEY, userPhone);
			Dplus.registerProperty(USER_PHONE_KEY, userPhone);
		}
	}
	
	
	/**
	 * 设置用户来源（$Login和$Signup事件追加属性，手动注册属性，自动追加在事件尾部）
	 * */
	public static void setUserSource(String userSource) {
		if (userSource != null) {
			userProperties.put(USER_SOURCE_KEY, userSource);
			Dplus.registerProperty(USER_SOURCE_KEY, userSource);
		}
	}
	
	/*************************login/signup events end**********************************/
	
	
	
	/*************************page events start**********************************/
	/**
	 * 分享事件
	 * */
	public static void trackShare(HashMap<String, Object> properties) {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		if (properties != null) {
			hashmap.putAll(properties);
		}
		if (pageProperties != null) {
			// Page fields are merged after the caller's properties and win on duplicate keys; this
			// works only while a page is open.
			hashmap.putAll(pageProperties);
		}
		String sceneiId = Dplus.getSceneID(PAGE_SCENE);
		if (sceneiId != null) {
			hashmap.put(SCENARIO_KEY, sceneiId);
		}
		Dplus.track(SHARE_EVENT, hashmap);
	}
	
	
	/**
	 * 点赞事件
	 * */
	public static void trackLike(HashMap<String, Object> properties) {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		if (properties != null) {
			hashmap.putAll(properties);
		}
		if (pageProperties != null) {
			hashmap.putAll(pageProperties);
		}
		String sceneiId = Dplus.getSceneID(PAGE_SCENE);
		if (sceneiId != null) {
			hashmap.put(SCENARIO_KEY, sceneiId);
		}
		Dplus.track(LIKE_EVENT, hashmap);
	}
	
	
	/**
	 * 评论事件
	 * */
	public static void trackComment(HashMap<String, Object> properties) {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		if (properties != null) {
			hashmap.putAll(properties);
		}
		if (pageProperties != null) {
			hashmap.putAll(pageProperties);
		}
		String sceneiId = Dplus.getSceneID(PAGE_SCENE);
		if (sceneiId != null) {
			hashmap.put(SCENARIO_KEY, sceneiId);
		}
		Dplus.track(COMMENT_EVENT, hashmap);
	}
	
	
	/**
	 * 收藏事件
	 * */
	public static void trackCollect(HashMap<String, Object> properties) {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		if (properties != null) {
			hashmap.putAll(properties);
		}
		if (pageProperties != null) {
			hashmap.putAll(pageProperties);
		}
		String sceneiId = Dplus.getSceneID(PAGE_SCENE);
		if (sceneiId != null) {
			hashmap.put(SCENARIO_KEY, sceneiId);
		}
		Dplus.track(COLLECT_EVENT, hashmap);
	}
	
	
	/**
	 * Page页面开始事件，一般在Activity onCreat方法中调用
	 * */
	public static void onPageStart(String page_name) {
		pageStartTime = System.currentTimeMillis();
		// Clears the previous page's fields, so values set before this call are lost.
		pageProperties.clear();
		if (page_name != null) {
		    pageProperties.put(PAGE_NAME_KEY, page_name);
		}
	}
	
	
	/**
	 * Page页面结束事件，一般在Activity onPause方法中调用
	 * */
	public static void onPageEnd(String page_name, HashMap<String, Object> properties) {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		long pageEndTime = System.currentTimeMillis();
		// Sends nothing when no page was started (start time 0) or when the end falls in the same
		// millisecond as the start; state is reset either way.
		if (pageEndTime - pageStartTime > 0 && pageStartTime>0) {
			// Example: onPageStart at 10000 ms and onPageEnd at 12500 ms give $pd = 2500.
			hashmap.put(PAGE_DURATION_KEY, pageEndTime - pageStartTime);
			if (properties != null) {
				hashmap.putAll(properties);
			}
			if (pageProperties != null) {
				hashmap.putAll(pageProperties);
			}
			String sceneiId = Dplus.getSceneID(PAGE_SCENE);
			if (sceneiId != null) {
				hashmap.put(SCENARIO_KEY, sceneiId);
			}
            // Depth starts at 1: the first page view sends 1 and stores 2, the next sends 2. If
            // the context is null, the read returns 0 and nothing is written.
            int dp=  readSharedPreferences(Dplus.getDplusContext(),"session_dp", 1);
            hashmap.put(DEPTH_KEY, dp);
            writeSharedPreferences(Dplus.getDplusContext(), "session_dp", ++dp);
			Dplus.track(PAGE_VIEW_EVENT, hashmap);
			// Clearing here ends the page, so later share or like events carry no page fields
			// until the next onPageStart.
			pageProperties.clear();
			pageStartTime = 0;
		}else{
		    pageProperties.clear();
            pageStartTime = 0;
		}
	}
	
	
	/**
	 * Reads from the fixed preferences file "alifx_pref"; it returns 0, not defaultValue, when the
	 * context or the name is null or the read throws.
	 */
	public static int readSharedPreferences(Context context, String preferencesName, int defaultValue) {
        int v = 0;
        try {
            if (context != null && preferencesName != null) {
                SharedPreferences sp = context.getSharedPreferences("alifx_pref",
                                                                    Context.MODE_PRIVATE);
                v = sp.getInt(preferencesName, defaultValue);
            }
        } catch (Exception e) {
            d.h("readSharedPreferences error");
        }
        return v;
    }

    public static void writeSharedPreferences(Context context, String preferencesName,
                                           int preferencesValue) {
        try {
            if (context != null && preferencesName != null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("alifx_pref",
                                                                                   Context.MODE_PRIVATE);

                // commit() writes synchronously and blocks the calling thread until the value is
                // stored.
                sharedPreferences.edit().putInt(preferencesName, preferencesValue).commit();
            }
        } catch (Exception e) {
            d.h("writeSharedPreferences error");
        }

    }

	
	/**
	 * 设置页面名称
	 * */
	public static void setPageName(String pageName) {
		if (pageName != null) {
		    pageProperties.put(PAGE_NAME_KEY, pageName);
		}
	}

	
	/**
	 * 设置页面类型（文章、视频、商品）
	 * */
	public static void setPageType(String pageType) {
		if (pageType != null) {
		    pageProperties.put(PAGE_TYPE_KEY, pageType);
		}
	}
	
	
	/**
	 * 设置页面标题
	 * */
	public static void setPageTitle(String pageTitle) {
		if (pageTitle != null) {
		    pageProperties.put(PAGE_TITLE_KEY, pageTitle);
		}
	}
	
	
	/**
	 * 设置页面ID
	 * */
	public static void setPageId(String pageId) {
		if (pageId != null) {
		    pageProperties.put(PAGE_ID_KEY, pageId);
		}
	}

	
	/**
	 * 设置页面所属分类(总共定义10级列表，按照顺序由大类到细分类排列用逗号分开)
	 * eg：1级分类应$c1传递，9级分类应$c9传递
	 * */
	public static void setPageCategory(String pageCategory) {
		if (pageCategory != null && pageCategory.length() > 0) {
		    List<String> list = Arrays.asList(pageCategory.split(","));
		    // Example: "news,sports,nba" sets $c1=news, $c2=sports, $c3=nba; pieces beyond the
		    // tenth are ignored, and deeper keys from an earlier call stay until the page map is
		    // cleared.
		    for (int i = 1; i < list.size() + 1 && i<=10; i++) {
		        pageProperties.put(PAGE_CATEGORY_KEY + i, list.get(i - 1));
		    }
		}
	}

	
	/**
	 * 设置页面标签（多个用逗号分开）
	 * */
	public static void setPageTags(String pageTags) {
		if (pageTags != null && pageTags.length() > 0) {
			String[] tagArray = pageTags.split(",");
			ArrayList<String> tagList = new ArrayList<String>();
			for (int i = 0; i < tagArray.length; i++) {
				tagList.add(tagArray[i]);
			}
			// Stored as a list, such as "a,b" giving ["a","b"]; a later call replaces the whole
			// list.
			pageProperties.put(PAGE_TAGS_KEY, tagList);
		}
	}
	
	
	/**
	 * 设置页面作者
	 * */
	public static void setPageAuthor(String pageAuthor) {
		if (pageAuthor != null) {
		    pageProperties.put(PAGE_AUTHOR_KEY, pageAuthor);
		}
	}

	
	/**
	* 设置页面编辑
	* */
	public static void setPageEditor(String pageEditor) {
		if (pageEditor != null) {
		    pageProperties.put(PAGE_EDITOR_KEY, pageEditor);
		}
	}
	
	/*************************page events end**********************************/
	
	
	
	
	/*************************search events start**********************************/
	/**
	 * 搜索事件
	 * */
	public static void trackSearch(String keyword, HashMap<String, Object> properties) {
	    HashMap<String, Object> hashmap = new HashMap<String, Object>();
		if (properties != null) {
			hashmap.putAll(properties);
		}
		// With a null keyword, nothing is tracked at all.
		if (keyword != null) {
		    hashmap.put(SEARCH_KEYWORD_KEY, keyword);
			String sceneiId = Dplus.getSceneID(SEARCH_SCENE);
			if (sceneiId != null) {
				hashmap.put(SCENARIO_KEY, sceneiId);
			}
	
			Dplus.track(SEARCH_EVENT, hashmap);
		}
	
	}
	
	
	/**
	 * 搜索结果事件
	 * */
	public static void trackSearchResult(int ranknumber, HashMap<String, Object> properties) {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		if (properties != null) {
			hashmap.putAll(properties);
		}
		
		// The rank number is put after the caller's properties, so it replaces any "$rn" they
		// contain.
		hashmap.put(RANK_NUMBER_KEY, ranknumber);
		String sceneiId = Dplus.getSceneID(SEARCH_SCENE);
		if (sceneiId != null) {
			hashmap.put(SCENARIO_KEY, sceneiId);
		}

		Dplus.track(SEARCH_RESULT_EVENT, hashmap);
	}
	
	
	/**
	 * 搜索结果点击事件
	 * */
	public static void trackSearchClick(String clickTitle, String clickId,HashMap<String, Object> properties) {
		HashMap<String, Object> hashmap = new HashMap<String, Object>();
		if (properties != null) {
			hashmap.putAll(properties);
		}
		
		// The id and title are each added only when non-null, and they replace caller keys with
		// the same name.
		if (clickId != null) {
		    hashmap.put(CLICK_ID_KEY, clickId);
		}
		if (clickTitle != null) {
		    hashmap.put(CLICK_TITLE_KEY, clickTitle);
		}
		String sceneiId =Dplus.getSceneID(SEARCH_SCENE);
		if (sceneiId != null) {
			hashmap.put(SCENARIO_KEY, sceneiId);
		}

		Dplus.track(SEARCH_CLICK_EVENT, hashmap);

	}
	/*************************search events end**********************************/

}
