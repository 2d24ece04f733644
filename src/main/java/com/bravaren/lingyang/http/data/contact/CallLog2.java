/*
 * Extends the base call-log entry with display data: network type, show group, whether the entry
 * is local, the number's area text and an original number. setType also writes the type into
 * nGroup, which matchGroup later filters on. setNumber with the lookup flag stores the stripped
 * number through the base class and then fills the area from PhoneLocationDb. getShowDuration
 * turns the duration in seconds into Chinese hour, minute and second text.
 */
package com.bravaren.lingyang.http.data.contact;

import android.provider.CallLog;
import android.text.TextUtils;

import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.PhoneLocationDb;
import com.bravaren.lingyang.http.bean.LContact;

public class CallLog2 extends BaseCallLog
{
	private static final long serialVersionUID = -3124906477272100109L;

	public static final int NET_TYPE_NONE = 0;
	public static final int NET_TYPE_WIFI = 1;
	public static final int NET_TYPE_3G = 2;

	public static final int SHOW_GROUP_ALL = 0;
	public static final int SHOW_GROUP_MISSED = 1;
	public static final int SHOW_GROUP_CALLOUT = 2;
	public static final int SHOW_GROUP_IN = 3;

	public static final int CALL_OUT = 1;
	public static final int CALL_IN = 2;
	public static final int CALL_MISSED = 3;
	public static final int CALL_CALLBACK = 4;

	private int nShowGroup;
	private int ndataType;

	private int nNetType;
	private String strNumberArea;
	private String strOrginNumber;
	private String cacheName;

	public static final int TYPE_LOCAL = 0;
	public static final int TYPE_UCALLER = 1;

	/**
	 * Defaults: show group 0, data type TYPE_UCALLER and network type 1, which is NET_TYPE_WIFI,
	 * so isWifiCalllog is true until setNetType changes it.
	 */
	public CallLog2()
	{
		super();
		nShowGroup = 0;
		ndataType = TYPE_UCALLER;
		nNetType = 1;
	}

	/**
	 * A substring test on the stored number, then on the linked lContact. While strNumber is set,
	 * a null key makes String.contains throw.
	 */
	public boolean containKey(String key)
	{
		if (strNumber != null && strNumber.contains(key))
		{
			return true;
		}

		if (null != lContact && lContact.containKey(key))
		{
			return true;
		}

		return false;
	}

	public int getDataType()
	{
		return ndataType;
	}

	public int getNetType()
	{
		return nNetType;
	}

	public String getNumberArea()
	{
		return strNumberArea;
	}

	public String getOrginNumber()
	{
		return strOrginNumber;
	}

	public String getShowDuration()
	{
		// CallLog.Calls.MISSED_TYPE is 3, the same value as CALL_MISSED, so missed calls show "0秒"
		// whatever their duration.
		if (nType == CallLog.Calls.MISSED_TYPE)
		{
			return "0秒";
		}

		if (nDuration == 0)
		{
			return "0秒";
		}

		int nMinute = 0;
		int nHour = 0;
		int nSecond = 0;
		// nModule is the remainder after whole hours. For 3725 it is 125, giving 1 hour, 2 minutes
		// and 5 seconds, shown as "1时2分5秒".
		int nModule = nDuration % 3600;
		if (nDuration >= 3600)
		{
			nHour = nDuration / 3600;
			// An exact hour such as 3600 leaves nModule 0 and shows "1时0分0秒". A remainder under a
			// minute, as in 3630, goes straight to seconds and shows "1时0分30秒".
			if (nModule != 0)
			{
				if (nModule >= 60)
				{
					nMinute = nModule / 60;
					nSecond = nModule % 60;
					if (nSecond == 0)
					{
						nSecond = 0;
					}
				}
				else
				{
					nSecond = nModule;
				}
			}
			else
			{
				nMinute = 0;
				nSecond = 0;
			}
		}
		else
		{
			// Under an hour, the duration is split into minutes and seconds, so 125 gives "2分5秒"
			// and 45 gives "45秒".
			nMinute = nDuration / 60;
			nSecond = nDuration % 60;
		}

		// A negative duration yields negative seconds here. Clamping to zero makes, for example,
		// -5 fall into the empty-string case below.
		if (nSecond < 0)
		{
			nSecond = 0;
		}

		if (nSecond <= 0 && nHour <= 0 && nMinute <= 0)
		{
			return "";
		}

		if (nHour == 0 && nMinute != 0)
		{
			return nMinute + "分" + nSecond + "秒";
		}
		else if (nHour == 0 && nMinute == 0)
		{
			return nSecond + "秒";
		}
		else
		{
			return nHour + "时" + nMinute + "分" + nSecond + "秒";
		}
	}

	public int getShowGroup()
	{
		return nShowGroup;
	}

	/**
	 * NET_TYPE_NONE and any unknown value both give an empty label.
	 */
	public String getStringNetType()
	{
		if (nNetType == NET_TYPE_3G)
		{
			return "3G";
		}
		else if (nNetType == NET_TYPE_WIFI)
		{
			return "Wi-Fi";
		}
		else
		{
			return "";
		}
	}

	public boolean hasOrginNumber()
	{
		return !TextUtils.isEmpty(strOrginNumber);
	}

	public boolean isLocal()
	{
		return ndataType == TYPE_LOCAL;
	}

	public boolean isWifiCalllog()
	{
		return nNetType == NET_TYPE_WIFI;
	}

	/**
	 * When SHOW_GROUP_IN is requested, only entries whose nGroup is SHOW_GROUP_IN pass. For any
	 * other requested value, every entry not in that group passes, so asking for SHOW_GROUP_MISSED
	 * also returns outgoing entries.
	 */
	public boolean matchGroup(int nGroup)
	{
		if (nGroup == SHOW_GROUP_IN)
		{
			if (this.nGroup != CallLog2.SHOW_GROUP_IN)
			{
				return false;
			}
		}

		if (nGroup == SHOW_GROUP_IN)
		{
			return true;
		}

		if (this.nGroup == CallLog2.SHOW_GROUP_IN)
		{
			return false;
		}

		return true;
	}

	public void setDataType(int ndataType)
	{
		this.ndataType = ndataType;
	}

	public void setNetType(int nNetType)
	{
		this.nNetType = nNetType;
	}

	/**
	 * A null or empty number is ignored, leaving the old number and area in place. The area lookup
	 * runs only when asked for and when the stripped number does not start with "95013"; otherwise
	 * strNumberArea keeps its previous value.
	 */
	public void setNumber(String strNumber, boolean bNeedLookupNumberArea)
	{
		if (TextUtils.isEmpty(strNumber))
		{
			return;
		}

		super.setNumber(strNumber);
		if (bNeedLookupNumberArea && !this.strNumber.startsWith("95013"))
		{
			strNumberArea = PhoneLocationDb.getInstance().getLocation(this.strNumber);

			AppLog.debug("UCallLog:", "number:" + this.strNumber + ",area:" + strNumberArea);
		}
	}

	public void setNumberArea(String strNumberArea)
	{
		this.strNumberArea = strNumberArea;
	}

	public void setOrginNumber(String strOrginNumber)
	{
		this.strOrginNumber = strOrginNumber;
	}

	public void setShowGroup(int nShowGroup)
	{
		this.nShowGroup = nShowGroup;
	}

	@Override
	public void setType(int nType)
	{
		// nGroup is overwritten with the type on every call, so a setGroup call only lasts until
		// the next setType.
		super.setType(nType);
		this.nGroup = nType;
	}

	@Override
	public String toString()
	{
		return "UCallLog [strNumberArea=" + strNumberArea + ", nDuration=" + nDuration + ", strNumber=" + strNumber + ", nType="
				+ nType + ", lTime=" + lTime + ", nNumberLogCount=" + nNumberLogCount + ", nContactLogCount=" + nContactLogCount
				+ "]";
	}

	/**
	 * Adds duration and the display fields on top of the base copy; cacheName is not copied.
	 */
	public CallLog2(CallLog2 callLog)
	{
		super(callLog);
		nShowGroup = callLog.getShowGroup();
		nDuration = callLog.getDuration();
		strNumberArea = callLog.getNumberArea();
		ndataType = callLog.getDataType();
		strOrginNumber = callLog.getOrginNumber();
		nNetType = callLog.getNetType();
	}
}
