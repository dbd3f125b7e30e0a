/*
 * Binds one ritual item of the vertical timeline. createView inflates the row and binds its views
 * to this object, and bind then fills them from a ProgressEvent. A progress of zero hides the bar
 * and the percent and shows the ritual image in grayscale. Any other value shows both and tints
 * the image dark.
 */
package co.sylavik.app.ui.screen.ritualtimeline.viewholder;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.SimpleCircularProgressbar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.event.ProgressEvent;
import app.event.TimelineEvent;

import image.ImageUrls;

import org.joda.time.DateTime;

import app.timeline.TimelineItemBinder;

public class TimelineRitualViewHolder extends TimelineItemBinder<ProgressEvent> {
    @BindView(R.id.ritualNameTextView)
    TextView ritualNameTextView;

    @BindView(R.id.ritualImageView)
    ImageView ritualImageView;

    @BindView(R.id.ritualProgressBar)
    SimpleCircularProgressbar ritualProgressBar;

    @BindView(R.id.ritualProgressTextView)
    TextView ritualProgressTextView;

    public final Picasso picasso;

    public TimelineRitualViewHolder(Picasso picasso) {
        this.picasso = picasso;
    }

    @Override
    public final void bind(TimelineEvent timelineItem, DateTime dateTime) {
        // The cast throws if this binder is handed any other event type.
        ProgressEvent item = (ProgressEvent) timelineItem;
        ritualNameTextView.setText(item.source.getName());
        Float progress = item.progress;
        // Comparing the Float with 0 unboxes it, so progress must not be null; only an exact 0
        // takes this branch.
        if (progress == 0) {
            ritualProgressTextView.setVisibility(View.INVISIBLE);
            ritualProgressBar.setVisibility(View.INVISIBLE);
            // Show the image in grayscale while nothing is done
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ritualImageView.setColorFilter(new ColorMatrixColorFilter(matrix));
            RequestCreator request = picasso.load(ImageUrls.toUrl(item.source.getImage()));
            // Both branches load the same resized image. Tagging the request with the view's
            // context groups it in Picasso with the other requests from that context.
            request.resizeDimen(R.dimen.todaytimelineview_item_width, R.dimen.todaytimelineview_item_height);
            request.tag(ritualImageView.getContext());
            request.into(ritualImageView, null);
        } else {
            // Each branch sets visibility explicitly, so a reused view never keeps the previous
            // item's state.
            ritualProgressTextView.setVisibility(View.VISIBLE);
            ritualProgressBar.setVisibility(View.VISIBLE);
            ritualProgressBar.setProgress(progress);
            // intValue truncates, so 42.7 shows as "42%".
            ritualProgressTextView.setText(progress.intValue() + "%");
            // Clearing first removes any grayscale filter left from a zero-progress bind. The dark
            // tint set after the load request then becomes the final filter.
            ritualImageView.setColorFilter(null);
            RequestCreator request = picasso.load(ImageUrls.toUrl(item.source.getImage()));
            request.resizeDimen(R.dimen.todaytimelineview_item_width, R.dimen.todaytimelineview_item_height);
            request.tag(ritualImageView.getContext());
            request.into(ritualImageView, null);
            ritualImageView.setColorFilter(ritualImageView.getResources().getColor(R.color.black_20pc));
        }
    }

    /**
     * Must run before bind, because the bound view fields stay null until ButterKnife.bind sets
     * them.
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.timeline_vertical_ritual, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
