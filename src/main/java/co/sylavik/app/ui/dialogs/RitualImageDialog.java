/*
 * Lets the user choose a ritual image from a two-column grid grouped into category sections. The
 * constructor walks the image list once to mark the image whose path matches the current selection
 * and to find where each category begins. It then wraps ImageAdapter in a SectionAdapter with one
 * header per category and routes touches to RitualImageItemClickListener. The OK button hands
 * selectedImageId to OnRitualImageListener, and Cancel only dismisses. The same images list is
 * held by both adapters and the click listener, so flag changes such as those from
 * clearLockedFlags show after a notify.
 */
package co.sylavik.app.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ui.recycler.RecyclerClickListener;
import app.recycler.sections.SectionAdapter;
import app.callbacks.CircleComparator;
import app.dispatch5.FeedTypeUtils;

import androidx.core.content.ContextCompat;
import model.RitualImage;

import co.sylavik.app.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

public final class RitualImageDialog extends AlertDialog implements DialogInterface.OnClickListener {
    public final ImageAdapter adapter;
    public final int accentColor;
    public final int blackColor;
    public final OnRitualImageListener listener;
    public final SectionAdapter sectionedAdapter;
    /**
     * Row positions of the section headers in the combined list, where headers themselves take
     * rows.
     */
    public final ArrayList<Integer> sectionStarts = new ArrayList<>();
    public final List<RitualImage> images;
    /**
     * Path of the chosen image, compared against RitualImage.path and sent to the listener on OK.
     */
    public String selectedImageId;

    /**
     * Binds RitualImage entries to grid cells with no headers, since SectionAdapter places the
     * headers around its rows.
     */
    public static final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
        public final Context context;
        public final List<RitualImage> images;
        public final Picasso picasso;

        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.checkIcon)
            ImageView checkIcon;
            public RitualImage boundItem;
            public final Context context;
            @BindView(R.id.imageView)
            ImageView imageView;
            public final Picasso picasso;
            @BindView(R.id.viewShader)
            View viewShader;

            public ViewHolder(View view, Picasso picasso, Context context) {
                super(view);
                this.picasso = picasso;
                this.context = context;
                ButterKnife.bind(this, view);
            }
        }

        public ImageAdapter(FragmentActivity activity, List<RitualImage> images, Picasso picasso) {
            this.images = images;
            this.picasso = picasso;
            this.context = activity;
        }

        @Override
        public final int getItemCount() {
            return this.images.size();
        }

        @Override
        public final void onBindViewHolder(ViewHolder holder, int position) {
            RitualImage image = (RitualImage) this.images.get(position);
            // True when the holder shows nothing yet or a different path, so rebinding the same
            // image, for example after a selection change, skips a new Picasso load and only
            // updates the overlay.
            boolean checkIcon = holder.boundItem == null || !holder.boundItem.path.equals(image.path);
            holder.boundItem = image;
            // Locked takes precedence over selected: the shader gets a 50% black background and
            // the lock icon shows. Selected shows the shader and a white tick, and any other state
            // hides both with INVISIBLE (4), keeping their space.
            if (image.locked) {
                holder.viewShader.setBackground(new ColorDrawable(holder.context.getResources().getColor(R.color.black_50pc)));
                holder.viewShader.setVisibility(0);
                holder.checkIcon.setVisibility(0);
                holder.checkIcon.setImageResource(R.drawable.ic_locked_feature);
            } else if (image.selected) {
                holder.viewShader.setVisibility(0);
                holder.checkIcon.setImageResource(R.drawable.tick_white);
                holder.checkIcon.setVisibility(0);
            } else {
                holder.viewShader.setVisibility(4);
                holder.checkIcon.setVisibility(4);
            }
            if (checkIcon) {
                com.squareup.picasso.RequestCreator creator = holder.picasso.load(image.path);
                creator.fit();
                creator.centerCrop();
                // Tagging the request with the holder lets Picasso pause, resume or cancel
                // requests for this cell as a group.
                creator.tag(holder);
                creator.into(holder.imageView, null);
            }
        }

        @Override
        public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = this.context;
            return new ViewHolder(LayoutInflater.from(context).inflate((int) R.layout.row_ritual_image, parent, false), this.picasso, context);
        }
    }

    public interface OnRitualImageListener {
        void onCleared();

        void onImageSelected(String imageId);

        /** A locked image was long-pressed; it stays unselected. Listeners that can unlock it override this. */
        default void onLockedImageClicked() {
        }
    }

    public RitualImageDialog(FragmentActivity activity, Picasso picasso, String selectedImageId, List<RitualImage> images, OnRitualImageListener listener) {
        super(activity, 0);
        this.selectedImageId = selectedImageId;
        this.images = images;
        View contentView = View.inflate(activity, R.layout.dialog_ritual_image, null);
        RecyclerView mImageGridView = (RecyclerView) contentView.findViewById(R.id.ritualImageGrid);
        mImageGridView.setLayoutManager(new GridLayoutManager(activity, 2));
        // Fixed size tells RecyclerView that changes to its items do not resize the grid view
        // itself.
        mImageGridView.setHasFixedSize(true);
        RecyclerClickListener recyclerClickListener = new RecyclerClickListener(activity, mImageGridView, new RitualImageItemClickListener(this, images));
        mImageGridView.addOnItemTouchListener(recyclerClickListener);
        ArrayList<SectionAdapter.Section> sections = new ArrayList<>();
        int position = 0;
        int itemIndex = 0;
        // -1 stands for no category seen yet, so the first image always opens a section.
        int previousStatus = -1;
        // Positions count the section headers inserted before each item
        for (RitualImage ritualImage : images) {
            // With images A and B in category 0 and then C in category 1, the first pass records 0
            // and A and B sit at 1 and 2. C's pass then records 3 and places C at 4, giving
            // sectionStarts 0 and 3.
            position++;
            if (previousStatus != FeedTypeUtils.ordinal(ritualImage.category)) {
                int nextPosition;
                if (previousStatus == -1) {
                    nextPosition = position;
                    position = 0;
                } else {
                    nextPosition = position + 1;
                }
                this.sectionStarts.add(Integer.valueOf(position));
                String title;
                switch (FeedTypeUtils.ordinal(ritualImage.category)) {
                    case 0:
                        title = activity.getString(R.string.ritual_image_default_section);
                        break;
                    case 1:
                        title = activity.getString(R.string.ritual_image_classic_section);
                        break;
                    case 2:
                        title = activity.getString(R.string.ritual_image_simple_color_section);
                        break;
                    default:
                        title = null;
                        break;
                }
                // A section stores itemIndex, the number of images before it, so it starts at the
                // first image of its category; ordinals outside 0 to 2 get a null title.
                sections.add(new SectionAdapter.Section(itemIndex, title));
                previousStatus = FeedTypeUtils.ordinal(ritualImage.category);
                position = nextPosition;
            }
            itemIndex++;
            // An image is preselected when its path equals selectedImageId, and a null id matches
            // none.
            if (ritualImage.path.equals(selectedImageId)) {
                ritualImage.selected = true;
            }
        }
        this.adapter = new ImageAdapter(activity, images, picasso);
        SectionAdapter.Section[] sectionArray = new SectionAdapter.Section[sections.size()];
        this.sectionedAdapter = new SectionAdapter(activity, mImageGridView, this.adapter);
        SectionAdapter.Section[] sortedSections = sections.toArray(sectionArray);
        SparseArray<SectionAdapter.Section> sectionPositions = this.sectionedAdapter.sections;
        // Old header positions are cleared before the sorted sections are placed again.
        sectionPositions.clear();
        Arrays.sort(sortedSections, new CircleComparator(3));
        int offset = 0;
        for (SectionAdapter.Section section : sortedSections) {
            // Every earlier header shifts this section down by one row
            section.position = section.sectionId + offset;
            // For sectionIds 0 and 2 the headers land at rows 0 and 3, each followed by its
            // images.
            sectionPositions.append(section.position, section);
            offset++;
        }
        this.sectionedAdapter.notifyDataSetChanged();
        mImageGridView.setAdapter(this.sectionedAdapter);
        this.listener = listener;
        this.accentColor = ContextCompat.getColor(activity, R.color.theme_color_accent);
        this.blackColor = ContextCompat.getColor(activity, R.color.black);
        setView(contentView);
        // -1 and -2 are the positive and negative button ids, and both route to onClick.
        setButton(-1, activity.getString(R.string.ok), this);
        setButton(-2, activity.getString(R.string.cancel), this);
        setOnShowListener(new RitualImageShowListener(this));
    }

    /**
     * Unlocks every image in place and redraws the image rows; set writes back the same object, so
     * the list size and order do not change.
     */
    public final void clearLockedFlags() {
        ListIterator<RitualImage> iterator = this.images.listIterator();
        while (iterator.hasNext()) {
            RitualImage ritualImage = (RitualImage) iterator.next();
            if (ritualImage.locked) {
                ritualImage.locked = false;
            }
            iterator.set(ritualImage);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Only the positive button reports the choice, passing selectedImageId as it stands, which may
     * be null; both buttons dismiss.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == -1 && this.listener != null) {
            this.listener.onImageSelected(this.selectedImageId);
        }
        dismiss();
    }
}
