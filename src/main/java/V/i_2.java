package V;

import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** androidx's TextViewCompat auto-size call under the names the rating dialog calls (API 27+). */
public final class i_2 {
    public static final class c_2 {
        public static void h(TextView textView, int autoSizeTextType) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, autoSizeTextType);
        }
    }
}
