package com.telrimex.idao;

import com.telrimex.model.Transport;

/**
 *
 * @description Transport 信息接口
 */
public interface ITransportDao {
	
	/**
	 * 添加一条记录
	 * @return
	 */
	boolean add(Object[] transport);
	
	boolean delete();
	
	Transport getModel();
	
}
