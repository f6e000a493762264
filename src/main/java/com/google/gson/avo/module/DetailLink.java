package com.google.gson.avo.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable link holder; field names map to JSON keys through SerializedName.
 */
public class DetailLink implements Serializable {
    @SerializedName("url")
    public String url;

    @SerializedName("url2")
    public String url2;

    @SerializedName("lans")
    public List<String> lans;
}
