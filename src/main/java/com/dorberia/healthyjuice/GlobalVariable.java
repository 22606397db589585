/*
 * Keeps an image name and an image number in static fields, shared across the process; list
 * screens set the number and CreateNote_Activity reads it.
 */
package com.dorberia.healthyjuice;

import android.app.Application;

public class GlobalVariable extends Application {
	private static String imageName;
	/**
	 * Null until setImgno runs; CreateNote_Activity unboxes it into an int.
	 */
	public static Integer imgno;
	public static void setImageName(String name)
	{
		imageName=name;
	}
	public static String getImageName()
	{
		return imageName;
	}
	
	public static Integer getImgno() {
		return imgno;
	}
	public static void setImgno(Integer no) {
		imgno = no;
	}}
