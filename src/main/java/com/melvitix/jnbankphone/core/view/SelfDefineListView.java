/*
 * A ListView that measures to the full height of all its rows, the same way SListView does.
 */
package com.melvitix.jnbankphone.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SelfDefineListView extends ListView {
	/** 
	 * 不带属性构造函数 
	 * 
	 * @param context 
	 */  
	public SelfDefineListView(Context context) {  
		super(context);  
	} 
	/** 
	 * 带属性构造函数 
	 * 
	 * @param context 
	 */  
	public SelfDefineListView(Context context,AttributeSet attrs) {  
		super(context,attrs);  
	}  
	public SelfDefineListView(Context context,AttributeSet attrs, int defStyle){
		super(context,attrs,defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This is the largest AT_MOST size a MeasureSpec can encode (its top two bits hold the
		// mode), so the list grows to fit every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);



	}	  
}
