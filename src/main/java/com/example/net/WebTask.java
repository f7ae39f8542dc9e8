/*
 * Runs one network request on an AsyncTask with a 20-second timeout and reports the outcome to a
 * WebTaskListener by its flag. newTask sets the flag, and execute passes its arguments to
 * DownUtil.requestObject on a background thread. onPreExecute arms a TimerHandler, and
 * onPostExecute or onCancelled disarms it. A null result is reported as an error and anything else
 * as completion; if the timer fires first, the task is cancelled and the listener gets
 * onTaskTimeUp.
 */
package com.example.net;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

/**
 * 异步网络请求类，处理网络请求
 */

public class WebTask extends AsyncTask<Object, Object, Object>
{

	private int mFlags = 0;

	private WebTaskListener mTaskListener = null;

	/**
	 * Created with the WebTask, so the no-argument Handler constructor binds it to the Looper of
	 * the thread that builds the task.
	 */
	private TimerHandler timerHandler = new TimerHandler();

	private WebTask(WebTaskListener taskListener)
	{
		mTaskListener = taskListener;
	}

	/**
	 * 
	 * @param flags
	 *            请求标记值
	 * @param taskListener
	 *            线程监听对象
	 */
	public static WebTask newTask(int flags, WebTaskListener taskListener)
	{
		WebTask webTask = new WebTask(taskListener);
		webTask.setTaskFlag(flags);
		return webTask;
	}

	/**
	 * 网络请求开始设置计时器
	 */
	protected void onPreExecute()
	{
		super.onPreExecute();
		if (null != timerHandler)
		{
			// Clearing any pending timeout first keeps at most one armed per task.
			timerHandler.removeCallbacks(timerHandler);
			timerHandler.postDelayed(timerHandler, 20000); // 设置20秒超时时间
		}
	};

	/**
	 * 在进程中做网络请求
	 */
	@Override
	protected Object doInBackground(Object... params)
	{
		Object objData = DownUtil.requestObject(mFlags, params);
		return objData;
	}

	/**
	 * 请求成功后取消计时器
	 */
	protected void onPostExecute(Object result)
	{
		super.onPostExecute(result);
		if (null != timerHandler)
		{
			timerHandler.removeCallbacks(timerHandler);
		}
		if (null != mTaskListener)
		{
			if (null == result)
			{
				mTaskListener.onTaskError(mFlags);
			}
			else
			{
				mTaskListener.onTaskComplete(mFlags, result);
			}
		}
	}

	/**
	 * 请求取消后同样需要取消计时器
	 */
	@Override
	public void onCancelled()
	{
		if (null != timerHandler)
		{
			timerHandler.removeCallbacks(timerHandler);
		}
		if (null != mTaskListener)
		{
			mTaskListener.onTaskCanceled(mFlags);
		}
		super.onCancelled();
	}

	/**
	 * 设置监听
	 */
	public void setTaskListener(WebTaskListener webTaskListener)
	{
		mTaskListener = webTaskListener;
	}

	/**
	 * 设置标志
	 */
	public void setTaskFlag(int flags)
	{
		mFlags = flags;
	}

	/**
	 * 计时器类
	 */
	public class TimerHandler extends Handler implements Runnable
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			timerHandler.removeCallbacks(timerHandler);
			cancel(true);
			if (null != mTaskListener)
			{
				mTaskListener.onTaskTimeUp(mFlags);
			}
		}

		public void run()
		{
			Message msg = new Message();
			sendMessage(msg);
		}
	}

}
