package app.options;

/**
 * The rating dialog's options: its title, the store page that a high rating opens, a right-to-left
 * language and whether the app mirrors its layout itself (supportsRtl), and whether a touch outside
 * cancels it.
 */
public final class DialogOptions {
    public String title = "";
    public String storeUrl = "";
    public boolean rtlLanguage;
    public boolean supportsRtl;
    public boolean cancelOnTouchOutside;
    /** The same three as the dialog reads them, copied by DialogViews.createDialog. */
    public boolean isRtl;
    public boolean showAltLayout;
    public boolean cancelable;
}
