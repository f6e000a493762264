package com.google.gson.avo.module;

import json.JsonFieldName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable link holder; field names map to JSON keys through JsonFieldName.
 */
public class DetailLink implements Serializable {
    @JsonFieldName("url")
    public String url;

    @JsonFieldName("url2")
    public String url2;

    @JsonFieldName("lans")
    public List<String> lans;
}
