package app.date;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class StyledTypefaceSpan extends TypefaceSpan {

   public final Typeface typeface;

   public StyledTypefaceSpan(Typeface typeface, String family) {
      super(family);
      this.typeface = typeface;
   }

   public static void applyTypeface(TextPaint textPaint, Typeface typeface) {
      Typeface oldTypeface = textPaint.getTypeface();
      int style2 = oldTypeface == null?0:oldTypeface.getStyle();
      // style bits the new typeface lacks are emulated on the paint
      int style = style2 & ~typeface.getStyle();
      if((1 & style) != 0) {
         textPaint.setFakeBoldText(true);
      }

      if((style & 2) != 0) {
         textPaint.setTextSkewX(-0.25F);
      }

      textPaint.setTypeface(typeface);
   }

   public final void updateDrawState(TextPaint textPaint) {
      applyTypeface(textPaint, this.typeface);
   }

   public final void updateMeasureState(TextPaint textPaint) {
      applyTypeface(textPaint, this.typeface);
   }
}
