/*
 * Connects StatFragment's view fields to the views in an inflated layout and disconnects them
 * again. The constructor looks up each id in source, checks its type and assigns it to the
 * matching field on the target. unbind sets every such field to null and drops the target, so the
 * fragment no longer holds views once its view is destroyed. A second unbind throws.
 */
package co.sylavik.app.ui.screen.main.stat;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.TimelineView;

import com.linearlistview.LinearListView;

import butterknife.internal.Utils;

public class StatFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public StatFragment target;

  public StatFragment_ViewBinding(StatFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, and castView throws if the view
    // has another type. The quoted field names appear in those errors.
    target.monthlyViewMonth = Utils.castView(Utils.findRequiredView(source, R.id.monthlyViewMonth, "field 'monthlyViewMonth'"), R.id.monthlyViewMonth, "field 'monthlyViewMonth'", TextView.class);
    target.monthlyListView = Utils.castView(Utils.findRequiredView(source, R.id.monthlyListView, "field 'monthlyListView'"), R.id.monthlyListView, "field 'monthlyListView'", LinearListView.class);
    target.successRatePeriodSpinner = Utils.castView(Utils.findRequiredView(source, R.id.periodSpinner, "field 'successRatePeriodSpinner'"), R.id.periodSpinner, "field 'successRatePeriodSpinner'", Spinner.class);
    target.ritualsSuccessRateList = Utils.castView(Utils.findRequiredView(source, R.id.ritualsList, "field 'ritualsSuccessRateList'"), R.id.ritualsList, "field 'ritualsSuccessRateList'", LinearListView.class);
    target.timelineView = Utils.castView(Utils.findRequiredView(source, R.id.todayTimelineView, "field 'timelineView'"), R.id.todayTimelineView, "field 'timelineView'", TimelineView.class);
    target.timelineContainer = Utils.castView(Utils.findRequiredView(source, R.id.timelineContainer, "field 'timelineContainer'"), R.id.timelineContainer, "field 'timelineContainer'", CardView.class);
    target.successRateContainer = Utils.castView(Utils.findRequiredView(source, R.id.successRateContainer, "field 'successRateContainer'"), R.id.successRateContainer, "field 'successRateContainer'", CardView.class);
    target.monthlyViewContainer = Utils.castView(Utils.findRequiredView(source, R.id.monthlyViewContainer, "field 'monthlyViewContainer'"), R.id.monthlyViewContainer, "field 'monthlyViewContainer'", CardView.class);
    target.statContainer = Utils.castView(Utils.findRequiredView(source, R.id.statContainer, "field 'statContainer'"), R.id.statContainer, "field 'statContainer'", LinearLayout.class);
    target.statEmptyView = Utils.castView(Utils.findRequiredView(source, R.id.statEmptyView, "field 'statEmptyView'"), R.id.statEmptyView, "field 'statEmptyView'", ViewStub.class);
  }

  @Override
  public void unbind() {
    StatFragment target = this.target;
    // A second call finds target null and throws IllegalStateException, so unbind may run only
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared here, so no view reference outlives the
    // fragment's view.
    target.monthlyViewMonth = null;
    target.monthlyListView = null;
    target.successRatePeriodSpinner = null;
    target.ritualsSuccessRateList = null;
    target.timelineView = null;
    target.timelineContainer = null;
    target.successRateContainer = null;
    target.monthlyViewContainer = null;
    target.statContainer = null;
    target.statEmptyView = null;
  }
}
