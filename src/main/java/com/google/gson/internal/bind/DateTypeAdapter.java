package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.JavaVersion;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import dateparse.DateParseUtils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter extends TypeAdapter<Date> {
  public static final TypeAdapterFactory b = new TypeAdapterFactory() {
    @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
    }
  };

  public final ArrayList<DateFormat> a = new ArrayList<DateFormat>();

  public DateTypeAdapter() {
    a.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US));
    if (!Locale.getDefault().equals(Locale.US)) {
      a.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
    }
    if (JavaVersion.getMajorJavaVersion() >= 9) {
      a.add(new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.US));
    }
  }

  @Override public Date read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String s = in.nextString();
    synchronized (this) {
      for (DateFormat format : a) {
        try {
          return format.parse(s);
        } catch (ParseException ignored) {}
      }
      // none of the formats matched, fall back to ISO 8601 parsing
      try {
        ParsePosition position = new ParsePosition(0);
        try {
          int offset = position.getIndex();
          int year = DateParseUtils.parseInt(offset, offset + 4, s);
          offset += 4;
          if (DateParseUtils.checkOffset(s, offset, '-')) {
            offset++;
          }
          int month = DateParseUtils.parseInt(offset, offset + 2, s);
          offset += 2;
          if (DateParseUtils.checkOffset(s, offset, '-')) {
            offset++;
          }
          int day = DateParseUtils.parseInt(offset, offset + 2, s);
          offset += 2;
          boolean hasT = DateParseUtils.checkOffset(s, offset, 'T');
          if (!hasT && s.length() <= offset) {
            Calendar calendar = new GregorianCalendar(year, month - 1, day);
            position.setIndex(offset);
            return calendar.getTime();
          }
          int hour = 0;
          int minutes = 0;
          int seconds = 0;
          int milliseconds = 0;
          if (hasT) {
            offset++;
            hour = DateParseUtils.parseInt(offset, offset + 2, s);
            offset += 2;
            if (DateParseUtils.checkOffset(s, offset, ':')) {
              offset++;
            }
            minutes = DateParseUtils.parseInt(offset, offset + 2, s);
            offset += 2;
            if (DateParseUtils.checkOffset(s, offset, ':')) {
              offset++;
            }
            char next;
            if (s.length() > offset && (next = s.charAt(offset)) != 'Z' && next != '+' && next != '-') {
              seconds = DateParseUtils.parseInt(offset, offset + 2, s);
              offset += 2;
              // leap seconds are clamped to 59
              if (seconds > 59 && seconds < 63) {
                seconds = 59;
              }
              if (DateParseUtils.checkOffset(s, offset, '.')) {
                offset++;
                int endOffset = offset + 1;
                while (true) {
                  if (endOffset >= s.length()) {
                    endOffset = s.length();
                    break;
                  }
                  char digit = s.charAt(endOffset);
                  if (digit < '0' || digit > '9') {
                    break;
                  }
                  endOffset++;
                }
                int parseEndOffset = Math.min(endOffset, offset + 3);
                milliseconds = DateParseUtils.parseInt(offset, parseEndOffset, s);
                int digits = parseEndOffset - offset;
                if (digits == 1) {
                  milliseconds *= 100;
                } else if (digits == 2) {
                  milliseconds *= 10;
                }
                offset = endOffset;
              }
            }
          }
          if (s.length() <= offset) {
            throw new IllegalArgumentException("No time zone indicator");
          }
          char timezoneIndicator = s.charAt(offset);
          TimeZone timezone = DateParseUtils.UTC;
          if (timezoneIndicator == 'Z') {
            offset += 1;
          } else if (timezoneIndicator == '+' || timezoneIndicator == '-') {
            String timezoneOffset = s.substring(offset);
            if (timezoneOffset.length() < 5) {
              timezoneOffset = timezoneOffset + "00";
            }
            offset += timezoneOffset.length();
            if (!"+0000".equals(timezoneOffset) && !"+00:00".equals(timezoneOffset)) {
              String timezoneId = "GMT" + timezoneOffset;
              timezone = TimeZone.getTimeZone(timezoneId);
              String actualId = timezone.getID();
              if (!actualId.equals(timezoneId) && !actualId.replace(":", "").equals(timezoneId)) {
                throw new IndexOutOfBoundsException("Mismatching time zone indicator: "
                    + timezoneId + " given, resolves to " + timezone.getID());
              }
            }
          } else {
            throw new IndexOutOfBoundsException("Invalid time zone indicator '" + timezoneIndicator + "'");
          }
          Calendar calendar = new GregorianCalendar(timezone);
          calendar.setLenient(false);
          calendar.set(Calendar.YEAR, year);
          calendar.set(Calendar.MONTH, month - 1);
          calendar.set(Calendar.DAY_OF_MONTH, day);
          calendar.set(Calendar.HOUR_OF_DAY, hour);
          calendar.set(Calendar.MINUTE, minutes);
          calendar.set(Calendar.SECOND, seconds);
          calendar.set(Calendar.MILLISECOND, milliseconds);
          position.setIndex(offset);
          return calendar.getTime();
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
          String input = s == null ? null : "\"" + s + "\"";
          String message = e.getMessage();
          if (message == null || message.isEmpty()) {
            message = "(" + e.getClass().getName() + ")";
          }
          ParseException failure = new ParseException("Failed to parse date [" + input + "]: " + message,
              position.getIndex());
          failure.initCause(e);
          throw failure;
        }
      } catch (ParseException e) {
        throw new JsonSyntaxException(s, e);
      }
    }
  }

  @Override public void write(JsonWriter out, Date value) throws IOException {
    synchronized (this) {
      if (value == null) {
        out.nullValue();
      } else {
        String dateFormatAsString = a.get(0).format(value);
        out.value(dateFormatAsString);
      }
    }
  }
}
