/*
 * Gson maps the JSON key "stext" onto the string field Stext.
 */
package com.dranero.obj;

import com.google.gson.annotations.SerializedName;

public class bhajaninfo {

    @SerializedName("stext")
    public String Stext;

}
