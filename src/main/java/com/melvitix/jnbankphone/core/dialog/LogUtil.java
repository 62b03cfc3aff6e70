/*
 * Wraps android.util.Log and System.out behind the static enabled flag, which starts false, so
 * nothing is printed until some code sets it to true. Each Log level has a variant that takes a
 * tag and a Context variant that uses the context's simple class name as the tag. printFor writes
 * to standard output using the full class name.
 */
package com.melvitix.jnbankphone.core.dialog;

import android.content.Context;
import android.util.Log;

public class LogUtil {
	
	// 是否可以打印日志
	public static boolean enabled = false;


	/**
	 *  输出Error级别信息
	 * @param context
	 * @param message
	 */
	public static void logErrorFor(Context context, String message){
		// The tag is the runtime class's simple name, e.g. a context whose class is MainActivity
		// logs under "MainActivity".
		logError(context.getClass().getSimpleName(), message);
		
	}

	/**
	 *   输出Info级别信息
	 * @param objectName
	 * @param message
	 */
	private static void logInfo(String objectName, String message){
		if(enabled){
			// Every Log call appends two spaces to the message.
			Log.i(objectName, message + "  ");
		}
	}

	public static void logError(String objectName, String message){
		if(enabled){
			Log.e(objectName, message + "  ");
		}
	}

	public static void logInfoFor(Context context, String message){
		logInfo(context.getClass().getSimpleName() ,message);
	}
	/**
	 *   输出Verbose级别信息
	 * @param objectName
	 * @param message
	 */
	public static void logVerbose(String objectName, String message){
		if(enabled){
			Log.v(objectName, message + "  ");
		}
	}

	public static void logVerboseFor(Context context, String message){
		logVerbose(context.getClass().getSimpleName() ,message);
	}
	/**
	 *   输出Debug级别信息
	 * @param objectName
	 * @param message
	 */
	public static void logDebug(String objectName, String message){
		if(enabled){
			Log.d(objectName, message + "  ");
		}
	}

	public static void logDebugFor(Context context, String message){
		logDebug(context.getClass().getSimpleName() ,message);
	}
	/**
	 *   打印信息
	 * @param objectName
	 * @param message
	 */
	private static void printMessage(String objectName, String message){
		if(enabled){
			// The output is "name----message" on standard output, not in Log.
			System.out.println(objectName + "----" +message);
		}		
	}

	public static void printFor(Context context, String message){
		// Unlike the Log variants, this uses the fully qualified class name.
		printMessage(context.getClass().getName(), message);
	}
}
