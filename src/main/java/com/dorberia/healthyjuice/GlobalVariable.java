package com.dorberia.healthyjuice;

import android.app.Application;

public class GlobalVariable extends Application {
	private static String str_name;
	/**
	 * Null until setImgno; assigning it to an int before then throws.
	 */
	public static Integer imgno;
	public static void setstr_name(String str_name1)
	{
		str_name=str_name1;
	}
	public static String getstr_name()
	{
		return str_name;
	}
	
	public static Integer getImgno() {
		return imgno;
	}
	public static void setImgno(Integer no) {
		imgno = no;
	}}
