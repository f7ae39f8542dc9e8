/*
 * Callbacks a WebTask uses to report each outcome by request flag, plus taskRequst for starting a
 * request.
 */
package com.example.net;

/**
 * 线程监听接口
 */
public interface WebTaskListener
{
	public void onTaskComplete(int flags, Object taskEntityObj);// 完成

	public void onTaskError(int flags);// 失败

	public void onTaskTimeUp(int flags);// 超时

	public void onTaskCanceled(int flags);// 取消

	public void taskRequst(int requestCode, Object requestStr);// 执行线程
}
