package app.date;

import java.util.Comparator;

import prisatra.exercises.slim.face.yoga.reminder.ReminderItem;

public final class ReminderTimeComparator implements Comparator {

   public final int compare(Object first, Object second) {
      ReminderItem i1 = (ReminderItem)first;
      ReminderItem i2 = (ReminderItem)second;
      return i1.hour != i2.hour ? (i1.hour < i2.hour ? -1 : 1) : (i1.minute != i2.minute ? (i1.minute < i2.minute ? -1 : 1) : 0);
   }
}
