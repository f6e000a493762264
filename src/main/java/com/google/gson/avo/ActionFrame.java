/*
 * Holds one frame of an action animation: a location string that can be replaced later and a fixed
 * rate value, serializable with its owning ActionFrames.
 */
package com.google.gson.avo;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ActionFrame implements Serializable {
    private String mUrl;
    private final int mRate;

    public ActionFrame(String path, int rate) {
        mUrl = path;
        mRate = rate;
    }

    public int getRate() {
        return mRate;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
