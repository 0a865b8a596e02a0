package com.hl.libs.http;

/**
 * 网络请求返回接口
 */
public abstract class HttpInterface {
	/**
	 * 请求成功
	 * 
	 * @param response 服务器返回原始json数据
	 * @param bean     返回自定义bean
	 */
	public abstract void ok(String response, HttpBean bean);

	/**
	 * 请求失败
	 * 
	 * @param code 错误状态代码
	 * @param msg 错误描述
	 */
	public void error(int code, String msg) {

	}
}
