package com.telrimex.idao;

import java.util.Map;

/**
 * 
 * @description 位置信息接口
 */
public interface ILocationDao {
	
	/**
	 * 
	 * @Description 添加当前位置
	 * @param cur_location  当前位置
	 * @return 
	 */
	boolean add(Object[] cur_location);
	
	
	/**
	 * 
	 * @Description 更新当前位置
	 * @param cur_location  当前位置
	 * @return 
	 */
	boolean update(Object[] cur_location);
	
	/**
	 * 
	 * @Description 获取当前位置信息
	 * @return 
	 */
	Map<String,Object> getModel();
	
	boolean deleteAll();
	
}
