package com.example.qq.util;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 请求 API 接口
 */
public interface RequestAPI {


	/**
	 * 该方法为 HTTP POST 方法，是 RequestAPI 的接口方法。
	 * @param URL 服务资源的 URL ，不能为空
	 * @param params 请求参数列表，除 OAuth 验证所用参数请 设为 null
	 * @param oAuth 可以为 null，表示不需要 OaAuth 验证
	 * @return 服务器响应内容 
	 * @throws Exception 
	 */
	String postContent(String URL, List<NameValuePair> params, OAuth oAuth) throws Exception;


	/**
	 * 网络资源 GET 方式获取，是 RequestAPI 的接口方法。
	 * @param URL 服务资源的 URL ，不能为空
	 * @param params 请求参数列表，除 OAuth 验证所用参数请 设为 null
	 * @param oAuth 可以为 null，表示不需要 OaAuth 验证
	 * @return 服务器响应内容 
	 * @throws Exception 
	 */
	String getResource(String URL, List<NameValuePair> params, OAuth oAuth) throws Exception;

	/**
	 * 同 postContent, 但可上传文件内容。
	 * @throws Exception 
	 */
	String postFile(String URL, List<NameValuePair> params, List<NameValuePair> fileParams, OAuth oAuth) throws Exception;

	/**
	 * 关闭 HttpClient 连接
	 */
	void shutdownConnection();
}
