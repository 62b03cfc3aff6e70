/*
 * Plain set of public settings passed to SecurityEditText.initialize. SecurityEditText reads the
 * length limits (as three times their values, in verify), MATCHES, PLATFORMKEY, ENCRYPTTYPE and
 * KBDRANDOM. The same object is handed to KeyBoardView when the keyboard is built.
 */
package com.melvitix.inputview;

public class SecurityEditTextAttrset {
	/** 密码键盘类型 **/
	public int KBD_TYPE;

	/** 密码键盘输入的内容是输入到文本？ **/
	public boolean KBD_IS_EditText = false;

	/** 密码文本的最大长度 **/
	public int EDITTEXT_MAXLENGTH = 12;

	/** 密码文本的最小长度 **/
	public int EDITTEXT_MINLENGTH = 6;

	/** 是否需要按键震动 **/
	public boolean ISVIBRATOR = true;

	/** 密码输入规则。例如需要字母和数字的组合："^(?=.[0-9].)(?=.[A-Z].).{MINLENGTH,MAXLENGTH}$" **/
	public String MATCHES = null;

	/** 密码键盘离顶部的宽度，**/
	public int KEYBOARD_PADDINGTOP = 15;
	
	/**序列化平台密钥**/
	public String PLATFORMKEY = null;

	/**序列化类型**/
	public int ENCRYPTTYPE = 1;

	/**
	 * KBDRANDOM：是否随机 <br/>
	 */
	public boolean KBDRANDOM = false;

	public int RandomKey = 0;

	/**
	 * 是否需要显示点击对话框
	 */
	public boolean isTouchAlert = true;

	public boolean isShowTopUtil = true;

}
