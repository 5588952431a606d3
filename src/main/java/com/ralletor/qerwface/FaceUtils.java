/*
 * Static helpers for a name-based reading, plus mutable static settings shared across the package.
 * computeCode turns two name parts into a three-symbol code: it sums per-character stroke counts,
 * which getStrokeCount looks up in three tables in turn. lookupVerdict and lookupExplanation map a
 * key to text from the keyword table. filterChineseAlnum reduces input to CJK ideographs, toPinyin
 * renders text as toned lowercase pinyin, and randomGbkChar builds a random two-byte GBK
 * character.
 */
package com.ralletor.qerwface;

import java.util.ArrayList;
import java.util.Random;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class FaceUtils {
	
	/**
	 * These statics are package-private and non-final, so any class in this package can read or
	 * overwrite them.
	 */
	static String expertName = "面相专家";
	static String companyName = "示例软件";
	static String dbName = "qerwface.db";
	static int dbVersion = 2;
	static String lastCode = "";
	static String lastName = "";
	static String lastValue = "";
	
	static String version = "1.01";
	static String qqNumber = "10000000";
	static String website = "www.facesoft.example";
	
	static int limit = 1000;
	static boolean enabled = false;
	static int counter = 0;
	static String shareMessage = "我正在使用#面相专家#安卓手机版，这个软件是最专业的面相" +
			"分析软件，快来下载吧！免费下载地址：" +
			"http://www.facesoft.example/soft/face/face.apk";

	
	// Returns a random character from the GBK Chinese character range.
	public static String randomGbkChar(){
		Random rd = new Random();
		int high;
		int low;
		// nextInt(n) returns 0 to n-1, so the high byte falls in 176–214 and the low byte in
		// 161–253.
		high = 176 + rd.nextInt(39);
		low = 161 + rd.nextInt(93);
		byte[] b = new byte[2];
		b[0] = (byte) high;
		b[1] = (byte) low;
		String s = "";
		// If decoding throws, the exception is swallowed and the empty string is returned.
		try {
			s = new String(b, "GBK");
		} catch (Exception e) {}
		return s;
	}

	/**
	 * Keeps only characters in U+4E00–U+9FA5. The regex first drops everything except ASCII
	 * letters, digits and that range. The loop then blanks every remaining char below 255, which
	 * removes the letters and digits too, so "Li 王3!" gives "王". A null argument throws
	 * NullPointerException.
	 */
	public static String filterChineseAlnum(String str) {
		String str2 = str.replaceAll("(?i)[^a-zA-Z0-9\u4E00-\u9FA5]", "");
		char[] chr = str2.toCharArray();
		for (int i = 0; i < str2.length(); i++) {
			if (chr[i] < 255) {
				chr[i]=' ';
			}
		}
		str2 = String.copyValueOf(chr).replaceAll(" ", "");
		return str2;
	}
	

	// Builds a three-part code from the stroke counts of both name parts.
	public static String computeCode(String n1, String n2) 
	{
		int a1=0,a2=0,a3=0;
	    
		ArrayList<String> p1Pre = TextHelper.splitChars(n1);
		ArrayList<String> p2Pre = TextHelper.splitChars(n2);

		// a1 is the sum of both stroke counts when the first part has exactly two characters;
		// otherwise it is the first character's count plus one. A part of three or more characters
		// therefore uses only its first character. a1 is computed whenever the first part is
		// non-empty.
		if (p1Pre.size() != 0 && p1Pre.size() != 0) {
			if (p1Pre.size() == 2) {
				a1 = getStrokeCount(p1Pre.get(0))+getStrokeCount(p1Pre.get(1));
			} else {
				a1 = getStrokeCount(p1Pre.get(0)) + 1;
			}
		}

	    // a2 joins the first part's last used character with the second part's first character.
	    // The last used character is index 1 for a two-character part and index 0 otherwise.
	    if (p1Pre.size()!=0 && p2Pre.size()!=0) {
	        if (p1Pre.size() == 2) {
	            a2 = getStrokeCount(p1Pre.get(1))+getStrokeCount(p2Pre.get(0));
	        } else {
	            a2 = getStrokeCount(p1Pre.get(0))+getStrokeCount(p2Pre.get(0));            
	        }
	    } 
	    
	    if (p1Pre.size()!=0 && p2Pre.size()!=0) {
	        if (p2Pre.size() == 2) {
	            a3 = getStrokeCount(p2Pre.get(0))+getStrokeCount(p2Pre.get(1));
	        } else {
	            a3 = getStrokeCount(p2Pre.get(0))+ 1;
	        }
	    } 

	    // Each sum is reduced mod 10 to pick a table entry. With stroke counts [7] and [3,5],
	    // a1=8, a2=10→0 and a3=8, giving codes[8], codes[0], codes[8]. Sums left unset by empty
	    // parts stay 0.
	    return String.valueOf(StrokeTable.codes[a1 % 10])+StrokeTable.codes[a2 % 10]+StrokeTable.codes[a3 % 10];	 
	} 
	
	/**
	 * Searches StrokeTable, then LookupTable, then CharIndexTable, by exact string match. The
	 * first hit wins, and a character found in none of them counts as 0 strokes.
	 */
	private static int getStrokeCount(String character) {
		int stroke = 0;
		boolean found = false;
	    for(int i=0;i<StrokeTable.strokes.length;i++) {
	        if(character.equals((StrokeTable.strokes[i][0]))) {
	            found = true;
	            stroke = TextHelper.toInt(StrokeTable.strokes[i][1]);
	            break;
	        }
	    }
	    if(!found) {
	    	for(int i=0;i<LookupTable.strokes.length;i++) {
		        if(character.equals((LookupTable.strokes[i][0]))) {
		            found = true;
		            stroke = TextHelper.toInt(LookupTable.strokes[i][1]);
		            break;
		        }
		    }	    	
	    }
	    
	    if(!found) {
	    	for(int i=0;i<CharIndexTable.strokes.length;i++) {
		        if(character.equals((CharIndexTable.strokes[i][0]))) {
		            found = true;
		            stroke = TextHelper.toInt(CharIndexTable.strokes[i][1]);
		            break;
		        }
		    }
	    }
	    return stroke;
	}
	
	/**
	 * Returns column 1 of the first row whose column 0 equals keyName, or "" if no row matches. A
	 * null key throws NullPointerException.
	 */
	public static String lookupVerdict(String keyName) {
	    for(int i=0;i<KeywordTable.entries.length;i++) {
	        if(keyName.equals((KeywordTable.entries[i][0]))) {	        	
	            return (KeywordTable.entries[i][1]);
	        }
	    }
	    return "";
	}
	
	/**
	 * Same lookup as lookupVerdict but returns column 2.
	 */
	public static String lookupExplanation(String keyName) {
	    for(int i=0;i<KeywordTable.entries.length;i++) {
	        if(keyName.equals((KeywordTable.entries[i][0]))) {	        	
	            return (KeywordTable.entries[i][2]);
	        }
	    }
	    return "";
	}

	/**
	 * Produces lowercase, space-separated syllables with tone marks and ü as a Unicode letter.
	 * pinyin4j rejects tone marks unless ü uses Unicode, so these two settings must change
	 * together. On a rejected format the stack trace is printed and "" is returned.
	 */
	public static String toPinyin(String chineseSegment)
	{
		String result = "";
		try {
			HanyuPinyinOutputFormat format =new HanyuPinyinOutputFormat();
			format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
			format.setToneType(HanyuPinyinToneType.WITH_TONE_MARK);
			format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
			result = PinyinHelper.toHanyuPinyinString(chineseSegment, format, " ");
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}		
		return result;
	}

}
