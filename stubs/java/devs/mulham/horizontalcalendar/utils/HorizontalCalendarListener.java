package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

/**
 * Stand-in for the horizontal calendar library's listener: told the day the user tapped and its
 * position in the range (0 is the first day).
 */
public abstract class HorizontalCalendarListener {

    public abstract void onDateSelected(Calendar date, int position);
}
