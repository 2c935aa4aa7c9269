package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

/**
 * Stand-in for the horizontal calendar library. build() adds a scrolling row to the ViewGroup with
 * the given id: one tappable TextView per day of the range ("Mon\n18", the month on top when
 * showTopText is on), today selected. A tap selects that day and tells the listener.
 */
public class HorizontalCalendar {

    private final List<Calendar> days = new ArrayList<>();
    private final List<TextView> cells = new ArrayList<>();
    private HorizontalCalendarListener calendarListener;
    private int selected = -1;

    private HorizontalCalendar(Builder builder) {
        // Any ViewGroup id works in this stub, and all day cells are built up front in a scroll
        // view added inside it, whereas the library expects the id of its own
        // HorizontalCalendarView, a RecyclerView that binds cells as they scroll into view.
        ViewGroup container = builder.activity.findViewById(builder.viewId);
        HorizontalScrollView scrollView = new HorizontalScrollView(builder.activity);
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(builder.activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(row);
        container.addView(scrollView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int cellWidth = builder.activity.getResources().getDisplayMetrics().widthPixels / builder.numberOnScreen;
        SimpleDateFormat month = new SimpleDateFormat("MMM", Locale.getDefault());
        SimpleDateFormat dayName = new SimpleDateFormat("EEE", Locale.getDefault());
        Calendar today = Calendar.getInstance();
        int todayPosition = 0;

        Calendar day = startOfDay(builder.startDate);
        Calendar last = startOfDay(builder.endDate);
        while (!day.after(last)) {
            final int position = days.size();
            final Calendar date = (Calendar) day.clone();
            String text = dayName.format(date.getTime()) + "\n" + date.get(Calendar.DAY_OF_MONTH);
            if (builder.showTopText) {
                text = month.format(date.getTime()) + "\n" + text;
            }
            TextView cell = new TextView(builder.activity);
            cell.setText(text);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.DKGRAY);
            cell.setPadding(0, 16, 0, 16);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (calendarListener != null) {
                        calendarListener.onDateSelected(date, position);
                    }
                }
            });
            row.addView(cell, new LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                todayPosition = position;
            }
            days.add(date);
            cells.add(cell);
            day.add(Calendar.DATE, 1);
        }
        select(todayPosition);

        // Scrolls so the selected day sits in the middle of the screen.
        final int scrollX = Math.max(0, (todayPosition - builder.numberOnScreen / 2) * cellWidth);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(scrollX, 0);
            }
        });
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    private void select(int position) {
        if (selected >= 0) {
            cells.get(selected).setBackgroundColor(Color.TRANSPARENT);
            cells.get(selected).setTextColor(Color.DKGRAY);
        }
        selected = position;
        cells.get(position).setBackgroundColor(Color.LTGRAY);
        cells.get(position).setTextColor(Color.BLACK);
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    public static class Builder {
        private final Activity activity;
        private final int viewId;
        private Calendar startDate;
        private Calendar endDate;
        private int numberOnScreen = 5;
        private boolean showTopText = true;

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int numberOnScreen) {
            this.numberOnScreen = numberOnScreen;
            return this;
        }

        public ConfigBuilder configure() {
            return new ConfigBuilder(this);
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }

    public static class ConfigBuilder {
        private final Builder builder;

        ConfigBuilder(Builder builder) {
            this.builder = builder;
        }

        public ConfigBuilder showTopText(boolean showTopText) {
            builder.showTopText = showTopText;
            return this;
        }

        public Builder end() {
            return builder;
        }
    }
}
