/*
 * Pairs a name with one phone number for a firewall list. matchNumber returns false for empty
 * input without consulting AppUtils, and otherwise leaves the comparison rules, including any
 * prefix handling, to AppUtils.isSamePhoneNumber.
 */
package com.bravaren.lingyang.http.data.contact;

import android.text.TextUtils;

import com.bravaren.lingyang.common.AppUtils;

public class FirewallMember
{
	private String name;
	private String number;

	public String getName()
	{
		return name;
	}

	public void setName(String strName)
	{
		this.name = strName;
	}

	public void setNumber(String strNumber)
	{
		this.number = strNumber;
	}

	@Override
	public String toString()
	{
		return "UFirewallMember{" +
				"strName='" + name + '\'' +
				", strNumber='" + number + '\'' +
				'}';
	}

	/** only match the phone, not include contact phone. */
	public boolean matchNumber(String strNumber)
	{
		if (TextUtils.isEmpty(strNumber))
		{
			return false;
		}

		if (AppUtils.isSamePhoneNumber(strNumber, number)){
			return true;
		}

		return false;
	}

	public String getNumber() {
		return number;
	}
}
