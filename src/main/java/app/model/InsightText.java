/*
 * Describes one styled run of text, built either with defaults or from a JSON object that holds a
 * value, a valuetype and a style map of CSS-like keys. The JSON constructor reads valuetype first
 * because it decides how value is parsed, then copies each style key it finds into a field and
 * keeps the defaults for absent keys. copy() duplicates every styling field, and the getters
 * expose them, with getTextColor supplying black when color is empty.
 */
package app.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.text.LocalizedSpan;

public final class InsightText implements Serializable {

    public String backgroundColor;
    public String fontFamily;
    public String fontWeight;
    public String color;
    public String value = "";

    public int fontSize;
    public int textAlign;
    public int valueType = 0;
    public int borderRadius;

    public boolean truncate;
    public LocalizedSpan.Border border;

    public InsightText() {
        this.truncate = false;
        this.backgroundColor = "";
        this.color = "#000000";
        this.fontFamily = "";
        this.fontWeight = "";
    }

    /**
     * getJSONObject throws a JSONException when "style" is not an object; it is caught and
     * printed, so fields set before that point keep their parsed values and the rest keep the
     * defaults above.
     */
    public InsightText(JSONObject json, boolean isRTL) {
        this.truncate = false;
        this.backgroundColor = "";
        this.color = "#000000";
        this.fontFamily = "";
        this.fontWeight = "";
        try {
            // valuetype must be read before value, because type 2 switches value to numeric
            // handling; a missing key leaves the type at 0.
            if (json.has("valuetype")) {
                this.valueType = json.optInt("valuetype");
            }
            if (json.has("value")) {
                if (this.valueType == 2) {
                    String tempValue = json.optString("value");

                    // Drop the decimal part of numeric values
                    int index = tempValue.indexOf(".");
                    // For example "12.75" becomes "12" and "-3.9" becomes "-3", a plain cut rather
                    // than rounding, while "40" passes through unchanged.
                    if (tempValue.contains(".")) {
                        this.value = tempValue.substring(0, index);
                    } else {
                        this.value = tempValue;
                    }
                } else {
                    // When isRTL is set, non-numeric values get a leading U+200F right-to-left
                    // mark; numeric values never get it.
                    this.value = isRTL ?"\u200F" + json.optString("value") :json.optString("value");
                }
            }
            if (json.has("style")) {
                JSONObject styleObject = json.getJSONObject("style");

                if (styleObject.has("truncate")) {
                    // truncate becomes true only when the string is exactly "0"; any other value,
                    // such as "1", sets it false.
                    this.truncate = styleObject.optString("truncate").equals("0");
                }
                if (styleObject.has("background-color")) {
                    this.backgroundColor = styleObject.optString("background-color");
                }
                if (styleObject.has("color")) {
                    this.color = styleObject.optString("color");
                }
                if (styleObject.has("font-size")) {
                    // optInt falls back to the current value, so a non-numeric size such as
                    // "large" leaves fontSize at 0, while a numeric string like "14" is converted
                    // to 14.
                    this.fontSize = styleObject.optInt("font-size", this.fontSize);
                }
                if (styleObject.has("text-align")) {
                    String align = styleObject.optString("text-align");

                    // Matching ignores case: "RIGHT" gives 1, "Center" gives 2, and "left", an
                    // empty string or any unknown word gives 0.
                    if (align.equalsIgnoreCase("right")) {
                        this.textAlign = 1;
                    } else if (align.equalsIgnoreCase("center")) {
                        this.textAlign = 2;
                    } else {
                        this.textAlign = 0;
                    }
                }
                if (styleObject.has("border-radius")) {
                    this.borderRadius = styleObject.optInt("border-radius", this.borderRadius);
                }
                if (styleObject.has("font-family")) {
                    this.fontFamily = styleObject.optString("font-family");
                }
                if (styleObject.has("font-weight")) {
                    this.fontWeight = styleObject.optString("font-weight");
                }
                if (styleObject.has("centerpoint")) {
                    styleObject.optInt("centerpoint");
                }
                if (styleObject.has("margin-top")) {
                    String marginTopString = styleObject.optString("margin-top");

                    if (!TextUtils.isEmpty(marginTopString)) {
                        try {
                            Float.parseFloat(marginTopString);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public InsightText copy() {
        InsightText copy = new InsightText();
        copy.value = this.value;
        copy.valueType = this.valueType;
        copy.backgroundColor = this.backgroundColor;
        // The color goes through getTextColor, so a source with an empty or null color yields a
        // copy colored "#000000".
        copy.color = getTextColor();
        copy.fontSize = this.fontSize;
        copy.textAlign = this.textAlign;
        copy.borderRadius = this.borderRadius;
        copy.fontFamily = this.fontFamily;
        copy.fontWeight = this.fontWeight;
        copy.truncate = this.truncate;
        // border is copied by reference, so the original and the copy point at the same Border
        // object.
        copy.border = this.border;

        return copy;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getTextColor() {
        // Null and empty colors both fall back to "#000000"; any other string is returned as it
        // is.
        if (TextUtils.isEmpty(this.color)) {
            return "#000000";
        }
        return this.color;
    }

    public int getTextSize() {
        return this.fontSize;
    }

    public int getAlignment() {
        return this.textAlign;
    }
}
