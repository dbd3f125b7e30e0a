/*
 * Supplies the grid's category cards from a list shared with the fragment, reusing row views
 * through a holder kept in each view's tag. Each bind cancels any pending image load for the
 * recycled view and loads the item image with a colour placeholder and a crop gravity. It then
 * sets the title and uses the expanded flag to choose the shade, the progress bar and the click
 * action. When animation is on, an ItemAnimationController set by the fragment decides which rows
 * slide, scale and fade in, and when, using its recorded first position, start time and delays.
 */
package co.sylavik.app.ui.screen.fasttraining;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import animation.AnimationInterpolators;

import text.StringUtils;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.MaterialProgressBar;
import app.content.model.CategoryItem;
import adapterutil.InactiveItemClickListener;
import adapterutil.ItemAnimationController;
import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;
import co.sylavik.shared.data.enums.ImageCropType;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public final class TrainingCategoryAdapter extends BaseAdapter {
    public final CategoryListener categoryListener;
    /**
     * Held by reference rather than copied, so the owner's changes appear after
     * notifyDataSetChanged.
     */
    public final List<CategoryItem> allCategories;
    public final boolean animate;
    public final Picasso picasso;
    /**
     * Together with restartAnimation, lets one bind reset the controller so rows animate again
     * from that position. A value of -1 lets any position take the restart.
     */
    public int restartPosition;
    /**
     * Assigned by FastTrainingFragment after construction. getView dereferences it whenever
     * animate is true, so it must be set before the first bind.
     */
    public ItemAnimationController animationController;
    public boolean restartAnimation;

    /**
     * Has no methods; TrainingCategoryClickListener casts it to FastTrainingFragment.
     */
    public interface CategoryListener {}

    public static class ButterknifeViewHolder {
        @BindView(R.id.trainingCardView)
        CardView trainingCardView;
        @BindView(R.id.trainingGroupShade)
        View trainingGroupShade;
        @BindView(R.id.imageBackground)
        ImageView trainingImageBackground;
        @BindView(R.id.trainingTitle)
        TextView trainingTitle;
        public final CategoryListener listener;
        public final View viewRoot;
        public final Picasso picasso;
        @BindView(R.id.progressBar)
        MaterialProgressBar progressBar;

        public ButterknifeViewHolder(ViewGroup container, CategoryListener listener, Picasso picasso) {
            // Inflates the row without attaching it to the container, then binds the annotated
            // fields through the generated binding class.
            this.viewRoot = LayoutInflater.from(container.getContext()).inflate(R.layout.row_group_training, container, false);
            this.listener = listener;
            this.picasso = picasso;
            ButterKnife.bind(this, this.viewRoot);
        }
    }

    public TrainingCategoryAdapter(CategoryListener categoryListener, List<CategoryItem> allCategories, boolean animate, Picasso picasso) {
        this.categoryListener = categoryListener;
        this.allCategories = allCategories;
        this.animate = animate;
        this.picasso = picasso;
    }

    @Override
    public final int getCount() {
        return this.allCategories.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.allCategories.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids are the hash of the category's ref id, so two items with equal ref ids share an item
        // id.
        return (long) this.allCategories.get(i).ref.id.hashCode();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup container) {
        View view;
        ButterknifeViewHolder holder;
        // A null convertView means a new row. Otherwise the holder stored in the view's tag is
        // reused, so every row view must carry one.
        if (convertView == null) {
            holder = new ButterknifeViewHolder(container, this.categoryListener, this.picasso);
            view = holder.viewRoot;
            view.setTag(holder);
        } else {
            holder = (ButterknifeViewHolder) convertView.getTag();
            view = convertView;
        }
        CategoryItem categoryItem = this.allCategories.get(position);
        // Cancelling first stops an image still loading for the row's previous item from landing
        // in it after the new item is bound.
        holder.picasso.cancelRequest(holder.trainingImageBackground);
        // Gravity used to align the center-cropped image
        int gravity;
        // Crop types not listed below fall through to the centred default.
        switch (categoryItem.imageCropType) {
            case LEFT_TOP:
                gravity = 51;
                break;
            case LEFT_CENTER:
                gravity = 19;
                break;
            case LEFT_BOTTOM:
                gravity = 83;
                break;
            case RIGHT_TOP:
                gravity = 53;
                break;
            case RIGHT_CENTER:
                gravity = 21;
                break;
            case RIGHT_BOTTOM:
                gravity = 85;
                break;
            case CENTER_TOP:
                gravity = 49;
                break;
            case CENTER_BOTTOM:
                gravity = 81;
                break;
            default:
                gravity = 17;
                break;
        }
        RequestCreator requestCreator = holder.picasso.load(categoryItem.image);
        requestCreator.placeholder(new ColorDrawable(ColorUtils.getColorOrDefault(0, categoryItem.color)));
        requestCreator.centerCrop(gravity);
        // fit() sizes the request to the image view, and centerCrop then fills the view aligned by
        // the chosen gravity.
        requestCreator.fit();
        requestCreator.into(holder.trainingImageBackground, null);
        holder.trainingTitle.setText(StringUtils.formatTitle(categoryItem.name));
        if (categoryItem.expanded) {
            // 8 is GONE and 0 is VISIBLE. An expanded item hides both views and opens its category
            // on click; any other item shows both and gets an InactiveItemClickListener. The
            // listener is replaced on every bind, so a recycled row never keeps the previous
            // item's action.
            holder.trainingGroupShade.setVisibility(8);
            holder.progressBar.setVisibility(8);
            holder.trainingCardView.setOnClickListener(new TrainingCategoryClickListener(holder, categoryItem));
        } else {
            holder.trainingGroupShade.setVisibility(0);
            holder.progressBar.setVisibility(0);
            holder.trainingCardView.setOnClickListener(new InactiveItemClickListener());
        }
        if (this.animate) {
            boolean restart;
            // The restart survives only if no position is pinned (-1) or this is the pinned
            // position. For example, with restartPosition 4, binding position 2 clears the flag,
            // while binding position 4 keeps it.
            if (this.restartAnimation) {
                if (this.restartPosition != -1 && this.restartPosition != position) {
                    restart = false;
                } else {
                    restart = true;
                }
            } else {
                restart = false;
            }
            this.restartAnimation = restart;
            if (this.restartAnimation) {
                this.restartPosition = position;
                // Resetting to -1 lets this position and every later one pass the position >
                // lastAnimatedPosition test again.
                this.animationController.lastAnimatedPosition = -1;
            }
            Property property = View.ALPHA;
            View itemView = holder.viewRoot;
            ObjectAnimator[] animators = new ObjectAnimator[4];
            // The row slides up from 40 dp below, scales from 80% and fades in, all at once.
            animators[0] = ObjectAnimator.ofFloat(itemView, View.TRANSLATION_Y, new float[]{DimensionUtils.dpToPx(40), 0.0f});
            animators[1] = ObjectAnimator.ofFloat(itemView, View.SCALE_X, new float[]{0.8f, 1.0f});
            animators[2] = ObjectAnimator.ofFloat(itemView, View.SCALE_Y, new float[]{0.8f, 1.0f});
            animators[3] = ObjectAnimator.ofFloat(itemView, property, new float[]{0.0f, 1.0f});
            ItemAnimationController controller = this.animationController;
            // Only positions past the last animated one run, so scrolling back to earlier rows
            // shows them without animating them again.
            if (controller.shouldAnimate && position > controller.lastAnimatedPosition) {
                // -1 marks a value as unset. The first animated row records the first position and
                // the start time, and later rows keep those values.
                if (controller.firstAnimatedPosition == -1) {
                    controller.firstAnimatedPosition = position;
                }
                if (controller.animationStartMillis == -1) {
                    controller.animationStartMillis = SystemClock.uptimeMillis();
                }
                // Hidden immediately so the row doesn't show at full opacity during its start
                // delay.
                itemView.setAlpha(0.0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators);
                ItemAnimationController.AdapterViewWrapper wrapper = controller.viewWrapper;
                // Despite its name this holds the number of visible rows, e.g. 6 when positions 0
                // to 5 are on screen.
                int lastVisiblePosition = (wrapper.adapterView.getLastVisiblePosition() - wrapper.adapterView.getFirstVisiblePosition()) + 1;
                int firstAnimatedPosition = controller.firstAnimatedPosition;
                int delay;
                // Far-off rows use a short column stagger. For example, with itemDelay 50 and 3
                // columns, position 10 waits 50 + (10 % 3) * 50 = 100 ms.
                if (lastVisiblePosition < (position - 1) - firstAnimatedPosition) {
                    // Items outside the first screen are only staggered by their column
                    delay = controller.itemDelay;
                    if (wrapper.adapterView instanceof GridView) {
                        delay += (position % ((GridView) wrapper.adapterView).getNumColumns()) * delay;
                    }
                } else {
                    // Rows near the start follow one timeline. For example, with start 1000,
                    // initialDelay 100, itemDelay 50, first 0 and position 3, a bind at time 1120
                    // waits 1000 + 100 + 150 - 1120 = 130 ms. Once the time has passed, the delay
                    // is clamped to 0.
                    delay = Math.max(0, (int) ((controller.animationStartMillis + (((long) controller.initialDelay) + ((long) ((position - firstAnimatedPosition) * controller.itemDelay)))) - SystemClock.uptimeMillis()));
                }
                animatorSet.setStartDelay((long) delay);
                animatorSet.setInterpolator(AnimationInterpolators.itemInterpolator);
                animatorSet.setDuration((long) controller.duration);
                animatorSet.start();
                controller.animators.put(itemView.hashCode(), animatorSet);
                // Advancing the mark stops this position from animating again until a restart
                // resets it.
                controller.lastAnimatedPosition = position;
            }
        }
        return view;
    }
}
