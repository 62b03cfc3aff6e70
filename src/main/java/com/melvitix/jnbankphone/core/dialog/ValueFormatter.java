/*
 * Turns numeric codes and numeric strings into display text: risk levels and fund types map to
 * Chinese labels, and numbers are formatted with DecimalFormat.
 */
package com.melvitix.jnbankphone.core.dialog;

import java.text.DecimalFormat;

public class ValueFormatter{
	
	public static String riskLevelName(int riskLvl){
		String resName = "未评定";
		// Codes outside 0–5 keep the default, the same label as 0.
		switch(riskLvl){
		case 0:
			resName = "未评定";
			break;
		case 1:
			resName = "低风险";
			break;
		case 2:
			resName = "中低风险";
			break;
		case 3:
			resName = "中风险";
			break;
		case 4:
			resName = "中高风险";
			break;
		case 5:
			resName = "高风险";
			break;	
		}
		return resName;
	}
	public static String fundTypeName(int resType){
		String resName = "普通基金";
		switch(resType){
		case 0:
			resName = "普通基金";
			break;
		case 1:
			resName = "货币基金";
			break;
		case 2:
			resName = "股票型基金";
			break;
		case 3:
			resName = "债券型基金";
			break;
		case 4:
			resName = "混合型基金";
			break;
		case 5:
			resName = "组合产品";
			break;	
		}
		return resName;
	}
	public static String formatPercent(String profit){
		// Throws NumberFormatException for non-numeric text; the value is not scaled, so "3.456"
		// becomes "3.46%" under the default half-even rounding.
		double mProfit = Double.parseDouble(profit);
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		String p= decimalFormat.format(mProfit);//format 返回的是字符串
		return p+"%";
	}
	public static String formatNumber(String num, String pattern){
		double mNumber = Double.parseDouble(num);
		DecimalFormat decimalFormat = new DecimalFormat(pattern);
		return decimalFormat.format(mNumber);//format 返回的是字符串
	}
}
