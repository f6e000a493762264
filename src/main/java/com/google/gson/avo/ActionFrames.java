/*
 * Groups the ordered ActionFrame list of one action with a male and a female resource path,
 * display flags, a type and a map of further downloaded frame sets keyed by integer. The
 * constructor adds the given frames to its own list, so later changes to the caller's list are not
 * seen here. getCurrentPath and isAnimation derive their answers from the isMan flag and the frame
 * count.
 */
package com.google.gson.avo;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class ActionFrames implements Serializable {

    /**
     * Only the reference is final; any caller can still add or remove frames, which changes
     * size(), getFrame and isAnimation.
     */
    public final List<ActionFrame> mActionFrames = new ArrayList<>();
    private int actionId;
    private String manPath = "";
    private String womanPath = "";
    private boolean isMan = true;
    private boolean isWhite = true;
    private boolean isFromDownload = false;

    private Map<Integer, ActionFrames> downloadedActionFramesMap = new HashMap<>();

    private int type;

    public ActionFrames(List<ActionFrame> frames) {
        mActionFrames.addAll(frames);
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    /**
     * isMan defaults to true, so manPath is used unless setMan(false) was called; both paths start
     * as empty strings.
     */
    public String getCurrentPath() {
        return isMan ? manPath : womanPath;
    }

    public Map<Integer, ActionFrames> getDownloadedActionFramesMap() {
        return downloadedActionFramesMap;
    }

    /**
     * Null is returned only for an empty list; with frames present, an index outside 0..size()-1
     * still throws IndexOutOfBoundsException.
     */
    public ActionFrame getFrame(int index) {
        if (mActionFrames.size() > 0) {
            return mActionFrames.get(index);
        }
        return null;
    }

    public String getManPath() {
        return manPath;
    }

    public void setManPath(String manPath) {
        this.manPath = manPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWomanPath() {
        return womanPath;
    }

    public void setWomanPath(String womanPath) {
        this.womanPath = womanPath;
    }

    /**
     * Needs at least two frames; one frame or none gives false.
     */
    public boolean isAnimation() {
        return size() > 1;
    }

    public boolean isFromDownload() {
        return isFromDownload;
    }

    public void setFromDownload(boolean fromDownload) {
        this.isFromDownload = fromDownload;
    }

    public boolean isMan() {
        return isMan;
    }

    public void setMan(boolean man) {
        this.isMan = man;
    }

    public boolean isWhite() {
        return isWhite;
    }

    public void setWhite(boolean white) {
        this.isWhite = white;
    }

    public int size() {
        return mActionFrames.size();
    }
}
