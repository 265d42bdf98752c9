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
   private final Calendar calendar = Calendar.getInstance();

   private final String weekdayName(int dayOfWeek) {
      String name;
      switch(dayOfWeek) {
      case 1:
         name = "Sunday";
         break;
      case 2:
         name = "Monday";
         break;
      case 3:
         name = "Tuesday";
         break;
      case 4:
         name = "Wednesday";
         break;
      case 5:
         name = "Thursday";
         break;
      case 6:
         name = "Friday";
         break;
      case 7:
         name = "Saturday";
         break;
      default:
         name = "Friday";
      }

      return name;
   }

   public final void refresh() {
      // Day of week, then year.month.day
      this.setTextViewText(R.id.tv_widget_date, this.weekdayName(this.calendar.get(7)) + " " + this.calendar.get(1) + "." + (this.calendar.get(2) + 1) + "." + this.calendar.get(5));
      ScpModel model = ScpItemRepository.Companion.getInstance().pickRandomItem("");
      if (model != null) {
         this.setTextViewText(R.id.tv_widget_scp_title, model.getTitle());
         Intent intent = new Intent(ScpApplication.Companion.getContext(), DetailActivity.class);
         intent.putExtra("link", model.getLink());
         // One pending intent per entry (a shared request code would open the last update's entry
         // from every widget); immutable, as Android 12 and later require.
         this.setOnClickPendingIntent(R.id.tv_widget_scp_title, PendingIntent.getActivity(ScpApplication.Companion.getContext(), model.getLink().hashCode(), intent, 134217728 | PendingIntent.FLAG_IMMUTABLE));
      }

   }

   public ScpRemoteView(String packageName) {
      super(packageName, R.layout.widget_layout);
   }
}
