/*
 * Turns Chinese text into lowercase, toneless pinyin joined by underscores, and derives search
 * keys from it: initials and phone-keypad digit strings. toPinyin takes only the first reading of
 * each character. toPinyinSet expands polyphonic characters into every combination through
 * combinePinyinArray and the recursive cartesianProduct. getInitials, getInitialsSet and toT9Key
 * then work on those underscore-joined strings. joinWithAmpersand flattens a set into one
 * lowercase string, and characters pinyin4j cannot convert are kept as they are.
 */
package com.bravaren.lingyang.common;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

	/**
	 * Relies on cartesianProduct collapsing all rows into one row, so index 0 holds every
	 * combination; with a single character that row is returned unchanged.
	 */
	public static String[] combinePinyinArray(String[][] pinyinArray) {
		return cartesianProduct(pinyinArray)[0];
	}

	public static String toPinyin(String str) {
		if(TextUtils.isEmpty(str)){
			return "";
		}
		// Spaces are dropped before conversion, and every character, converted or not, is followed
		// by an underscore. So "ab" gives "a_b_", with a trailing separator.
		String aa = str.replace(" ", "");
		StringBuilder pinyin = new StringBuilder();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		try {
			for (int i = 0; i < aa.length(); ++i) {
				// Only the first reading of a polyphonic character is kept; a null result, as for
				// non-Chinese characters, falls to the else branch, which copies the character
				// itself.
				String []pinyin_str = PinyinHelper.toHanyuPinyinStringArray(aa.charAt(i), format);

				if(pinyin_str != null && pinyin_str.length > 0){
					pinyin.append(pinyin_str[0]);
					pinyin.append("_");
				}else{
					pinyin.append(aa.charAt(i));
					pinyin.append("_");
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// On failure the partial string built so far is returned instead of throwing.
			e.printStackTrace();
		} catch (Exception pd) {
			pd.printStackTrace();
		}
		return pinyin.toString();
	}

	/**
	 * Maps each letter to its phone keypad digit (abc=2 through wxyz=9), drops underscores and
	 * keeps every other character, so "zhang_san_" becomes "94264726". 'v' lands on 8, which
	 * matches the WITH_V spelling used for ü.
	 */
	public static String toT9Key(String str) {
		if (TextUtils.isEmpty(str))
			return "";
		char[] alphas = str.toLowerCase().trim().toCharArray();
		StringBuffer digits = new StringBuffer();
		for (char alpha : alphas) {
			switch (alpha) {
				case 'a':
				case 'b':
				case 'c': {
					digits.append("2");
				}
				break;
				case 'd':
				case 'e':
				case 'f': {
					digits.append("3");
				}
				break;
				case 'g':
				case 'h':
				case 'i': {
					digits.append("4");
				}
				break;
				case 'j':
				case 'k':
				case 'l': {
					digits.append("5");
				}
				break;
				case 'm':
				case 'n':
				case 'o': {
					digits.append("6");
				}
				break;
				case 'p':
				case 'q':
				case 'r':
				case 's': {
					digits.append("7");
				}
				break;
				case 't':
				case 'u':
				case 'v': {
					digits.append("8");
				}
				break;
				case 'w':
				case 'x':
				case 'y':
				case 'z': {
					digits.append("9");
				}
				break;
				case '_':
					break;
				default: {
					digits.append(alpha);
				}
			}
		}
		return digits.toString();
	}

	/**
	 * Returns null for null or blank input; otherwise a set of pinyin strings joined by "_" with
	 * no trailing separator, one string per reading combination.
	 */
	public static Set<String> toPinyinSet(String str){

		if(str == null || str.trim().equalsIgnoreCase("")){
			return null;
		}

		// Only the first 11 characters are expanded, because each polyphonic character multiplies
		// the number of combinations.
		if(str.length() >= 11){
            str = str.substring(0, 11);
        }

		char[] characterArry = str.toCharArray();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		String[][] pinyin_str = new String[str.length()][];
		boolean hasMultiplePinyins = false;
		for(int i = 0;i < characterArry.length;i++){
			try {
				pinyin_str[i] = PinyinHelper.toHanyuPinyinStringArray(characterArry[i], format);
				if(pinyin_str[i] == null){
					// A character that cannot be converted becomes a one-element row holding the
					// character itself, so the product and the join below still find a row there.
					pinyin_str[i] = new String[]{String.valueOf(characterArry[i])};
				}else if(pinyin_str[i].length > 1){
					hasMultiplePinyins = true;
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
		}

		// With any polyphonic character every combination is returned; otherwise each row has one
		// reading and a single joined string is built directly.
		if(hasMultiplePinyins == true){
			String[] pinyins = combinePinyinArray(pinyin_str);
			Set<String> retList = new HashSet<String>();
			for(int i = 0;i < pinyins.length;i++){
				retList.add(pinyins[i]);
			}

			return retList;
		}else{
			StringBuilder sb = new StringBuilder();
			Set<String> re_str =  new HashSet<String>();
			for(int i = 0;i < pinyin_str.length;i++){
				if(i == pinyin_str.length - 1){
					sb.append(pinyin_str[i][0]);
				}else{
					sb.append(pinyin_str[i][0]);
					sb.append("_");
				}
			}
			re_str.add(sb.toString());
			return re_str;
		}
	}

	/**
	 * Takes the first letter of each non-empty "_" segment, so "zhang_san_" yields "zs"; the empty
	 * piece after a trailing underscore is skipped.
	 */
	public static String getInitials(String str){
		StringBuffer initialBuffer = new StringBuffer();
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		String[] pinyins = str.split("_");
		for (String pinyin : pinyins) {
			if (TextUtils.isEmpty(pinyin)) {
				continue;
			}
			initialBuffer.append(pinyin.charAt(0));
		}
		return initialBuffer.toString();
	}

	/**
	 * Applies the getInitials rule to every string and returns null for an empty set. Spellings
	 * that share initials collapse into one entry, so {"zhang_san", "zhang_shan"} gives {"zs"}.
	 */
	public static Set<String> getInitialsSet(Set<String> str){
		Set<String> initialsSet = new HashSet<String>();

		if(str.size() < 1){
			return null;
		}

		Iterator it = str.iterator();
		while (it.hasNext()){
			StringBuffer initialBuffer = new StringBuffer();
			String origStr = (String) it.next();
			if (TextUtils.isEmpty(origStr)){
				continue;
			}
			String[] pinyins = origStr.split("_");
			for (String pinyin : pinyins) {
				if (TextUtils.isEmpty(pinyin)) {
					continue;
				}
				initialBuffer.append(pinyin.charAt(0));
			}
			String initialsStr = initialBuffer.toString();
			initialsSet.add(initialBuffer.toString());
		}

		return initialsSet;
	}

	/**
	 * Folds the first two rows into one row of "_"-joined pairs and recurses on the shorter array
	 * until one row remains. For {a,b},{c},{d,e}, the first pass gives {a_c,b_c},{d,e} and the
	 * next gives {a_c_d,a_c_e,b_c_d,b_c_e}.
	 */
	private static String[][] cartesianProduct(String[][] src) {
		// just one tree node
		if (src.length < 2)
			return src;

		// get first and second node
		String[] arr0 = src[0];
		String[] arr1 = src[1];

		// result array
		String[] arr = new String[arr0.length * arr1.length];

		int idx = 0;
		for (int i0 = 0; i0 < arr0.length; i0++)
			for (int i1 = 0; i1 < arr1.length; i1++) {
				arr[idx] = arr0[i0] + "_" + arr1[i1];
				idx++;
			}

		// telescoping source array
		String[][] src1 = new String[src.length - 1][];
		// Rows from index 2 onward shift down by one, which leaves slot 0 free for the merged row.
		for (int i = 2; i < src.length; i++)
			src1[i - 1] = src[i];
		src1[0] = arr;

		// recurse on the reduced array
		return cartesianProduct(src1);
	}

	/**
	 * Joins the elements with "&" and lowercases the whole result; a null set gives null and an
	 * empty set gives "". Element order follows the set's iterator, so a HashSet gives no fixed
	 * order.
	 */
	public static String joinWithAmpersand(Set<String> set){
		if(set == null){
			return null;
		}
		StringBuilder retStr = new StringBuilder();
		int count = 0;
		Iterator it = set.iterator();
		while(it.hasNext()){
			String str = (String) it.next();
			if(count == set.size() - 1){
				retStr.append(str);
			}else {
				retStr.append(str +"&");
			}
			count++;
		}

		return retStr.toString().toLowerCase();
	}
}
