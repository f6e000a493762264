/*
 * Plain mutable holder for a video entry's flag, key, label, URL, listener and two untyped lists;
 * it has no behaviour of its own.
 */
package app.download2;

import app.telemetry.MultiHandler;

import java.util.ArrayList;

public final class VideoInfo {

    public boolean enabled;
    public ArrayList history;

    public String key;
    public String label;
    public String url;

    public MultiHandler listener;
    public ArrayList items;

}
