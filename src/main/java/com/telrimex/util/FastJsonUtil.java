/*
 * Thin wrappers around fastjson that turn any parse exception into null, so every caller must
 * null-check the result.
 */
package com.telrimex.util;

import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

/**
 * 
 * @description FastJson 解析工具；无法解析时返回 null
 */
public class FastJsonUtil {

	public static <T> T getJsonBean(String jsonString, Class<T> cls) {
		try {
			return JSON.parseObject(jsonString, cls);
		} catch (Exception ex) {
			return null;
		}
	}

	public static Map<String, Object> getJsonToMap(String jsonString) {
		try {
			// The anonymous TypeReference keeps the generic arguments, so fastjson builds a
			// Map<String, Object> instead of guessing the type.
			return JSON.parseObject(jsonString, new TypeReference<Map<String, Object>>() {});
		} catch (Exception ex) {
			return null;
		}
	}

	public static List<Map<String, Object>> getJsonToListMap(String jsonString) {
		try {
			return JSON.parseObject(jsonString, new TypeReference<List<Map<String, Object>>>() {});
		} catch (Exception ex) {
			return null;
		}
	}

	public static <T> List<T> getJsonToListBean(String jsonString, Class<T> cls) {
		try {
			// Expects a JSON array whose elements map onto cls.
			return JSON.parseArray(jsonString, cls);
		} catch (Exception ex) {
			return null;
		}
	}
}
