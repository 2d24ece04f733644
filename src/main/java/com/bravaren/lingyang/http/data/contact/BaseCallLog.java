/*
 * Holds one call-log entry (id, number, call type, group, duration, timestamp, two counters and
 * two optional linked contacts) and answers whether it belongs to a given number, contact or id.
 * setNumber strips the country code through AppUtils before storing, and matchNumber then also
 * accepts a "86" prefix on either side. The match overloads first test the entry's own number and
 * then fall back to a linked contact's matching. The time getters only format lTime through
 * DateUtil, and the copy constructor lets subclasses duplicate an entry field by field.
 */
package com.bravaren.lingyang.http.data.contact;

import android.text.TextUtils;

import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.DateUtil;
import com.bravaren.lingyang.http.bean.LContact;

import java.io.Serializable;

public class BaseCallLog implements Serializable
{
	private static final long serialVersionUID = -736474597479605284L;

	public static final String K_DEL_LOG = "del_log";
	public static final String K_DEL_LOGS = "del_logs";
	public static final String K_DEL_LOGS_TYPE = "del_logs_type";
	public static final String K_REPLACE_LOG = "replace_log";

	/** identity */
	protected String strID;
	protected String strNumber = "";

	/* 1 outcall, 2 incall, 3 missed call */
	protected int nType;
	protected int nGroup;

	protected int nDuration;
	protected long lTime;

	protected int nNumberLogCount;
	protected int nContactLogCount;

	protected UContact uContact;
	protected LContact lContact;

	/**
	 * Both counters start at 1, so a new entry counts itself once until a grouping step overwrites
	 * them.
	 */
	public BaseCallLog()
	{
		nNumberLogCount = 1;
		nContactLogCount = 1;
	}

	public UContact getContact()
	{
		return uContact;
	}

	public int getContactLogCount()
	{
		return nContactLogCount;
	}

	public int getDuration()
	{
		return nDuration;
	}

	public int getGroup()
	{
		return nGroup;
	}

	public String getID()
	{
		return strID;
	}

	public String getNumber()
	{
		return strNumber;
	}

	public int getNumberLogCount()
	{
		return nNumberLogCount;
	}

	public String getShortTime()
	{
		return DateUtil.formatTimeOrDay(lTime);
	}

	public String getShowTime()
	{
		return DateUtil.formatDayAndTime(lTime);
	}

	public long getTime()
	{
		return lTime;
	}

	public int getType()
	{
		return nType;
	}

	/**
	 * Returns null when AppUtils.isDigits rejects the number. Otherwise a 13-character number
	 * starting with "86" loses that prefix, so "8610000000000" becomes "10000000000"; any other
	 * digit string comes back unchanged.
	 */
	public String getValidNumber()
	{
		if (!AppUtils.isDigits(strNumber))
		{
			return null;
		}

		if (strNumber.startsWith("86") && strNumber.length() == 13)
		{
			return strNumber.substring(2);
		}

		return strNumber;
	}

	public LContact getlContact()
	{
		return lContact;
	}

	/**
	 * Tests the given number against this entry first. Only when bExRef is true does it also ask
	 * the stored lContact to match the same given number; a null lContact gives false.
	 */
	public boolean match(String strNumber, boolean bExRef)
	{
		if (matchNumber(strNumber))
		{
			return true;
		}

		if (!bExRef)
		{
			return false;
		}

		if (null != lContact)
		{
			if (lContact.matchNumber(strNumber))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * An empty id on either side gives false, so two entries without ids never match each other.
	 */
	public boolean matchID(String strLogID)
	{
		if (TextUtils.isEmpty(strID))
		{
			return false;
		}

		if (TextUtils.isEmpty(strLogID))
		{
			return false;
		}

		return TextUtils.equals(strID, strLogID);
	}

	/** two way matching, consider 86 prefix */
	public boolean matchNumber(String strNumber)
	{
		if (TextUtils.isEmpty(this.strNumber))
		{
			return false;
		}

		if (TextUtils.isEmpty(strNumber))
		{
			return false;
		}

		// Worked cases: stored "8612345" matches argument "12345" through the second test, and
		// stored "12345" matches "8612345" through the third. A "+86" form matches neither way.
		if (TextUtils.equals(this.strNumber, strNumber) || TextUtils.equals(this.strNumber, "86" + strNumber)
				|| TextUtils.equals("86" + this.strNumber, strNumber))
		{
			return true;
		}

		return false;
	}

	public void setContact(UContact uContact)
	{
		this.uContact = uContact;
	}

	public void setContactLogCount(int nContactLogCount)
	{
		this.nContactLogCount = nContactLogCount;
	}

	public void setDuration(int nDuration)
	{
		this.nDuration = nDuration;
	}

	public void setGroup(int nGroup)
	{
		this.nGroup = nGroup;
	}

	public void setID(String strID)
	{
		this.strID = strID;
	}

	public void setNumber(String strNumber)
	{
		// The stored value is whatever AppUtils.stripCountryCode returns, so getNumber may differ
		// from the string that was passed in.
		this.strNumber = AppUtils.stripCountryCode(strNumber);
	}

	public void setNumberLogCount(int nNumberLogCount)
	{
		this.nNumberLogCount = nNumberLogCount;
	}

	public void setTime(long lTime)
	{
		this.lTime = lTime;
	}

	public void setType(int nType)
	{
		this.nType = nType;
	}

	public void setlContact(LContact lContact)
	{
		this.lContact = lContact;
	}

	public String showShortDate()
	{
		return DateUtil.formatRelativeDay(lTime);
	}

	/**
	 * Unlike the boolean overload, the fallback asks the passed-in contact, not the lContact
	 * field, to match this entry's own stored number rather than the argument.
	 */
	public boolean match(String strNumber, LContact lContact)
	{
		if (matchNumber(strNumber))
		{
			return true;
		}

		if (null != lContact)
		{
			return lContact.matchNumber(this.strNumber);
		}

		return false;
	}

	/**
	 * Same two-step test as the LContact overload, using a UContact to check this entry's stored
	 * number.
	 */
	public boolean match(String strNumber, UContact uContact)
	{
		if (matchNumber(strNumber))
		{
			return true;
		}

		if (null != uContact)
		{
			return uContact.matchNumber(this.strNumber);
		}

		return false;
	}

	/**
	 * Both contact references are shared with the source entry, not duplicated. nDuration is not
	 * copied here; the CallLog2 copy constructor sets it.
	 */
	public BaseCallLog(BaseCallLog callLog)
	{
		super();
		strID = callLog.getID();
		strNumber = callLog.getNumber();
		nType = callLog.getType();
		nGroup = callLog.getGroup();
		nNumberLogCount = callLog.getNumberLogCount();
		uContact = callLog.getContact();
		lContact = callLog.getlContact();
		nContactLogCount = callLog.getContactLogCount();
		lTime = callLog.getTime();
	}
}
