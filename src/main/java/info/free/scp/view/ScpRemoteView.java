/*
 * Builds the home screen widget views from widget_layout. refresh writes the weekday and date into
 * one text view, then shows a random stored entry's title and makes a tap on it open
 * DetailActivity with that entry's link. The constructor alone sets no text, so the views stay
 * empty until refresh is called.
 */
package info.free.scp.view;

import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import info.free.scp.R;
import info.free.scp.ScpApplication;
import info.free.scp.bean.ScpModel;
import info.free.scp.db.ScpItemRepository;
import info.free.scp.view.detail.DetailActivity;

import java.util.Calendar;

public final class ScpRemoteView extends RemoteViews {
   /**
    * Taken once when the view is built; refresh reads its fields and never advances it.
    */
   private final Calendar calendar = Calendar.getInstance();

   /**
    * Maps Calendar.DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday, to English names.
    */
   private final String weekdayName(int dayOfWeek) {
      String name;
      switch(dayOfWeek) {
      case Calendar.SUNDAY:
         name = "Sunday";
         break;
      case Calendar.MONDAY:
         name = "Monday";
         break;
      case Calendar.TUESDAY:
         name = "Tuesday";
         break;
      case Calendar.WEDNESDAY:
         name = "Wednesday";
         break;
      case Calendar.THURSDAY:
         name = "Thursday";
         break;
      case Calendar.FRIDAY:
         name = "Friday";
         break;
      case Calendar.SATURDAY:
         name = "Saturday";
         break;
      default:
         name = "Friday";
      }

      return name;
   }

   /**
    * Calendar.MONTH counts from zero, so the date text adds 1 and shows the first month as 1.
    */
   public final void refresh() {
      // Day of week, then year.month.day
      this.setTextViewText(R.id.tv_widget_date, this.weekdayName(this.calendar.get(Calendar.DAY_OF_WEEK)) + " " + this.calendar.get(Calendar.YEAR) + "." + (this.calendar.get(Calendar.MONTH) + 1) + "." + this.calendar.get(Calendar.DAY_OF_MONTH));
      ScpModel model = ScpItemRepository.Companion.getInstance().pickRandomItem("");
      // When no entry comes back, the title text and click target keep whatever they held before.
      if (model != null) {
         this.setTextViewText(R.id.tv_widget_scp_title, model.getTitle());
         Intent intent = new Intent(ScpApplication.Companion.getContext(), DetailActivity.class);
         intent.putExtra("link", model.getLink());
         // One pending intent per entry (a shared request code would open the last update's entry
         // from every widget); immutable, as Android 12 and later require.
         this.setOnClickPendingIntent(R.id.tv_widget_scp_title, PendingIntent.getActivity(ScpApplication.Companion.getContext(), model.getLink().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
      }

   }

   public ScpRemoteView(String packageName) {
      super(packageName, R.layout.widget_layout);
   }
}
