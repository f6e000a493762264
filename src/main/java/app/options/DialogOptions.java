package app.options;

/**
 * The rating dialog's options: its title, the store page that a high rating opens, a right-to-left
 * language (isRtl) and whether the app mirrors its layout itself (showAltLayout), and whether a
 * touch outside cancels it.
 */
public final class DialogOptions {
    public String title = "";
    public String storeUrl = "";
    public boolean isRtl;
    public boolean showAltLayout;
    public boolean cancelable;
}
