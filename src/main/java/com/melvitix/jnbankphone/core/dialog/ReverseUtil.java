/*
 * Returns the characters of s in reverse order, e.g. "abc" becomes "cba".
 */
package com.melvitix.jnbankphone.core.dialog;

public class ReverseUtil {

	public static String reverse2(String s){
		return new StringBuffer(s).reverse().toString();
	}
}
