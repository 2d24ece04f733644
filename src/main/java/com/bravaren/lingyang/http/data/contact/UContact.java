package com.bravaren.lingyang.http.data.contact;

import android.text.TextUtils;

import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.PinyinUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class UContact implements Serializable {
	private static final long serialVersionUID = 2999707337201900351L;
	public static int TYPE_DEFAULT = 0;
	public static int TYPE_LOCAL = 1;
	public static int TYPE_XMPP = 2;
	public static int TYPE_OP = 4;
	public static int TYPE_NEW_CONTACT = 5;
	public static int TYPE_STRANGER = 6;

	public static enum MonthIncome {
		SECRECY("保密"), UNDER_TWO_THOUSAND("2千以下"), TWO_SIX_THOUSAND("2-6千"), SIX_TEN_THOUSAND(
				"6千-1万"), TEN_TWENTY_THOUSAND("1-2万元"), TWENTY_FIFIY_THOUSAND(
				"2-5万元"), UP_FIFTY_THOUSAND("5万元以上");
		private String name;

		private MonthIncome(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	public static enum Education {
		SECRECY("保密"), MIDDLE_SCHOOL("中学"), HIGH_SCHOOL("高中"), JUNIOR_COLLEGE(
				"大专"), UNIVERSITY("本科"), MASTER("硕士"), DOCTOR("博士");

		private String name;

		private Education(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	public static enum FeelingStatus {
		SECRECY("保密"), SINGLE("单身"), PLEASE_HOOKUP("求勾搭"), LOVING("热恋中"), MARRIED(
				"已婚"), GAY("同性");

		private String name;

		private FeelingStatus(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	protected int nRawContactId;
	protected int nType;
	protected String strUid;
	protected String strName; // 显示名称
	protected String strNumber; // 显示号码
	protected boolean bRegist;
	protected String strUNumber; // U号码
	protected String strPNumber; // 手机号码
	protected String strStarNumber; // 小星星号码
	protected String strLocalName;
	protected String strRemark;
	protected String strNickname;
	protected String strMood;
	protected String strPhotoURL;
	protected String strPhotoID;
	protected long updateTime;
	protected long msgTopTime; // 标记置顶的时间
	protected String strLocalNamePinyin;
	protected String strRemarkPinyin;
	protected String strNicknamePinyin;
	protected String strCompany; // 公司
	protected String strSchool;
	protected String strOccupation; // 职业
	protected String strNativeRegion; // 来自哪里
	protected String strConstellation; // 星座
	protected String strNamePinyinNum;
	protected String strNameFirstSpellNum;
	protected char firstLetter = '\u0000';
	protected char lastLetter = '\u0000';
	protected String strGender = "female";
	protected String strBirthday;
	protected boolean bStar;
	protected boolean bMatch = false; // 检索结果
	protected boolean bSaved = false; // 是否已保存
	protected boolean bUpdate = false; // 是否修改过
	protected boolean bNameUpdated = false;
	protected boolean bNoDisturbing = false; // 是否勿扰
	private boolean bSearchedNameFirstPinyin = false; // 是否按拼音首字母搜索过
	private boolean bSearchedNamePinyin = false; // 是否按拼音搜索过
	private boolean bSearchedUNum = false; // 是否按U号搜索过
	private boolean bSearchedPNum = false; // 是否按手机号搜索过
	protected MonthIncome monthIncome;
	protected Education education;
	protected FeelingStatus feelingStatus;
	protected String selfTags;
	protected String otherTags;
	protected String interest;
	protected boolean isLocalSaved;
	protected long lastRemindAddTime;
	private boolean bSearchRemark;
	private boolean bSearchNickName;
	private boolean bSearchLocalNameRe;

	public UContact() {
		nType = TYPE_DEFAULT;
		nRawContactId = 0;
		strUid = "";
		strName = "";
		strNumber = "";
		strUNumber = "";
		strPNumber = "";
		strPhotoID = "";
		strCompany = "";
		strSchool = "";
		strOccupation = "";
		strNativeRegion = "";
		strGender = "female";
		bMatch = false;
		bSaved = false;
		bUpdate = false;
		bNameUpdated = false;
		bNoDisturbing = false;
		bSearchedNameFirstPinyin = false;
		bSearchedNamePinyin = false;
		bSearchedUNum = false;
		bSearchedPNum = false;
	}

	private Set<String> toSet(String[] data) {
		Set<String> hashSet = new HashSet<String>();
		for (String string : data) {
			hashSet.add(string);
		}
		return hashSet;
	}

	public UContact(int type) {
		nRawContactId = 0;
		nType = type;
		strUid = "";
		strName = "";
		strNumber = "";
		strUNumber = "";
		strPNumber = "";
		strPhotoID = "";
		strCompany = "";
		strSchool = "";
		strOccupation = "";
		strNativeRegion = "";
		strGender = "female";
		bMatch = false;
		bSaved = false;
		bUpdate = false;
		bNameUpdated = false;
		bNoDisturbing = false;
		bSearchedNameFirstPinyin = false;
		bSearchedNamePinyin = false;
		bSearchedUNum = false;
		bSearchedPNum = false;
	}

	public boolean checkPNumber() {
		return !TextUtils.isEmpty(strPNumber) && (isLocal() || isMatch());
	}

	public boolean checkStarNumber() {
		return !TextUtils.isEmpty(strStarNumber);
	}

	public boolean checkUNumber() {
		return !TextUtils.isEmpty(strUNumber);
	}

	/**
	 * 是否已检查过UPNumber
	 */
	public boolean checkUPNumber() {
		return bMatch;
	}

	public boolean containKey(String key) {
		if (!TextUtils.isEmpty(key)) {
			if (containNumber(key)) {
				return true;
			}
			if (containLocalNameKey(key)) {
				return true;
			}
			if (containRemarkKey(key)) {
				return true;
			}
			if (containNicknameKey(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否包含的手写备注名
	 */
	public boolean containLocalNameKey(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		if (TextUtils.isEmpty(strLocalName)) {
			return false;
		}
		key = key.toLowerCase();
		if (strLocalName.toLowerCase().contains(key)) {
			return true;
		}
		return containPinyin(getLocalNamePinyin(), key);
	}

	/**
	 * 是否包含的手机或者U号
	 */
	public boolean containMainNumber(String key) {
		String strNumber = "";
		if (isLocal()) {
			strNumber = strPNumber;
		} else {
			strNumber = strUNumber;
		}
		if (!TextUtils.isEmpty(strNumber)) {
			return strNumber.contains(key);
		}
		return false;
	}

	/**
	 * 是否包含拼音首字母
	 */
	public boolean containNameFirstPinyinNum(String key) {
		getNameFirstPinyinNum();
		if (strNameFirstSpellNum.contains("&")) {
			String[] ary = strNameFirstSpellNum.split("&");
			for (String str : ary) {
				if (str.contains(key)) {
					return true;
				}
			}
		} else {
			return strNameFirstSpellNum.contains(key);
		}
		return false;
	}

	/**
	 * 是否包含全拼
	 */
	public boolean containNamePinyinNum(String key) {
		getNamePinyinNum();
		if (strNamePinyinNum.contains("&")) {
			String[] ary = strNamePinyinNum.split("&");
			for (String str : ary) {
				if (str.contains(key)) {
					return true;
				}
			}
		} else {
			return strNamePinyinNum.contains(key);
		}
		return false;
	}

	/**
	 * 是否包含的昵称
	 */
	public boolean containNicknameKey(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		if (TextUtils.isEmpty(strNickname)) {
			return false;
		}
		key = key.toLowerCase();
		if (strNickname.toLowerCase().contains(key)) {
			return true;
		}
		return containPinyin(getNicknamePinyin(), key);
	}

	/**
	 * 是否包含的手机或者U号
	 */
	public boolean containNumber(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		if (checkPNumber() && strPNumber.contains(key.trim())) {
			return true;
		}
		if (strUNumber != null && strUNumber.contains(key.trim())) {
			return true;
		}
		return false;
	}

	/**
	 * 是否包含的手机号码
	 */
	public boolean containPNumber(String key) {
		return checkPNumber() && strPNumber.contains(key);
	}

	/**
	 * 是否包含拼音首字母
	 */
	public boolean containPinyin(String fullPinyin, String key) {
		if (TextUtils.isEmpty(fullPinyin)) {
			return false;
		}
		if (fullPinyin.contains("&")) {
			String[] Pinyinary = fullPinyin.split("&");
			for (String pinyin : Pinyinary) {
				StringBuilder sb = new StringBuilder();
				String[] singleArray = pinyin.split("_");
				for (String singleChar : singleArray) {
					if (!TextUtils.isEmpty(singleChar)) {
						if (singleChar.startsWith(key)) {
							return true;
						}
						sb.append(singleChar.charAt(0));
					}
				}
				String ap = sb.toString();
				if (ap.contains(key)) {
					return true;
				}
			}
		} else {
			String[] singleArray = fullPinyin.split("_");
			StringBuilder sb = new StringBuilder();
			for (String singleChar : singleArray) {
				if (!TextUtils.isEmpty(singleChar)) {
					if (singleChar.startsWith(key)) {
						return true;
					}
					sb.append(singleChar.charAt(0));
				}
			}
			String ap = sb.toString();
			if (ap.contains(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否包含备注
	 */
	public boolean containRemarkKey(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		if (TextUtils.isEmpty(strRemark)) {
			return false;
		}
		key = key.toLowerCase();
		if (strRemark.toLowerCase().contains(key)) {
			return true;
		}

		return containPinyin(getRemarkPinyin(), key);
	}

	public boolean containUNumber(String key) {
		return checkUNumber() && getUNum().contains(key);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || UContact.class != o.getClass()) {
			return false;
		}
		UContact uContact = (UContact) o;
		if (strUid.equals(uContact.strUid) == false) {
			return false;
		}
		if (strName.equals(uContact.strName) == false) {
			return false;
		}
		if (strNumber.equals(uContact.strNumber) == false) {
			return false;
		}
		if (strUNumber.equals(uContact.strUNumber) == false) {
			return false;
		}
		if (strPNumber.equals(uContact.strPNumber) == false) {
			return false;
		}
		return true;
	}

	public String geStarNumber() {
		if (TextUtils.isEmpty(strStarNumber)) {
			return "";
		}
		return strStarNumber;
	}

	public String getBirthday() {
		return strBirthday;
	}

	public String getCompany() {
		return strCompany;
	}

	public String getConstellation() {
		return strConstellation;
	}

	public Education getEducation() {
		if (education == null) {
			return Education.SECRECY;
		}
		return education;
	}

	public FeelingStatus getFeelingStatus() {
		if (feelingStatus == null) {
			return FeelingStatus.SECRECY;
		}
		return feelingStatus;
	}

	/**
	 * 获取首字母或者标签,如果是中文匹配全拼的首字母,如果为#表示不是字母
	 */
	public char getFirstLetter() {
		if (firstLetter != '\u0000') {
			return firstLetter;
		}
		if (TextUtils.isEmpty(getName().trim())) {
			firstLetter = '#';
		} else {
			String pinyin = getNamePinyin().trim();
			if (TextUtils.isEmpty(pinyin)) {
				pinyin = PinyinUtils.toPinyin(pinyin);
			}
			if (TextUtils.isEmpty(pinyin)) {
				firstLetter = '#';
			} else {
				firstLetter = pinyin.toUpperCase().charAt(0);
				if (firstLetter < 'A' || firstLetter > 'Z') {
					firstLetter = '#';
				}
			}
		}
		return firstLetter;
	}

	public String getFirstSpellSearchKey(String key) {

		String result = "";
		try {
			if (strNameFirstSpellNum.contains("&")) {
				String[] array = strNameFirstSpellNum.split("&");
				for (String string : array) {
					if (string.contains(key)) {
						int index = string.indexOf(key);
						result = getName().substring(index, index + key.length());
						break;
					}
				}
			} else {
				int index = strNameFirstSpellNum.indexOf(key);
				result = getName().substring(index, index + key.length());
			}
		} catch (Exception e) {
		}
		return result;
	}

	public String getGender() {
		return strGender;
	}

	public String getInterest() {
		return interest;
	}

	/**
	 * 获取尾部字母或者标签,如果是中文匹配全拼的首字母,如果为#表示不是字母
	 */
	public char getLastLetter() {
		if (lastLetter != '\u0000') {
			return lastLetter;
		}
		String name = getName().trim();
		if (TextUtils.isEmpty(name)) {
			lastLetter = '#';
		}
		boolean isChinese = Pattern.compile("[\u4e00-\u9fa5]")
				.matcher(name).find();
		if (isChinese) {
			String pinyin = getNamePinyin().trim();
			if (TextUtils.isEmpty(pinyin)) {
				pinyin = PinyinUtils.toPinyin(pinyin);
			}
			if (TextUtils.isEmpty(pinyin)) {
				lastLetter = '#';
			} else {
				String[] data = pinyin.split("_");
				lastLetter = data[data.length - 1].toUpperCase().charAt(0);
				if (lastLetter < 'A' || lastLetter > 'Z') {
					lastLetter = '#';
				}
			}
		} else {
			String pinyin = getNamePinyin().trim();
			if (TextUtils.isEmpty(pinyin)) {
				pinyin = PinyinUtils.toPinyin(pinyin);
			}
			if (TextUtils.isEmpty(pinyin)) {
				lastLetter = '#';
			} else {
				lastLetter = pinyin.toUpperCase().charAt(0);
				if (lastLetter < 'A' || lastLetter > 'Z') {
					lastLetter = '#';
				}
			}
		}
		return lastLetter;
	}

	public long getLastRemindAddTime() {
		return lastRemindAddTime;
	}

	public String getLocalName() {
		return strLocalName;
	}

	public String getLocalNamePinyin() {
		if (TextUtils.isEmpty(strLocalNamePinyin)) {
			strLocalNamePinyin = PinyinUtils.joinWithAmpersand(PinyinUtils.toPinyinSet(strLocalName));
		}
		if (strLocalNamePinyin == null) {
			strLocalNamePinyin = "";
		}
		return strLocalNamePinyin;
	}

	public Set<String> getLocalNamePinyin1() {
		return PinyinUtils.toPinyinSet(strLocalName);
	}

	public MonthIncome getMonthIncome() {
		if (monthIncome == null) {
			return MonthIncome.SECRECY;
		}
		return monthIncome;
	}

	public String getMood() {
		return strMood;
	}

	public long getMsgTopTime() {
		return msgTopTime;
	}

	public String getName() {
		if (TextUtils.isEmpty(strName)) {
			if (nType == UContact.TYPE_XMPP
					|| nType == UContact.TYPE_NEW_CONTACT
					|| nType == UContact.TYPE_OP || nType == UContact.TYPE_STRANGER) {
				if (strRemark == null || TextUtils.isEmpty(strRemark.trim())) {
					if (!TextUtils.isEmpty(strLocalName)) {
						setName(strLocalName);
					} else {
						if (TextUtils.isEmpty(strNickname)) {
							setName(getUNum());
						} else {
							setName(strNickname);
						}
					}
				} else {
					setName(strRemark);
				}
			} else {
				if (!TextUtils.isEmpty(strLocalName)) {
					setName(strLocalName);
				}
			}
		}
		return strName;
	}

	public String getNameFirstPinyinNum() {
		if (TextUtils.isEmpty(strNameFirstSpellNum)) {
			String pingyin = getNamePinyin();
			if (pingyin.contains("&")) {
				String[] singleArray = pingyin.split("&");
				Set<String> Pinyinary = PinyinUtils.getInitialsSet(toSet(singleArray));
				Set<String> set = new HashSet<String>();
				if (Pinyinary.isEmpty() || Pinyinary == null) {
					return strNameFirstSpellNum;
				}
				for (String pinyin : Pinyinary) {
					set.add(PinyinUtils.toT9Key(pinyin));
				}
				strNameFirstSpellNum = PinyinUtils.joinWithAmpersand(set);
			} else {
				pingyin = PinyinUtils.getInitials(pingyin);
				strNameFirstSpellNum = PinyinUtils.toT9Key(pingyin);

			}
		}
		return strNameFirstSpellNum;
	}

	public String getNamePinyin() {
		String pinyin = getLocalNamePinyin();
		if (!TextUtils.isEmpty(pinyin)) {
			return pinyin;
		}
		pinyin = getRemarkPinyin();
		if (!TextUtils.isEmpty(pinyin)) {
			return pinyin;
		}
		pinyin = getNicknamePinyin();
		if (!TextUtils.isEmpty(pinyin)) {
			return pinyin;
		}
		return PinyinUtils.toPinyin(strName);
	}

	public String getNamePinyinNum() {
		if (TextUtils.isEmpty(strNamePinyinNum)) {
			String pingyin = getNamePinyin();

			if (pingyin.contains("&")) {
				String[] Pinyinary = pingyin.split("&");
				Set<String> pinyinNumList = new HashSet<String>();
				for (String pinyin : Pinyinary) {
					String number = PinyinUtils.toT9Key(pinyin);
					pinyinNumList.add(number);
				}
				strNamePinyinNum = PinyinUtils.joinWithAmpersand(pinyinNumList);
			} else {
				strNamePinyinNum = PinyinUtils.toT9Key(pingyin);
			}
			AppLog.warn("UContact", "pingyin:" + pingyin + " pinyin Num:"
					+ strNamePinyinNum);
		}
		return strNamePinyinNum;
	}

	public String getNamePinyinSearchKey(String key) {
		String result = "";
		int start = 0;
		int end = 0;
		try {
			String pingyin = getNamePinyin();
			String pingyinNum = getNamePinyinNum();
			if (pingyin.contains("&")) {
				String[] singleArray = pingyin.split("&");
				for (int j = 0; j < singleArray.length; j++) {
					try {
						String string = singleArray[j];
						String num = PinyinUtils.toT9Key(string);
						String[] singleChar = string.split("_");
						int index = num.indexOf(key);
						if (index < 0) {
							continue;
						}
						// index of the last digit covered so far
						int num0 = -1;
						end = -1;
						start = -1;
						for (int i = 0; i < singleChar.length; i++) {

							String ter = singleChar[i];
							num0 += ter.length();
							if (start == -1 && index <= num0) {
								start = i;
							}
							if (start >= 0
									&& index + key.length() - 1 <= num0) {
								end = i;
								break;
							}
						}
						result = getName().substring(start, end + 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				String[] singleChar = pingyin.split("_");
				int index = pingyinNum.indexOf(key);
				// index of the last digit covered so far
				int num0 = -1;
				end = -1;
				start = -1;
				result = "";
				for (int i = 0; i < singleChar.length; i++) {
					String ter = singleChar[i];
					num0 += ter.length();
					if (start == -1 && index <= num0) {
						start = i;
					}
					if (start >= 0 && index + key.length() - 1 <= num0) {
						end = i;
						break;
					}
				}
				result = getName().substring(start, end + 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取拼音集合 比如“单”有“shan,dan"
	 */
	public Set<String> getNamePinyinSet() {
		Set<String> set = getLocalNamePinyin1();
		if (set != null && set.size() > 0) {
			return set;
		}
		set = getRemarkPinyin1();
		if (set != null && set.size() > 0) {
			return set;
		}
		set = getNicknamePinyin1();
		if (set != null && set.size() > 0) {
			return set;
		}
		return PinyinUtils.toPinyinSet(strName);
	}

	public String getNativeRegion() {
		return strNativeRegion;
	}

	public String getNickname() {
		return strNickname;
	}

	public String getNicknamePinyin() {
		if (TextUtils.isEmpty(strNicknamePinyin)) {
			strNicknamePinyin = PinyinUtils.joinWithAmpersand(PinyinUtils.toPinyinSet(strNickname));
		}
		if (strNicknamePinyin == null) {
			strNicknamePinyin = "";
		}
		return strNicknamePinyin;
	}

	public Set<String> getNicknamePinyin1() {
		return PinyinUtils.toPinyinSet(strNickname);
	}

	public String getNumber() {
		if (TextUtils.isEmpty(strNumber)) {
			if (nType == TYPE_LOCAL) {
				strNumber = strPNumber;
			} else if (nType == TYPE_XMPP || nType == TYPE_NEW_CONTACT
					|| nType == TYPE_OP) {
				strNumber = getUNum();
			}
		}
		return strNumber;
	}

	public String getOccupation() {
		return strOccupation;
	}

	public String getOtherTags() {
		return otherTags;
	}

	public String getPNumber() {
		if (strPNumber == null) {
			strPNumber = "";
		}
		return strPNumber;
	}

	public String getPhotoId() {
		return strPhotoID;
	}

	public String getPhotoURL() {
		return strPhotoURL;
	}

	public int getRawContactId() {
		return nRawContactId;
	}

	public String getRemark() {
		return strRemark;
	}

	public String getRemarkPinyin() {
		if (TextUtils.isEmpty(strRemarkPinyin)) {
			strRemarkPinyin = PinyinUtils.joinWithAmpersand(PinyinUtils.toPinyinSet(strRemark));
		}
		if (strRemarkPinyin == null) {
			strRemarkPinyin = "";
		}
		return strRemarkPinyin;
	}

	public Set<String> getRemarkPinyin1() {
		return PinyinUtils.toPinyinSet(strRemark);
	}

	public String getSchool() {
		return strSchool;
	}

	public String getSelfTags() {
		return selfTags;
	}

	public String[] getSelfTagsArray() {
		if (!TextUtils.isEmpty(selfTags)) {
			return selfTags.split("\\|");
		} else {
			return null;
		}
	}

	public String getShowChar() {
		String result = "";
		String name = "";
		if (!TextUtils.isEmpty(strName)) {
			name = strName;
			result = name.substring(name.length() - 1, name.length());
			if (AppUtils.isChinese(result)) {
				return result;
			}
		}
		return "";
	}

	public int getType() {
		return nType;
	}

	public String getUNum() {
		return getUNumber();
	}

	public String getUNumber() {
		if (strUNumber == null) {
			strUNumber = "";
		}
		return strUNumber;
	}

	public String getUid() {
		return strUid;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public boolean getbSearchLocalNameRe() {
		return bSearchLocalNameRe;
	}

	public boolean getbSearchNickName() {
		return bSearchNickName;
	}

	public boolean getbSearchRemark() {
		return bSearchRemark;
	}

	@Override
	public int hashCode() {
		int result = strUid.hashCode();
		result = 31 * result + strName.hashCode();
		result = 31 * result + strNumber.hashCode();
		result = 31 * result + strUNumber.hashCode();
		result = 31 * result + strPNumber.hashCode();
		return result;
	}

	public boolean isFemale() {
		return TextUtils.equals(strGender, "male") == false;
	}

	public boolean isLocal() {
		return nType == TYPE_LOCAL;
	}

	public boolean isLocalSaved() {
		return isLocalSaved;
	}

	public boolean isMale() {
		return !isFemale();
	}

	public boolean isMatch() {
		return bMatch;
	}

	public boolean isNameUpdated() {
		return bNameUpdated;
	}

	public boolean isNewContact() {
		return nType == UContact.TYPE_NEW_CONTACT;
	}

	public boolean isNoDisturbing() {
		return bNoDisturbing;
	}

	public boolean isOp() {
		return nType == UContact.TYPE_OP;
	}

	public boolean isRegist() {
		return bRegist;
	}

	public boolean isSaved() {
		return bSaved;
	}

	public boolean isSearchedNameFirstPinyin() {
		return bSearchedNameFirstPinyin;
	}

	public boolean isSearchedNamePinyin() {
		return bSearchedNamePinyin;
	}

	public boolean isSearchedPNum() {
		return bSearchedPNum;
	}

	public boolean isSearchedUnum() {
		return bSearchedUNum;
	}

	public boolean isStar() {
		return bStar;
	}

	public boolean isStranger() {
		return nType == UContact.TYPE_STRANGER;
	}

	public boolean isUpdate() {
		return bUpdate;
	}

	public boolean isXMPP() {
		return nType == UContact.TYPE_XMPP;
	}

	public boolean matchContact(UContact contact) {
		if (contact == null) {
			return false;
		}
		return matchPNumber(contact.getPNumber())
				|| matchUNumber(contact.getUNumber());
	}

	/**
	 * 是否匹配手写名称
	 */
	public boolean matchLocalName(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		if (TextUtils.isEmpty(strLocalName)) {
			return false;
		}
		return strLocalName.contains(key);
	}

	/**
	 * 是否匹配名称(备注,昵称,手写名称)
	 */
	public void matchName(String key) {
		this.setbSearchRemark(matchRemark(key));
		this.setbSearchNickName(TextUtils.isEmpty(strRemark) && TextUtils.isEmpty(strLocalName) ? false : matchNickName(key));
		this.setbSearchLocalNameRe(TextUtils.isEmpty(strRemark) ? false : matchLocalName(key));
	}

	/**
	 * 是否匹配昵称
	 */
	public boolean matchNickName(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		if (TextUtils.isEmpty(strNickname)) {
			return false;
		}
		return strNickname.contains(key);
	}

	public boolean matchNumber(String key) {
		return matchUNumber(key) || matchPNumber(key);
	}

	public boolean matchPNumber(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		return checkPNumber() && AppUtils.isSamePhoneNumber(strPNumber, key);
	}

	/**
	 * 是否匹配备注名
	 */
	public boolean matchRemark(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		if (TextUtils.isEmpty(strName)) {
			return false;
		}
		return strName.contains(key);
	}

	public boolean matchStarNumber(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		return checkStarNumber() && TextUtils.equals(strStarNumber, key);
	}

	public boolean matchUNumber(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		return checkUNumber() && TextUtils.equals(strUNumber, key);
	}

	public boolean needGetInfo() {
		if (TextUtils.isEmpty(strNickname) && TextUtils.isEmpty(strMood)
				&& TextUtils.isEmpty(strPhotoURL)) {
			return true;
		}
		return false;
	}

	public void reset() {
		bMatch = false;
		if (nType == TYPE_LOCAL) {
			strUNumber = "";
			strRemark = "";
			strNickname = "";
			strMood = "";
			strPhotoURL = "";
			strBirthday = "";
		} else {
			setLocalName("");
		}
	}

	public boolean searchKey(String key) {
		bSearchedNameFirstPinyin = false;
		bSearchedNamePinyin = false;
		bSearchedUNum = false;
		bSearchedPNum = false;
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		if (getName().equals(getUNum())) {
			if (containUNumber(key)) {
				bSearchedUNum = true;
				return true;
			}
			if (containPNumber(key)) {
				bSearchedPNum = true;
				return true;
			}
		}
		if (containNameFirstPinyinNum(key)) {
			bSearchedNameFirstPinyin = true;
			return true;
		}
		if (containNamePinyinNum(key)) {
			bSearchedNamePinyin = true;
			return true;
		}
		if (containUNumber(key)) {
			bSearchedUNum = true;
			return true;
		}
		if (containPNumber(key)) {
			bSearchedPNum = true;
			return true;
		}
		return false;
	}

	public void setBirthday(String birthday) {
		strBirthday = birthday;
	}

	public void setCompany(String strCompany) {
		this.strCompany = strCompany;
	}

	public void setConstellation(String strConstellation) {
		this.strConstellation = strConstellation;
	}

	public void setEducation(Education education) {
		this.education = education;
	}

	public void setFeelingStatus(FeelingStatus feelingStatus) {
		this.feelingStatus = feelingStatus;
	}

	public void setGender(String gender) {
		strGender = TextUtils.equals(gender, "male") ? gender : "female";
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public void setLastLetter(char lastLetter) {
		this.lastLetter = lastLetter;
	}

	public void setLastRemindAddTime(long lastRemindAddTime) {
		this.lastRemindAddTime = lastRemindAddTime;
	}

	public void setLocalName(String strLocalName) {
		if (strLocalName == null) {
			strLocalName = "";
		}
		strLocalName = strLocalName.replace(" ", "");
		this.strLocalName = strLocalName;
		if (TextUtils.isEmpty(strRemark)
				&& (nType == UContact.TYPE_XMPP
						|| nType == UContact.TYPE_NEW_CONTACT || nType == UContact.TYPE_OP)) {
			if (!TextUtils.isEmpty(strLocalName)) {
				setName(strLocalName);
			} else {
				if (TextUtils.isEmpty(strNickname)) {
					setName(getUNum());
				} else {
					setName(strNickname);
				}
			}
		}
		strLocalNamePinyin = PinyinUtils.joinWithAmpersand(PinyinUtils.toPinyinSet(strLocalName));
	}

	public void setLocalNamePinyin(String local_pinyin) {
		if (local_pinyin == null) {
			local_pinyin = "";
		}
		strLocalNamePinyin = local_pinyin;
	}

	public void setLocalSaved(boolean isLocalSaved) {
		this.isLocalSaved = isLocalSaved;
	}

	public void setMatch(boolean bMatch) {
		this.bMatch = bMatch;
		if (this.bMatch == false) {
			reset();
		}
	}

	public void setMonthIncome(MonthIncome monthIncome) {
		this.monthIncome = monthIncome;
	}

	public void setMood(String strMood) {
		if (strMood == null) {
			strMood = "";
		}
		this.strMood = strMood;
	}

	public void setMsgTopTime(long msgTopTime) {
		this.msgTopTime = msgTopTime;
	}

	public void setName(String strName) {
		if (TextUtils.equals(this.strName, strName) == false) {
			this.strName = strName;
			bNameUpdated = true;
			strNamePinyinNum = null;
			strNameFirstSpellNum = null;
			firstLetter = '\u0000';
			lastLetter = '\u0000';
		}
	}

	public void setNameUpdated(boolean bNameUpdated) {
		this.bNameUpdated = bNameUpdated;
	}

	public void setNativeRegion(String strNativeRegion) {
		this.strNativeRegion = strNativeRegion;
	}

	public void setNickname(String strNickname) {
		if (strNickname == null) {
			strNickname = "";
		}
		strNickname = strNickname.replace(" ", "");
		if (TextUtils.isEmpty(strRemark)
				&& (nType == UContact.TYPE_XMPP
						|| nType == UContact.TYPE_NEW_CONTACT || nType == UContact.TYPE_OP)
				&& TextUtils.isEmpty(strLocalName)) {
			if (TextUtils.isEmpty(strNickname)) {
				setName(getUNum());
			} else {
				setName(strNickname);
			}
		}
		this.strNickname = strNickname;
		strNicknamePinyin = PinyinUtils.joinWithAmpersand(PinyinUtils.toPinyinSet(strNickname));
	}

	public void setNicknamePinyin(String strNicknamePinyin) {
		if (strNicknamePinyin == null) {
			strNicknamePinyin = "";
		}
		this.strNicknamePinyin = strNicknamePinyin;
	}

	public void setNoDisturbing(boolean bNoDisturbing) {
		this.bNoDisturbing = bNoDisturbing;
	}

	public void setNumber(String strNumber) {
		this.strNumber = strNumber;
	}

	public void setOccupation(String strOccupation) {
		this.strOccupation = strOccupation;
	}

	public void setOtherTags(String otherTags) {
		this.otherTags = otherTags;
	}

	public void setPNumber(String strPNumber) {
		if (TextUtils.isEmpty(strPNumber)) {
			this.strPNumber = "";
		} else {
			strPNumber = AppUtils.stripCountryCode(strPNumber);
			this.strPNumber = strPNumber;
			if (nType == TYPE_LOCAL) {
				setNumber(this.strPNumber);
			}
		}
	}

	public void setPhotoId(String strPhotoID) {
		if (!TextUtils.isEmpty(strPhotoID)) {
			this.strPhotoID = strPhotoID;
		}
	}

	public void setPhotoURL(String strPhotoURL) {
		if (strPhotoURL == null) {
			strPhotoURL = "";
		}
		this.strPhotoURL = strPhotoURL;
	}

	public void setRawContactId(int nRawContactId) {
		this.nRawContactId = nRawContactId;
	}

	public void setRegist(boolean bRegist) {
		this.bRegist = bRegist;
	}

	public void setRemark(String strRemark) {
		if (strRemark == null) {
			strRemark = "";
		}
		strRemark = strRemark.replace(" ", "");
		this.strRemark = strRemark;
		if (TextUtils.isEmpty(this.strRemark)) {
			if (nType == UContact.TYPE_XMPP
					|| nType == UContact.TYPE_NEW_CONTACT
					|| nType == UContact.TYPE_OP) {
				if (!TextUtils.isEmpty(strLocalName)) {
					setName(strLocalName);
				} else {
					if (TextUtils.isEmpty(strNickname)) {
						setName(getUNum());
					} else {
						setName(strNickname);
					}
				}
			} else {
				setName(this.strRemark);
			}
		} else {
			setName(this.strRemark);
		}
		strRemarkPinyin = PinyinUtils.joinWithAmpersand(PinyinUtils.toPinyinSet(strRemark));
	}

	public void setRemarkPinyin(String strRemarkPinyin) {
		if (strRemarkPinyin == null) {
			strRemarkPinyin = "";
		}
		this.strRemarkPinyin = strRemarkPinyin;
	}

	public void setSaved(boolean bSaved) {
		this.bSaved = bSaved;
	}

	public void setSchool(String strSchool) {
		this.strSchool = strSchool;
	}

	public void setSelfTags(String selfTags) {
		this.selfTags = selfTags;
	}

	public void setStar(boolean bStar) {
		this.bStar = bStar;
	}

	public void setStarNumber(String strStarNumber) {
		this.strStarNumber = strStarNumber;
	}

	public void setType(int nType) {
		this.nType = nType;
	}

	public void setUNumber(String strUNumber) {
		if (TextUtils.isEmpty(strUNumber)) {
			this.strUNumber = "X";
		} else {
			this.strUNumber = strUNumber;
		}
		if (nType == TYPE_XMPP || nType == TYPE_NEW_CONTACT || nType == TYPE_OP) {
			setNumber(this.strUNumber);
			if (TextUtils.isEmpty(strLocalName)
					&& TextUtils.isEmpty(strRemark)
					&& TextUtils.isEmpty(strNickname)) {
				setName(getUNum());
			}
		}
	}

	public void setUid(String strUid) {
		this.strUid = strUid;
	}

	public void setUpdate(boolean bUpdate) {
		this.bUpdate = bUpdate;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public void setbSearchLocalNameRe(boolean bSearchLocalNameRe) {
		this.bSearchLocalNameRe = bSearchLocalNameRe;
	}
	public void setbSearchNickName(boolean bSearchNickName) {
		this.bSearchNickName = bSearchNickName;
	}
	public void setbSearchRemark(boolean bSearchRemark) {
		this.bSearchRemark = bSearchRemark;
	}
	@Override
	public String toString() {
		return "UContact [nRawContactId=" + nRawContactId + ", nType=" + nType
				+ ", strUid=" + strUid + ", strName=" + strName + ", strNumber="
				+ strNumber + ", strGender=" + strGender + ", strBirthday="
				+ strBirthday + ", bStar=" + bStar + ", strUNumber="
				+ strUNumber + ", strPNumber=" + strPNumber
				+ ", strStarNumber=" + strStarNumber + ", strLocalName="
				+ strLocalName + ", strRemark=" + strRemark + ", strNickname="
				+ strNickname + ", strMood=" + strMood + ", strPhotoURL="
				+ strPhotoURL + ", strPhotoID=" + strPhotoID + ", updateTime="
				+ updateTime + ", strLocalNamePinyin=" + strLocalNamePinyin
				+ ", strRemarkPinyin=" + strRemarkPinyin
				+ ", strNicknamePinyin=" + strNicknamePinyin + ", strCompany="
				+ strCompany + ", strSchool=" + strSchool + ", strOccupation="
				+ strOccupation + ", strNativeRegion=" + strNativeRegion
				+ ", strConstellation=" + strConstellation
				+ ", strNamePinyinNum=" + strNamePinyinNum
				+ ", strNameFirstSpellNum=" + strNameFirstSpellNum
				+ ", firstLetter=" + firstLetter + ", lastLetter=" + lastLetter
				+ ", bMatch=" + bMatch + ", bSaved=" + bSaved + ", bUpdate="
				+ bUpdate + ", bNameUpdated=" + bNameUpdated + ", bRegist="
				+ bRegist + ", education=" + education + ", monthIncome="
				+ monthIncome + ", feelingStatus=" + feelingStatus
				+ ", selfTags=" + selfTags + ", otherTags=" + otherTags
				+ ", interest=" + interest + ", isLocalSaved=" + isLocalSaved
				+ ", lastRemindAddTime=" + lastRemindAddTime
				+ ", bNoDisturbing=" + bNoDisturbing + ", msgTopTime="
				+ msgTopTime + ", bSearchedNameFirstPinyin="
				+ bSearchedNameFirstPinyin + ", bSearchedNamePinyin="
				+ bSearchedNamePinyin + ", bSearchedUNum=" + bSearchedUNum
				+ ", bSearchedPNum=" + bSearchedPNum + ", bSearchRemark="+bSearchRemark
				+ ", bSearchNickName="+bSearchNickName+", bSearchLocalNameRe="+bSearchLocalNameRe+"]";
	}

	public boolean containPinyin(Set<String> Pinyinary, String key) {
		if (Pinyinary.size() < 1) {
			return false;
		}
		for (String pinyin : Pinyinary) {
			StringBuilder sb = new StringBuilder();
			String[] singleArray = pinyin.split("_");
			for (String singleChar : singleArray) {
				if (!TextUtils.isEmpty(singleChar)) {
					if (pinyin.startsWith(key)) {
						return true;
					}
					sb.append(singleChar.charAt(0));
				}
			}
			String ap = sb.toString();
			if (ap.contains(key)) {
				return true;
			}
		}
		return false;
	}
}
