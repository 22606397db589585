/*
 * Holds image-editing state in static fields, so every class in the process reads and writes the
 * same values: an edit file, path strings, a URI, a camera flag, a seek value, a text, a color, a
 * button flag and a position. Each getter and setter only reads or writes its field, and the
 * fields start as null, 0 or false until set. Most fields are public, so code can also assign them
 * directly, bypassing the setters.
 */
package com.dorberia.healthyjuice;

import android.app.Application;
import android.net.Uri;

import java.io.File;

/**
 * Extends Application but adds no lifecycle code; every member is static.
 */
public class GlobalVar extends Application {


    public static File ImgPath_Edit;
    public static String ImgPath_FOR_Editing;
    public static Uri ImagePathURI;
    public static boolean cam;
    public static String  ImgPath_aftersettingimg;
    /**
     * Boxed, so getSeekvalue returns null until set, and unboxing that null into an int throws
     * NullPointerException.
     */
    public static Integer seekvalue;

    public static String  ImgPath;

    public static String ChangeText;
    public static int colorchange;
    public static boolean whichbtn;
    /**
     * Package-private, so code outside this package reaches it only through getpos and setpos.
     */
    static int pos;

    public static int getpos() {
        return pos;
    }

    public static void setpos(int position) {
        pos=position;
    }

    public static boolean isWhichbtn() {
        return whichbtn;
    }

    public static void setWhichbtn(boolean whichbtn) {
        GlobalVar.whichbtn = whichbtn;
    }

    public static int getColorchange() {
        return colorchange;
    }

    public static void setColorchange(int colorchange) {
        GlobalVar.colorchange = colorchange;
    }

    public static String getChangeText() {
        return ChangeText;
    }

    public static void setChangeText(String changeText) {
        GlobalVar.ChangeText = changeText;
    }

    public static File getImgPath_Edit() {
        return ImgPath_Edit;
    }

    public static void setImgPath_Edit(File imgPath_Edit) {
        ImgPath_Edit =  imgPath_Edit;
    }

    public static String getImgPath_FOR_Editing() {
        return ImgPath_FOR_Editing;
    }

    public static void setImgPath_FOR_Editing(String imgPath_FOR_Editing) {
        ImgPath_FOR_Editing = imgPath_FOR_Editing;
    }

    public static Uri getImagePathURI() {
        return ImagePathURI;
    }

    public static void setImagePathURI(Uri uri) {
        ImagePathURI = uri;
    }

    public static boolean isCam() {
        return cam;
    }

    public static void setCam(boolean cam) {
        GlobalVar.cam = cam;
    }

    public static String getImgPath_aftersettingimg() {
        return ImgPath_aftersettingimg;
    }

    public static void setImgPath_aftersettingimg(String imgPath_aftersettingimg) {
        ImgPath_aftersettingimg = imgPath_aftersettingimg;
    }

    public static Integer getSeekvalue() {
        return seekvalue;
    }

    public static void setSeekvalue(Integer seekvalue) {
        GlobalVar.seekvalue = seekvalue;
    }

    public static String getImgPath() {
        return ImgPath;
    }

    public static void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }
}
