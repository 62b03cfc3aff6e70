/*
 * Integer result codes from 30001 to 30040, with gaps, plus two mutable static limits, retryLimit
 * and timeoutLimit, that each start at 200.
 */
package com.melvitix.jnbankphone.web.a;

public class ResultCodes {
	/**
	 * The value of each constant is the number in its name, so the name and its value can be used
	 * in place of each other.
	 */
	public static final int CODE_30001 = 30001;

	public static final int CODE_30002 = 30002;

	public static final int CODE_30004 = 30004;

	public static final int CODE_30005 = 30005;

	public static final int CODE_30006 = 30006;

	public static final int CODE_30007 = 30007;

	public static final int CODE_30008 = 30008;

	public static final int CODE_30009 = 30009;

	public static final int CODE_30012 = 30012;

	public static final int CODE_30014 = 30014;

	public static final int CODE_30015 = 30015;

	public static final int CODE_30016 = 30016;

	public static final int CODE_30017 = 30017;

	public static final int CODE_30018 = 30018;

	public static final int CODE_30019 = 30019;

	public static final int CODE_30020 = 30020;

	public static final int CODE_30021 = 30021;

	public static final int CODE_30022 = 30022;

	public static final int CODE_30023 = 30023;

	public static final int CODE_30024 = 30024;

	public static final int CODE_30025 = 30025;

	public static final int CODE_30026 = 30026;

	public static final int CODE_30027 = 30027;

	public static final int CODE_30028 = 30028;

	public static final int CODE_30029 = 30029;

	public static final int CODE_30030 = 30030;
	
	public static final int CODE_30040 = 30040;

	/**
	 * Unlike the codes above, these two are non-final statics shared across the process, so a
	 * change made anywhere is seen by every reader.
	 */
	public static int retryLimit = 200;
	public static int timeoutLimit = 200;

}
