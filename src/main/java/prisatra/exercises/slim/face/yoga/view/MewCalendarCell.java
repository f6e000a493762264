/*
 * Draws one day of a calendar as a filled circle with its day number centered on it, plus a ring
 * when the day is the selected one. Day data arrives through setData, or through
 * setDataNotRefresh, which skips the redraw. setSelectDay changes which day gets the ring. Days
 * after today get faint text and are made unclickable during drawing. Today's date is read once in
 * the constructor, and the selection starts on it.
 */
package prisatra.exercises.slim.face.yoga.view;

import androidx.core.content.ContextCompat;
import app.font.FontLoader;
import calendar.CalendarDay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

import prisatra.exercises.slim.face.yoga.R;

public class MewCalendarCell extends View {
    public final int dimColor;
    public final int activeColor;
    public final int todayMonth;
    public final int todayStrokeColor;
    public final int todayDay;
    public final int todayYear;
    public final int textColor;
    public final Paint paint;
    /**
     * Stays null until the first draw, which fills it together with width, height and radius;
     * later size changes are not picked up.
     */
    public Rect bounds = null;
    public int width, height;
    public float radius;
    public CalendarDay data;
    /**
     * Millisecond time of the day shown; only setData updates it.
     */
    public long currentDay = 0;
    public final Rect textBounds = new Rect();
    public int selectedDay, selectedMonth, selectedYear;
    public final int disabledTextColor;
    public MewCalendarCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        // Fallback size used if the dimension lookup throws; the value is then taken as raw
        // pixels.
        float fontSize = 14;
        try {
            fontSize = context.getResources().getDimension(R.dimen.global_text_size_14);
        } catch (Exception e) {
            e.printStackTrace();
        }
        paint.setTextSize(fontSize);
        Typeface font = FontLoader.getFont(R.font.mulish, context);
        paint.setTypeface(font);
        dimColor = ContextCompat.getColor(context, R.color.app_dpp_calendar_item_bg);
        activeColor = ContextCompat.getColor(context, R.color.daily_reminder_day_btn_enable_color);
        todayStrokeColor = ContextCompat.getColor(context, R.color.app_button_primary_color);
        textColor = ContextCompat.getColor(context, R.color.global_text_primary);
        disabledTextColor = ContextCompat.getColor(context, R.color.app_dpp_calendar_item_bg);
        // Today is fixed here, so a cell that lives past midnight keeps comparing against the day
        // it was created.
        Calendar calendar = Calendar.getInstance();
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        // isAfterToday and onDraw compare data.month directly with this value, so CalendarDay must
        // use the same month numbering as Calendar.MONTH.
        todayMonth = calendar.get(Calendar.MONTH);
        todayYear = calendar.get(Calendar.YEAR);
        selectedDay = todayDay;
        selectedMonth = todayMonth;
        selectedYear = todayYear;
    }
    /**
     * Compares year, then month, then day. With today at month 5 day 10, the days (5, 11) and (6,
     * 1) are after today, and (5, 10) is not. Requires data to be set.
     */
    public final boolean isAfterToday() {
        CalendarDay day = data;
        return day.year > todayYear ||
                (day.year == todayYear && day.month > todayMonth) ||
                (day.year == todayYear && day.month == todayMonth && day.day > todayDay);
    }
    public long getCurrentDay() {
        return currentDay;
    }
    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if(bounds == null) {
            width = getWidth();
            height = getHeight();
            // Used as the circle's diameter, since drawing halves it: a 40 by 48 cell gets a
            // circle of radius 20.
            radius = Math.min(width, height);
            bounds = new Rect(0, 0, width, height);
        }
        paint.setStrokeWidth(0.0f);
        paint.setAntiAlias(true);
        // Without data only the size bookkeeping runs, so the cell stays blank.
        if(data == null) {
            return;
        }
        int textColor = this.textColor;
        if (data.checked) {
            paint.setColor(activeColor);
            // A checked day gets the active fill. Its text is 0x33 black, about 20 percent alpha,
            // if the day is in the future, and the disabled color otherwise.
            textColor = isAfterToday() ? 0x33000000 : disabledTextColor;
        } else {
            if (data.year == selectedYear && data.month == selectedMonth && data.day == selectedDay) {
                textColor = Color.BLACK;
            }
            // The future check comes after the selected check, so a selected future day still gets
            // the faint 0x1F black, about 12 percent alpha.
            textColor = isAfterToday() ? 0x1F000000 : textColor;

            paint.setColor(dimColor);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2.0F, height / 2.0F, radius / 2.0F, paint);
        if (data.year == selectedYear && data.month == selectedMonth && data.day == selectedDay) {
            paint.setColor(todayStrokeColor);
            paint.setStyle(Paint.Style.STROKE);
            float strokeWidth = getContext().getResources().getDimension(R.dimen.app_9_dotsmall_size);
            paint.setStrokeWidth(strokeWidth);
            // The ring's radius is pulled in by half the stroke width, so the whole stroke lies
            // inside the filled circle.
            canvas.drawCircle(width / 2.0F, height / 2.0F, radius / 2.0F - strokeWidth / 2, paint);
        }
        String dayStr = String.valueOf(data.day);
        float fontSize = 14;
        try {
            fontSize = getContext().getResources().getDimension(R.dimen.global_text_size_14);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shared paint was left in stroke style, with ring settings, by the step above, so
        // style, size, font and color are all set again before the text is drawn.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(fontSize);
        Typeface font = FontLoader.getFont(R.font.mulish, getContext());
        paint.setTypeface(font);
        paint.setColor(textColor);
        paint.getTextBounds(dayStr, 0, dayStr.length(), textBounds);
        paint.setTextAlign(Paint.Align.CENTER);
        // Puts the baseline half the text height below the center, so the digits look vertically
        // centered; the division is integer division.
        canvas.drawText(dayStr, width / 2, height / 2 + textBounds.height() / 2, paint);
        // Clickability is only updated when the cell draws, so it can lag behind a data change
        // until the next draw.
        setClickable(!isAfterToday());
    }
    public void setData(CalendarDay calendarDay) {
        data = calendarDay;
        currentDay = calendarDay.timeInMillis;
        invalidate();
    }
    /**
     * Unlike setData, it leaves currentDay unchanged and does not redraw.
     */
    public void setDataNotRefresh(CalendarDay calendarDay) {
        data = calendarDay;
    }
    /**
     * Keeps only the day, month and year in the device time zone; the redraw moves the ring.
     */
    public void setSelectDay(long currentDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentDay);
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedYear = calendar.get(Calendar.YEAR);
        invalidate();
    }
}
