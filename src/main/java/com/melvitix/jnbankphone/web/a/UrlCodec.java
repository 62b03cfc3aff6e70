/*
 * Encodes strings in a %XX and %uXXXX escape form, keeping only letters and digits as they are,
 * and parses that form back into characters.
 */
package com.melvitix.jnbankphone.web.a;

/**
 * url编解码
 * 
 */
public class UrlCodec {
	
	public static String encode(String src){ 
		StringBuffer tagbuf = new StringBuffer(); 
		tagbuf.ensureCapacity(src.length()*6); 
		for (int i = 0; i < src.length(); i++) { 
			char j = src.charAt(i); 
			// Example: "a b\n" gives "a%20b%0a"; values below 16 get a leading zero, and the hex
			// digits are lowercase.
			if (Character.isDigit(j) || Character.isLowerCase(j) || Character.isUpperCase(j)) 
			tagbuf.append(j); 
			else if (j < 256) {
				tagbuf.append("%"); 
				if (j < 16) 
				tagbuf.append("0"); 
				tagbuf.append(Integer.toString(j, 16)); 
			} else { 
				tagbuf.append("%u"); 
				tagbuf.append(Integer.toString(j, 16)); 
			} 
		} 
		return tagbuf.toString(); 
	}
	public static String decode(String src) { 
		StringBuffer tagbuf = new StringBuffer(); 
		tagbuf.ensureCapacity(src.length());
		int i = 0; 
		while (i < src.length()) { 
			// Each pass either decodes one escape at i or copies plain text up to the next '%' or
			// to the end, so i always moves forward.
			int j = src.indexOf("%", i); 
			if (j == i) { 
				if (src.charAt(j + 1) == 'u') {
					char tag = (char) Integer.parseInt(src.substring(j + 2, j + 6), 16); 
					tagbuf.append(tag); 
					i = j + 6; 
				} else { 
					char tag = (char) Integer.parseInt(src.substring(j + 1, j + 3), 16); 
					tagbuf.append(tag); 
					i = j + 3; 
				} 
			} else if (j == -1) { 
				tagbuf.append(src.substring(i)); 
				i = src.length();
			} else {
				tagbuf.append(src.substring(i, j));
				i = j;
			} 
		} 
		return tagbuf.toString(); 
	}

}
