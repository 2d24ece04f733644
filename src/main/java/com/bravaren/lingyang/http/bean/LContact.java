/*
 * Holds one contact for the app, either a local phone contact or an internal contact with a U
 * number, and matches it against search keys. getName and getNumber fill name and number lazily
 * from type-specific fields. Pinyin strings and their T9 digit forms are computed once and cached
 * in fields on first use. searchKey and containKey run the matchers in a fixed order and stop at
 * the first hit. searchKey records which kind of match fired in flags read through isbSearchNum
 * and the related getters. Pinyin strings use "&" between alternative readings of polyphonic
 * characters and "_" between syllables.
 */
package com.bravaren.lingyang.http.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bravaren.lingyang.calllog.ContactUtils;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.PinyinUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * APP使用联系人需要的字段都放在这里，包括了本地联系人、内部通讯联系人
 */
public class LContact implements Serializable {

	/**
	 * Values of contactType. getName and getNumber derive values only for the first two, so a
	 * type-3 contact keeps whatever name and number were set directly.
	 */
	public static final int TYPE_LOCAL_CONTACT = 1;
	public static final int TYPE_FAMILY_CONTACT = 2;
	public static final int TYPE_LF_CONTACT = 3;

	/**
	 * 联系人置顶时间
	 */
	protected long msgTopTime;

	/**
	 * One of the TYPE_ constants. isLocal and isXMPP test it, and it chooses the source field for
	 * name and number.
	 */
	private int contactType;

	/**
	 * Display name. When it is empty, getName fills it from the local name or the nickname and
	 * keeps it.
	 */
	private String name;

	/**
	 * Number that is shown and searched. When it is empty, getNumber fills it from phone or from
	 * the U number and keeps it.
	 */
	private String number;

	private String phone;

	private String oid;

	private String userOid;

	/**
	 * 本地联系人姓名
	 */
	protected String strLocalName;

	/**
	 * 内部通讯联系人的用户名
	 */
	protected String strNickName;

	/** 本地联系人姓名的拼音 */
	protected String strLocalNamePinyin;

	/** 内部联系人用户名的拼音 */
	protected String strNicknamePinyin;

	/** 姓名拼音首字母（转数字） */
	protected String strNameFirstSpellNum;

	/**姓名全拼音（转数字）*/
	protected String strNamePinyinNum;

	/** 索引字母 */
	protected char lastLetter;

	/** 内部通讯联系人U号 */
	protected String strUNumber;

	/**
	 * 原始联系人 ID
	 */
	protected int nRawContactId;

	/** 头像url */
	private String headPortrait;
	/**标识，查询用户昵称、姓名、号码等是否匹配*/
	protected boolean bMatch;

	/** 搜索结果 - 用户号码有匹配 */
	private boolean bSearchNum;

	/** 搜索结果 - 用户姓名有匹配 */
	private boolean bSearchName;

	/** 创建时间 */
	private String createTime;

	/** 是否需要更新这条记录数据 */
	protected boolean bUpdate;

	/**该用户或群是否免打扰*/
	protected boolean bNoDisturbing = false;

	private String namePinyin;
	/**
	 * 是否已经按姓名拼音首字母搜索到关键字
	 * */
	private boolean bSearchedNameFirstPinyin = false;
	/**
	 * 是否已经按姓名全拼搜索到关键字
	 * */
	private boolean bSearchedNamePinyin = false;

	private long recentTime;

	/**
	 * Leaves the strings null, unlike LContact(int), which sets them to empty strings.
	 */
	public LContact() {
		bSearchedNameFirstPinyin = false;
		bSearchedNamePinyin = false;
	}

	/**
	 * True when both phone and number are non-empty, whatever the contact type.
	 */
	public boolean checkFLNumber() {
		return ((!TextUtils.isEmpty(phone)) && (!TextUtils.isEmpty(number)));
	}

	/**
	 * Reads the number field directly rather than getNumber, and requires a family contact.
	 */
	public boolean checkFNumber() {
		return ((!TextUtils.isEmpty(number)) && (isXMPP()));
	}

	/**
	 * Only local contacts with a phone pass this check, which matchLNumber relies on.
	 */
	public boolean checkLNumber() {
		return ((!TextUtils.isEmpty(phone)) && (isLocal()));
	}

	/**
	 * Tries number, local name, nickname, then phone, and returns on the first match. An empty key
	 * never matches.
	 */
	public boolean containKey(String key) {
		if(TextUtils.isEmpty(key)) {
			return false;
		}

		if(containNumber(key)) {
			return true;
		}

		if(containLocalNameKey(key)) {
			return true;
		}

		if(containNicknameKey(key)) {
			return true;
		}

		if(containPhoneKey(key)) {
			return true;
		}
		return false;
	}

	/**
	 * 判断姓名拼音首字母对应的数字是否含有给出的 key
	 * */
	public boolean containNameFirstPinyinNum(String key) {
		//1.如果还未根据姓名生成拼音数字，则先生成
		getNameFirstPinyinNum();
		//2.如果当前联系人的姓名数据不存在，则返回
		if(TextUtils.isEmpty(strNameFirstSpellNum)) {
			return false;
		}
		//3.如果当前联系人的姓名数据存在，且含有多音字，比如 赵（1.Zhao 2.zhou）
		if(strNameFirstSpellNum.contains("&")) {
			// Each reading is tested separately, so the key matches if the digits of any one
			// reading contain it.
			String[] namesPinyinNum = strNameFirstSpellNum.split("&");
			for (String pinyinNum :
					namesPinyinNum) {
				if(pinyinNum.contains(key)) {
					return true;
				}
			}
			return false;
		}
		//4.如果当前联系人的姓名数据存在，且不含多音字
		return strNameFirstSpellNum.contains(key);
	}

	/**
	 * Requires getName to return a non-null name.
	 */
	public boolean containNameKey(String key) {
		return getName().contains(key);
	}

	/**
	 * Works like containNameFirstPinyinNum, but over the full-pinyin digits, where each reading's
	 * digits cover every letter of every syllable.
	 */
	public boolean containNamePinyinNum(String key) {
		//1.如果还未根据姓名生成拼音数字，则先生成
		getNamePinyinNum();
		//2.如果当前联系人的姓名数据是多音字
		if(strNamePinyinNum.contains("&")) {
			String[] pinyinNums = strNamePinyinNum.split("&");
			for (String pinyinNum :
					pinyinNums) {
				if(pinyinNum.contains(key)) {
					return true;
				}
			}
			return false;
		}
		//3.如果当前联系人的姓名数据不是多音字
		return strNamePinyinNum.contains(key);
	}

	public boolean containNicknameKey(String key) {
		if(TextUtils.isEmpty(key)) {
			return false;
		}
		if(TextUtils.isEmpty(strNickName)) {
			return false;
		}

		// A plain case-insensitive substring test comes first. Only if it fails is the key turned
		// into pinyin and matched by syllable.
		String lowerKey = key.toLowerCase();
		if(strNickName.toLowerCase().contains(lowerKey)) {
			return true;
		}

		// The key becomes its pinyin readings joined with "&". containPinyin then checks it as a
		// syllable prefix, or against the initials of the nickname's cached pinyin.
		key = PinyinUtils.joinWithAmpersand(PinyinUtils.toPinyinSet(key));
		return containPinyin(getNicknamePinyin(), key);
	}

	public boolean containNicknameKey_voice(String key) {
		if(TextUtils.isEmpty(key)) {
			return false;
		}
		if(TextUtils.isEmpty(strNickName)) {
			return false;
		}

		String lowerKey = key.toLowerCase();
		// Punctuation is stripped from the nickname before matching. Its pinyin is computed fresh
		// on each call rather than taken from strNicknamePinyin.
		String name_voice = AppUtils.removePunctuation(strNickName);
		if(name_voice.toLowerCase().contains(lowerKey)) {
			return true;
		}

		key = PinyinUtils.joinWithAmpersand(PinyinUtils.toPinyinSet(key));
		String strPinyin = PinyinUtils.joinWithAmpersand(PinyinUtils.toPinyinSet(name_voice));
		return containPinyin(strPinyin, key);
	}

	public boolean containNumber(String key) {
		return getNumber().contains(key);
	}

	/**
	 * Checks the raw phone field whatever the type, unlike containNumber, which goes through
	 * getNumber.
	 */
	private boolean containPhoneKey(String key) {
		if(TextUtils.isEmpty(key)) {
			return false;
		}
		if(TextUtils.isEmpty(getPhone())) {
			return false;
		}

		return getPhone().contains(key);
	}

	public boolean containLocalNameKey(String key) {
		if(TextUtils.isEmpty(key)) {
			return false;
		}
		if(TextUtils.isEmpty(strLocalName)) {
			return false;
		}

		String lowerKey = key.toLowerCase();
		if(strLocalName.toLowerCase().contains(lowerKey)) {
			return true;
		}

		// Uses the cached local-name pinyin from getLocalNamePinyin, which computes it on first
		// use.
		key = PinyinUtils.joinWithAmpersand(PinyinUtils.toPinyinSet(key));
		return containPinyin(getLocalNamePinyin(), key);
	}

	public boolean containLocalNameKey_voice(String key) {
		if(TextUtils.isEmpty(key)) {
			return false;
		}
		if(TextUtils.isEmpty(strLocalName)) {
			return false;
		}

		String lowerKey = key.toLowerCase();
		String name_voice = AppUtils.removePunctuation(strLocalName);
		if(name_voice.toLowerCase().contains(lowerKey)) {
			return true;
		}

		key = PinyinUtils.joinWithAmpersand(PinyinUtils.toPinyinSet(key));
		String strPinyin = PinyinUtils.joinWithAmpersand(PinyinUtils.toPinyinSet(name_voice));
		return containPinyin(strPinyin, key);
	}

	/**
	 * A reading matches when any syllable starts with the key, or when the string of syllable
	 * initials contains it. For "zhang_san", the key "san" matches by prefix and "zs" matches
	 * through the initials "zs".
	 */
	public boolean containPinyin(String strPinyin, String key) {
		//若为空
		if(TextUtils.isEmpty(strPinyin)) {
			return false;
		}
		//若用多音字分隔
		if(strPinyin.contains("&")) {
			//按多音字分隔
			String[] arrayPinyin = strPinyin.split("&");
			for (String pinyin:arrayPinyin) {
				//若用下划线分隔
				String[] arrayName = pinyin.split("_");
				StringBuilder sb = new StringBuilder();
				for (String name:arrayName) {
					if(!TextUtils.isEmpty(name)) {
						if(name.startsWith(key)) {
							return true;
						}
						sb.append(name.charAt(0));
					}
				}
				if(sb.toString().contains(key)) {
					return true;
				}
			}
		} else {
			//若用下划线分隔
			String[] arrayName = strPinyin.split("_");
			StringBuilder sb = new StringBuilder();
			for (String name:arrayName) {
				if(!TextUtils.isEmpty(name)) {
					if(name.startsWith(key)) {
						return true;
					}
					sb.append(name.charAt(0));
				}
			}
			if(sb.toString().contains(key)) {
				return true;
			}
		}
		return false;
	}

	public int getContactType() {
		return contactType;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * 根据用户输入的数字，获取第一次匹配上的名字首字母发音关键字
	 * */
	public String getFirstSpellSearchKey(String key) {
		// Any exception, such as a key reaching past the end of the name, leaves the empty string
		// as the result.
		String firstSpellSearchKey = "";
		try {
			if(strNameFirstSpellNum.contains("&")) {
				String[] matchedFirstNames = strNameFirstSpellNum.split("&");
				for (String matchedName:matchedFirstNames) {
					if(matchedName.contains(key)){
						// One initials digit stands for one name character, so the key's index in
						// the digits is also its start index in the name. For a three-character
						// name with the key at index 1 and length 2, the second and third
						// characters are returned. The first reading containing the key wins.
						int indexOfKey = matchedName.indexOf(key);
						return getName().substring(indexOfKey , indexOfKey + key.length());
					}
				}
			} else {
				int indexOfKey = strNameFirstSpellNum.indexOf(key);
				firstSpellSearchKey =  getName().substring(indexOfKey , indexOfKey + key.length());
			}
		} catch (Exception e) {
		}
		return firstSpellSearchKey;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public char getLastLetter() {
		// Zero means "not computed yet". Once set, the letter is returned from this field even if
		// the name changes later.
		if(lastLetter != 0) {
			return lastLetter;
		}

		String strName = getName().trim();
		if(TextUtils.isEmpty(strName)) {
			lastLetter = '#';
		}

		// A name containing an ideograph in this range is indexed by its last syllable, so
		// "zhang_san" gives 'S'. Other names use the first letter of their pinyin.
		Pattern CHINESE_PATTERN = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher matcher = CHINESE_PATTERN.matcher(strName);
		if(matcher.find()) {
			String strPinyin = getNamePinyin().trim();
			if(TextUtils.isEmpty(strPinyin)) {
				strPinyin = PinyinUtils.toPinyin(strPinyin);
			}
			if(TextUtils.isEmpty(strPinyin)) {
				lastLetter = '#';
			} else {
				String[] arrayName = strPinyin.split("_");
				lastLetter = arrayName[arrayName.length - 1].toUpperCase().charAt(0);
				// Any letter outside A–Z, such as a digit, falls into the '#' group.
				if(lastLetter < 'A' || lastLetter > 'Z') {
					lastLetter = '#';
				}
			}
		} else {
			String strPinyin = getNamePinyin().trim();
			if(TextUtils.isEmpty(strPinyin)) {
				strPinyin = PinyinUtils.toPinyin(strPinyin);
			}
			if(TextUtils.isEmpty(strPinyin)) {
				lastLetter = '#';
			} else {
				lastLetter = strPinyin.toUpperCase().charAt(0);
				if(lastLetter < 'A' || lastLetter > 'Z') {
					lastLetter = '#';
				}
			}
		}
		return lastLetter;
	}

	public String getLocalName() {
		return strLocalName;
	}

	public String getLocalNamePinyin() {
		// Computed once and cached. A null result from PinyinUtils is stored as "", so callers
		// never get null.
		if(TextUtils.isEmpty(strLocalNamePinyin)) {
			strLocalNamePinyin = PinyinUtils.joinWithAmpersand(PinyinUtils.toPinyinSet(strLocalName));
		}
		if(strLocalNamePinyin == null) {
			strLocalNamePinyin = "";
		}
		return strLocalNamePinyin;
	}

	public long getMsgTopTime() {
		return msgTopTime;
	}

	/**
	 * 根据联系人类型，获取真正的联系人姓名
	 * @return 联系人姓名
	 */
	public String getName() {
		// Filled only when empty, so after reset clears it, the next call re-derives it from the
		// current local name or nickname.
		if (TextUtils.isEmpty(name)) {
			switch (contactType) {
			case TYPE_LOCAL_CONTACT:
				name = strLocalName;
				break;
			case TYPE_FAMILY_CONTACT:
				name = strNickName;
				break;
			}
		}
		return name;
	}

	/**获取姓名拼音首字母对应的数字*/
	public String getNameFirstPinyinNum() {
		/**
		 * 1.如果还未生成姓名首字母数字，则先生成；
		 * 2.姓名拼音如果含有多音字，按&分隔拼音，每种读法分别取首字母并转数字；
		 * 3.不含有多音字时，直接获取拼音首字母数字；
		 * */
		if(TextUtils.isEmpty(strNameFirstSpellNum)){
			String allPinyin = getNamePinyin();
			//含有多音字拼音
			if(allPinyin.contains("&")){
				String[] various = allPinyin.split("&");
				// Each reading is reduced to its initials and turned into T9 digits. The HashSet
				// merges readings with the same digits, so the "&" join has no fixed order.
				Set<String> firstAllNum = PinyinUtils.getInitialsSet(str2Set(various));
				Set<String> firstNum = new HashSet<>();
				// If PinyinUtils yields no initials, the field stays empty and the next call tries
				// again.
				if(firstAllNum != null && !firstAllNum.isEmpty()) {
					for (String first :
							firstAllNum) {
						firstNum.add(PinyinUtils.toT9Key(first));
					}
					strNameFirstSpellNum = PinyinUtils.joinWithAmpersand(firstNum);
				}
			}else{
				strNameFirstSpellNum = PinyinUtils.toT9Key(PinyinUtils.getInitials(allPinyin));
			}
		}

		return strNameFirstSpellNum;
	}

	/**
	 * Copies the readings into a set, which drops duplicates.
	 */
	private Set<String> str2Set(String[] group){
		Set<String> set = new HashSet<>();
		for (String str :
				group) {
			set.add(str);
		}
		return set;
	}

	public String getNamePinyin() {
		// Local-name pinyin wins, then nickname pinyin. Only when both are empty is the name field
		// itself converted with toPinyin.
		String name = getLocalNamePinyin();
		if(!TextUtils.isEmpty(name)) {
			return name;
		}

		name = getNicknamePinyin();
		if(!TextUtils.isEmpty(name)) {
			return name;
		}

		name = PinyinUtils.toPinyin(this.name);
		return name;
	}

	/**获取姓名全拼音（T9 数字）*/
	public String getNamePinyinNum() {
		//如果还未生成姓名全拼的数字，则先生成
		if(TextUtils.isEmpty(strNamePinyinNum)){
			String allPinyin = getNamePinyin();
			//1.如果含有多音字拼音（刘、赵、曾等字符）
			if(allPinyin.contains("&")){
				//2.若姓名有多音字，按&分隔拼音
				String[] various = allPinyin.split("&");
				//3.每种读法分别转数字
				Set<String> firstNum = new HashSet<>();
				for (String name :
						various) {
					// Readings that give equal digits collapse into one entry of the set.
					firstNum.add(PinyinUtils.toT9Key(name));
				}
				strNamePinyinNum = PinyinUtils.joinWithAmpersand(firstNum);
			}else{
				strNamePinyinNum = PinyinUtils.toT9Key(allPinyin);
			}
		}
		return strNamePinyinNum;
	}

	/**
	 * 根据用户输入的数字，获取姓名全拼匹配上的姓名片段
	 * */
	public String getNamePinyinSearchKey(String key){
		String name = "";
		try {
			String allPinyin = getNamePinyin();
			String allPinyinNum = getNamePinyinNum();
			//含有多音字拼音
			if(allPinyin.contains("&")){
				String[] various = allPinyin.split("&");
				//逐个读法匹配，保留最后一次截取成功的结果
				for (int j = 0; j < various.length; j++) {
					try {
						String one = various[j];
						String oneNum = PinyinUtils.toT9Key(one);
						int indexBegin = -1;
						int indexEnd = -1;
						// The key is looked up in this reading's own digits, and readings without
						// it are skipped.
						int indexSearchedBegin = oneNum.indexOf(key);
						if(indexSearchedBegin < 0) {
							continue;
						}
						/**姓名全拼音*/
						String[] namePinyin = one.split("_");
						int i = 0;
						for (; i < namePinyin.length; i++) {
							// indexEnd is the digit index of the last letter of syllable i, found
							// by summing syllable lengths with no separators. "zhang_san" gives 4
							// after the first syllable and 7 after the second.
							indexEnd += namePinyin[i].length();
							//用户输入的关键字，是第几个字符
							if(indexBegin == -1 && indexSearchedBegin <= indexEnd){
								indexBegin = i;
							}
							//结束条件，同时需满足
							if((indexBegin >= 0) &&
									(indexSearchedBegin + key.length() - 1 <= indexEnd)){
								break;
							}
						}
						//未找到结束位置
						if(i >= namePinyin.length){
							i = -1;
						}
						// A syllable index equals a character index in the name, so syllables
						// indexBegin..i map directly onto name characters.
						name = getName().substring(indexBegin, i + 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}else{//不含多音字拼音
				String[] namePinyin = allPinyin.split("_");

				int indexBegin = -1;
				int indexEnd = -1;
				// Here the key's position comes from the cached full-pinyin digits rather than
				// from one reading.
				int indexSearchedBegin = allPinyinNum.indexOf(key);

				int i = 0;
				for (; i < namePinyin.length; i++) {
					indexEnd += namePinyin[i].length();
					//用户输入的关键字，是第几个字符
					if(indexBegin == -1 && indexSearchedBegin <= indexEnd){
						indexBegin = i;
					}
					//结束条件，同时需满足
					if((indexBegin >= 0) &&
							(indexSearchedBegin + key.length() - 1 <= indexEnd)){
						break;
					}
				}
				//未找到结束位置
				if(i >= namePinyin.length){
					i = -1;
				}
				name = getName().substring(indexBegin, i + 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}

	public String getNickName() {
		return strNickName;
	}

	public String getNicknamePinyin() {
		// Cached the same way as getLocalNamePinyin, but based on the nickname.
		if(TextUtils.isEmpty(strNicknamePinyin)) {
			strNicknamePinyin = PinyinUtils.joinWithAmpersand(PinyinUtils.toPinyinSet(strNickName));
		}
		if(strNicknamePinyin == null) {
			strNicknamePinyin = "";
		}
		return strNicknamePinyin;
	}

	/**
	 * 根据不同的联系人类型，获取相应的号码
	 * @return 对应的号码
	 */
	public String getNumber() {
		// Filled only when empty: a local contact takes its phone, and an internal one its U
		// number.
		if (TextUtils.isEmpty(number)) {
			switch (contactType) {
			case TYPE_LOCAL_CONTACT:
				number = phone;
				break;
			case TYPE_FAMILY_CONTACT:
				number = getUNumber();
				break;
			}
		}
		return number;
	}

	public String getOid() {
		return oid;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * Only internal contacts get an avatar, loaded through ContactUtils. Any other type returns
	 * null.
	 */
	public Bitmap getPhoto() {
		Bitmap photo = null;
		if (isXMPP()) {
			photo = ContactUtils.loadAvatar(this);
		}
		return photo;
	}

	public int getRawContactId() {
		return nRawContactId;
	}

	public long getRecentTime() {
		return recentTime;
	}

	public String getUNumber() {
		return strUNumber;
	}

	public String getUserOid() {
		return userOid;
	}

	public boolean isLocal() {
		return contactType == TYPE_LOCAL_CONTACT;
	}

	public boolean isMatch() {
		return bMatch;
	}

	public boolean isNoDisturbing() {
		return bNoDisturbing;
	}

	public boolean isSearchedNameFirstPinyin() {
		return bSearchedNameFirstPinyin;
	}

	public boolean isSearchedNamePinyin() {
		return bSearchedNamePinyin;
	}

	public boolean isUpdate() {
		return bUpdate;
	}

	public boolean isXMPP() {
		return contactType == TYPE_FAMILY_CONTACT;
	}

	public boolean isbSearchName() {
		return bSearchName;
	}

	public boolean isbSearchNum() {
		return bSearchNum;
	}

	
	/**
	 * 判断是否匹配上U号
	 * @param key 用户输入的关键字
	 * @return 是否匹配
	 */
	public boolean matchFNumber(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		} else {
			// Compares exactly against the number field, not the derived getNumber, and only for
			// internal contacts.
			return (this.checkFNumber()) && (TextUtils.equals(number, key));
		}
	}

	
	/**
	 * 判断是否匹配上手机号码
	 * @param key 用户输入的关键字
	 * @return 是否匹配
	 */
	public boolean matchLNumber(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		} else {
			// Only local contacts with a phone can match, and AppUtils.isSamePhoneNumber decides
			// equality.
			return (this.checkLNumber()) && (AppUtils.isSamePhoneNumber(phone, key));
		}
	}

	/*
	 * 判断姓名是否包含用户从键盘输入的关键字
	 */
	public boolean matchName(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		if (TextUtils.isEmpty(getName())) {
			return false;
		}
		
		if (!TextUtils.isEmpty(getName())) {
			return (getName().contains(key));
		}
		return false;
	}

	/*
	 * 判断语音输入识别的姓名是否匹配用户输入的关键字
	 */
	public boolean matchName_voice(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		// Matches against the punctuation-stripped local name first, then the nickname.
		return containLocalNameKey_voice(key) || containNicknameKey_voice(key);
	}

	/**
	 * 判断是否匹配上手机号码或者U号
	 * @param key 用户输入的关键字
	 * @return 是否匹配
	 */
	public boolean matchNumber(String key) {
		// True if number equals key exactly for a family contact, or if phone passes
		// AppUtils.isSamePhoneNumber.
		return ((matchFNumber(key)) || (matchLNumber(key)));
	}

	/**
	 * For a local contact, clearing number and name makes getNumber and getName re-derive them
	 * from phone and local name. For other types only the local name is cleared.
	 */
	public void reset() {
		bMatch = false;
		if(contactType == TYPE_LOCAL_CONTACT) {
			number = "";
			name = "";
		} else {
			setLocalName("");
		}
	}

	public void setContactType(int type) {
		this.contactType = type;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public void setLocalName(String strLocalName) {
		this.strLocalName = strLocalName;
	}

	public void setLocalNamePinyin(String strPinyin) {
		strLocalNamePinyin = strPinyin == null ? "" : strPinyin;
	}

	public void setMatch(boolean bMatch) {
		this.bMatch = bMatch;
		// Clearing the match flag also clears derived fields through reset.
		if(!bMatch) {
			reset();
		}
	}

	public void setMsgTopTime(long msgTopTime) {
		this.msgTopTime = msgTopTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNamePinyin(String namePinyin) {
		this.namePinyin = namePinyin;
	}

	public void setNickName(String strNickName) {
		// Setting the nickname also overwrites name, so getName returns it even for a local
		// contact.
		this.setName(strNickName);
		this.strNickName = strNickName;
	}

	public void setNicknamePinyin(String strPinyin) {
		strNicknamePinyin = strPinyin == null ? "" : strPinyin;
	}

	public void setNoDisturbing(boolean bNoDisturbing) {
		this.bNoDisturbing = bNoDisturbing;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRawContactId(int nRawContactId) {
		this.nRawContactId = nRawContactId;
	}

	public void setRecentTime(long recentTime) {
		this.recentTime = recentTime;
	}

	public void setUNumber(String strUNumber) {
		this.strUNumber = strUNumber;
		// The U number is also copied into number, so getNumber returns it without deriving it.
		setNumber(strUNumber);
	}

	public void setUpdate(boolean bUpdate) {
		this.bUpdate = bUpdate;
	}

	public void setUserOid(String userOid) {
		this.userOid = userOid;
	}

	public void setbSearchName(boolean bSearchName) {
		this.bSearchName = bSearchName;
	}

	public void setbSearchNum(boolean bSearchNum) {
		this.bSearchNum = bSearchNum;
	}

	/**
	 * 联系人搜索
	 * @param key 检索关键字
	 * @return 匹配成功返回true
	 */
	public boolean searchKey(String key) {
		// All four flags are cleared first, so they describe only this search, even when the key
		// is empty.
		bSearchedNameFirstPinyin = false;
		bSearchedNamePinyin = false;

		bSearchNum = false;
		bSearchName = false;

		if(TextUtils.isEmpty(key)) {
			return false;
		}
		//只要该联系人的号码之中包含搜索关键字符，就匹配成功并退出
		if(getNumber().contains(key)) {
			// A number hit returns at once and leaves the name flags false.
			bSearchNum = true;
			return true;
		}

		//姓名包含关键字时只记录标记，继续按拼音匹配
		if(getName().contains(key)){
			// A plain name hit only sets the flag. The result still depends on the pinyin digit
			// checks that follow.
			bSearchName = true;
		}

		//先按照汉字首字母拼音匹配
		if(containNameFirstPinyinNum(key)) {
			// Initials digits are tried before full-pinyin digits, so a key matching both sets
			// only bSearchedNameFirstPinyin.
			bSearchedNameFirstPinyin = true;
			return true;
		}

		//按照汉字全拼匹配
		if(containNamePinyinNum(key)) {
			bSearchedNamePinyin = true;
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		// Goes through getName, which may fill the name field as a side effect.
		return "LContact{" +
				"name='" + getName()  + '\'' +
				", number='" + number + '\'' +
				", phone='" + phone + '\'' +
				'}';
	}

	/**
	 * Strings start as "", which getName and getNumber treat as empty, so they fill them from the
	 * type-specific fields on the first call.
	 */
	public LContact(int contactType) {
		this.nRawContactId = 0;
		this.contactType = contactType;
		name = "";
		number = "";
		strUNumber = "";
		phone = "";
		bMatch = false;
		bNoDisturbing = false;
		bSearchedNameFirstPinyin = false;
		bSearchedNamePinyin = false;
	}
}
