/*
 * Gson maps JSON keys "id" and "sb" onto two string fields.
 */
package com.dranero.obj;

import com.google.gson.annotations.SerializedName;

public class Cateinfo {


    @SerializedName("id")
    public String Id;

    @SerializedName("sb")
    public String Cate_Name;

}
