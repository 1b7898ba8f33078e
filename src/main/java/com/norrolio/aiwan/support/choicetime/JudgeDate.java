package com.norrolio.aiwan.support.choicetime;

import java.text.SimpleDateFormat;

/**
 * 判断字符串是否符合给定的日期格式。
 */
public class JudgeDate {

	public static boolean isDate(String date, String pattern) {
		try {
			new SimpleDateFormat(pattern).parse(date);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
