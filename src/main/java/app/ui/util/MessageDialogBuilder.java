/*
 * Builds androidx AlertDialogs in two stages through inner builders. An optional title stage,
 * TextSectionBuilder for plain text or HeaderSectionBuilder for an image with title and subtitle,
 * puts its view in customView. Its toContent or toTextMessage then hands over a ContentBuilder,
 * which stacks text and images in a scrolling column, or a TextMessageBuilder, which shows one
 * HTML message. Either content builder stores its view in contentView and calls the outer
 * buildDialog, which makes the dialog with that title and body, adds each button whose text is
 * non-empty, styles all three buttons and attaches listeners. Every field the outer builder reads
 * must be set before that last call.
 */
package app.ui.util;

import tasks.Task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.emoji.widget.EmojiTextView;

import text.StringUtils;
import app.ui.dialogs.ShowListener;
import app.animation2.ResourceUtils;

import co.thefab.mind.R;
import co.sylavik.shared.Ln;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Optional;

public final class MessageDialogBuilder {

    public String analyticsTag;
    public final Context context;
    /**
     * 0 leaves the default dialog theme.
     */
    public int themeResId;

    /**
     * Must be assigned before any header or content image is loaded; both image paths call it
     * without a null check.
     */
    public Picasso picasso;

    /**
     * contentView is the dialog body and customView its custom title; the inner builders fill them
     * and buildDialog reads them.
     */
    public View contentView;
    public View customView;

    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnShowListener onShowListener;

    public boolean enabled = true;
    /**
     * Id of the in-app message the dialog shows; when set, button clicks are tracked under it.
     */
    public String inAppMessageId;
    /**
     * Whether a button click also dismisses the dialog.
     */
    public boolean dismissOnClick = true;
    /**
     * canceledOnTouchOutside only takes effect while cancelable is true, since buildDialog
     * combines the two.
     */
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public CharSequence positiveText;
    /**
     * A colour of 0 counts as unset for every colour field here and buildDialog falls back to its
     * default, so fully transparent black cannot be chosen.
     */
    public int positiveTextColor;
    public CharSequence negativeText;
    public int negativeTextColor;
    public CharSequence neutralText;
    public int neutralTextColor;
    public DialogCallbacks headerSection;
    /**
     * When set, this state list wins over positiveTextColor.
     */
    public ColorStateList positiveTextColors;

    public MessageDialogBuilder(final Context context) {
        this.context = context;
    }

    public void setNegativeText(@StringRes int text) {
        this.negativeText = context.getString(text);
    }

    public void setNegativeTextColor(@ColorRes int primaryColor) {
        this.negativeTextColor = androidx.core.content.ContextCompat.getColor(this.context,primaryColor);
    }
    public void setPositiveText(@StringRes int text){
        this.positiveText = context.getString(text);
    }
    public void setNeutralText(@StringRes int text) {
        this.neutralText = context.getString(text);
    }

    public void setNeutralTextColor(@ColorRes int primaryColor) {
        this.neutralTextColor = androidx.core.content.ContextCompat.getColor(this.context, primaryColor);
    }

    public void setPositiveTextColor(@ColorRes int primaryColor){
        this.positiveTextColor = androidx.core.content.ContextCompat.getColor(this.context,primaryColor);
    }

    /** One colour resource for the text of all three buttons. */
    public void setButtonColorResource(@ColorRes int color) {
        int resolved = androidx.core.content.ContextCompat.getColor(this.context, color);
        this.positiveTextColor = resolved;
        this.negativeTextColor = resolved;
        this.neutralTextColor = resolved;
    }


    /**
     * Final content stage for a single message: the caller sets text and styling, then buildDialog
     * makes a TextView, stores it as contentView and builds the dialog.
     */
    public final class TextMessageBuilder {
        public final MessageDialogBuilder dialog;
        /**
         * Top padding in dp: the section builders pass 20 after a title with text, 24 when the
         * title text is null, and 16 after a header.
         */
        public final int top_padding;

        public Typeface typeface = Typeface.SANS_SERIF;
        public int textSize = 16;
        public int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
        /** Style applied with typeface (Typeface.NORMAL, BOLD, ...). */
        public int textStyle = Typeface.NORMAL;

        public String text;
        public int textColor;

        public TextMessageBuilder(int top_padding, final MessageDialogBuilder dialog) {
            this.top_padding = top_padding;
            this.dialog = dialog;
        }

        public void setTextColor(@ColorRes int primaryColor) {
            this.textColor = androidx.core.content.ContextCompat.getColor(context, primaryColor);
        }

        public void setText(@StringRes int text) {
            this.text = MessageDialogBuilder.this.context.getString(text);
        }

        public androidx.appcompat.app.AlertDialog buildDialog() {
            TextView message = new TextView(context);

            message.setTextSize(this.textSizeUnit, this.textSize);
            // 24dp on the sides and bottom; only the top varies with the section above.
            message.setPadding(DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(this.top_padding), DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(24));
            // Adds 5dp between lines, with the multiplier left at 1.
            message.setLineSpacing(lineSpacing, 1.0f);
            message.setTypeface(this.typeface, this.textStyle);

            if (this.text != null) {
                // The text is parsed as HTML, so markup in it is rendered rather than shown.
                message.setText(HtmlFormatter.fromHtml(this.text));
                if (this.textColor != 0) {
                    message.setTextColor(this.textColor);
                } else {
                    // Without a colour, black is used and written back to textColor, so a later
                    // build reuses it.
                    this.textColor = androidx.core.content.ContextCompat.getColor(context, R.color.black);
                    message.setTextColor(this.textColor);
                }
            } else {
                // With null text the view is still attached as content, but GONE.
                message.setVisibility(View.GONE);
            }
            dialog.contentView = message;
            return dialog.buildDialog();
        }
    }

    /**
     * Title stage with plain text: addTextView makes a TextView and stores it as customView, which
     * buildDialog sets as the custom title.
     */
    public final class TextSectionBuilder {
        public final MessageDialogBuilder dialog;

        public int textSize = 20;
        public int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
        public Typeface typeface = StringUtils.getTypeface();
        /** Style applied with typeface (Typeface.NORMAL, BOLD, ...). */
        public int textStyle = Typeface.NORMAL;
        public CharSequence text;
        public int textColor;
        /** Most lines the title shows. */
        public int maxLines = Integer.MAX_VALUE;

        public void setTextColor(@ColorRes int primaryColor) {
            this.textColor = androidx.core.content.ContextCompat.getColor(MessageDialogBuilder.this.context,primaryColor);
        }
        public void setText(@StringRes int text) {
            this.text = MessageDialogBuilder.this.context.getString(text);
        }

        public TextSectionBuilder(final MessageDialogBuilder dialog) {
            this.dialog = dialog;
        }

        public void addTextView() {
            final TextView sectionText = new TextView(MessageDialogBuilder.this.context);

            sectionText.setTextSize(this.textSizeUnit, this.textSize);
            // No bottom padding; the content below supplies its own top padding.
            sectionText.setPadding(DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(24), 0);
            sectionText.setTypeface(this.typeface, this.textStyle);
            sectionText.setMaxLines(this.maxLines);

            if (this.text != null) {
                sectionText.setText(this.text);
                if (this.textColor != 0) {
                    sectionText.setTextColor(this.textColor);
                } else {
                    // The default colour is black_87pc, written back to textColor.
                    this.textColor = androidx.core.content.ContextCompat.getColor(context, R.color.black_87pc);
                    sectionText.setTextColor(this.textColor);
                }
            } else {
                // A null text still leaves a GONE view as the title.
                sectionText.setVisibility(View.GONE);
            }
            dialog.customView = sectionText;
        }

        public ContentBuilder toContent() {
            addTextView();
            // addTextView runs first so customView is set; content then starts 20dp down after a
            // title, or 24dp when the text is null.
            return new ContentBuilder(this.text != null ? 20 : 24, this.dialog);
        }

        public TextMessageBuilder toTextMessage() {
            addTextView();
            return new TextMessageBuilder(this.text != null ? 20 : 24, this.dialog);
        }
    }

    /**
     * Title stage with an image: addHeader inflates dialog_header_image, loads the image, fills
     * the title and subtitle, then stores the view as customView.
     */
    public final class HeaderSectionBuilder {

        public final MessageDialogBuilder dialog;

        /**
         * -1 means no resource image; the first of imageRes, imageUrl and imageSource that is set,
         * in that order, supplies the image.
         */
        public int imageRes = -1;
        public String imageUrl;
        @Nullable public Task<String> imageSource;
        /**
         * Not an image source on its own: loadImage uses it only as Picasso's error image.
         */
        public Drawable imageDrawable;
        public CharSequence title;
        public CharSequence subtitle;
        public int titleColor;
        /**
         * -1 keeps the default of 24 for the title and 16 for the subtitle.
         */
        public int titleSize = -1;
        public final Typeface titleTypeface = Typeface.SANS_SERIF;

        public int subtitleColor;
        public int subtitleSize = -1;
        public final Typeface subtitleTypeface = this.titleTypeface;
        public boolean fitImage = true;

        public HeaderSectionBuilder(final MessageDialogBuilder dialog) {
            this.dialog = dialog;
        }


        public void setTitle(@StringRes int title) {
            this.title = MessageDialogBuilder.this.context.getString(title);
        }

        public void addHeader() {
            View content = View.inflate(MessageDialogBuilder.this.context, R.layout.dialog_header_image, null);
            final ImageView headerImage = content.findViewById(R.id.headerImageView);

            final TextView header = content.findViewById(R.id.dialogTitle);
            final TextView subtitle = content.findViewById(R.id.dialogSubtitle);

            if (this.imageRes != -1) {
                loadImage(picasso.load(imageRes), headerImage);
            } else if (this.imageUrl != null) {
                loadImage(picasso.load(imageUrl), headerImage);
            } else if (imageSource != null) {
                // Only a weak reference to the view is kept while the image source resolves
                final WeakReference<ImageView> imageViewReference = new WeakReference<>(headerImage);
                // The continuation runs on the UI thread, so the view may be touched there; if the
                // view was collected first, nothing is loaded.
                imageSource.continueWith(
                        (Task<String> task) -> {
                    ImageView imageView = imageViewReference.get();
                    if (imageView != null) {
                        String uri = task.getResult();
                        loadImage(picasso.load(uri), imageView);
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR,null);
            }

            // setTextSize(float) takes scaled pixels, so the defaults are 24sp and 16sp.
            header.setTextSize(this.titleSize != -1 ? this.titleSize : 24f);
            header.setTypeface(this.titleTypeface);

            subtitle.setTextSize(this.subtitleSize != -1 ? this.subtitleSize : 16f);
            subtitle.setTypeface(this.subtitleTypeface);


            if (this.title != null) {
                header.setVisibility(View.VISIBLE);
                header.setText(this.title);
                if (this.titleColor != 0) {
                    header.setTextColor(this.titleColor);
                } else {
                    // Title and subtitle both fall back to black_six, which is written back to
                    // their colour fields.
                    this.titleColor = androidx.core.content.ContextCompat.getColor(MessageDialogBuilder.this.context, R.color.black_six);
                    header.setTextColor(this.titleColor);
                }
            } else {
                header.setVisibility(View.GONE);
            }

            if (this.subtitle != null) {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(this.subtitle);
                if (this.subtitleColor != 0) {
                    subtitle.setTextColor(this.subtitleColor);
                } else {
                    this.subtitleColor = androidx.core.content.ContextCompat.getColor(MessageDialogBuilder.this.context, R.color.black_six);
                    subtitle.setTextColor(this.subtitleColor);
                }
            } else {
                subtitle.setVisibility(View.GONE);
            }

            this.dialog.customView = content;
        }

        public void loadImage(com.squareup.picasso.RequestCreator tempRequest, ImageView headerImage) {
            // The header image neither reads from nor writes to Picasso's memory cache.
            tempRequest.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_CACHE, com.squareup.picasso.MemoryPolicy.NO_STORE);

            if (this.fitImage) {
                // fit waits for the ImageView's measured size and centerCrop fills it, cropping
                // any overflow.
                tempRequest.fit();
                tempRequest.centerCrop();
            }
            if (imageDrawable != null) {
                tempRequest.error(imageDrawable);
            }
            tempRequest.into(headerImage, null);
        }

        public ContentBuilder toContent() {
            addHeader();
            // After a header the content starts 16dp below it, whether or not a title was shown.
            return new ContentBuilder(16, this.dialog);
        }

        public TextMessageBuilder toTextMessage() {
            addHeader();
            return new TextMessageBuilder(16, this.dialog);
        }

    }

    /**
     * Content stage that collects text and image views in order and, in buildDialog, lays them out
     * in a vertical LinearLayout inside a ScrollView.
     */
    public final class ContentBuilder {

        public final int paddingStart = DimensionUtils.dpToPx(24);
        public int paddingTop = 0;
        /**
         * End and bottom copy start, so every side but the top is 24dp; declaration order matters
         * because each initialiser reads the field above it.
         */
        public final int paddingEnd = this.paddingStart;
        public final int paddingBottom = this.paddingEnd;
        public Optional<Integer> backgroundColor = Optional.empty();
        public final ArrayList<View> views = new ArrayList<>();
        public final MessageDialogBuilder dialog;


        public ContentBuilder(int paddingTop, final MessageDialogBuilder dialog) {
            // paddingTop arrives in dp and is stored in pixels.
            this.paddingTop = DimensionUtils.dpToPx(paddingTop);
            this.dialog = dialog;
        }

        public void addStyledText(int gravity, @ColorInt int color, @NonNull String text, int fontSize, int topMargin) {
            // The text goes through TextFormatter first, then is parsed as HTML.
            Spanned spanned = HtmlFormatter.fromHtml(String.valueOf(TextFormatter.INSTANCE.format(text)));

            final EmojiTextView sectionText = new EmojiTextView(MessageDialogBuilder.this.context);

            // -1 falls back to 16, in scaled pixels.
            sectionText.setTextSize(fontSize != -1 ? fontSize : 16f);
            sectionText.setLineSpacing(lineSpacing, 1.0f);

            sectionText.setText(spanned);
            sectionText.setGravity(gravity);

            if (color != 0) {
                sectionText.setTextColor(color);
            }

            // topMargin is in dp and applied as top padding; without it every view after the first
            // gets sectionSpacing, so three texts with topMargin 0 get 0, 16dp and 16dp.
            if (topMargin != 0) {
                sectionText.setPadding(0, DimensionUtils.dpToPx(topMargin), 0, 0);
            } else if (!views.isEmpty()) {
                sectionText.setPadding(0, sectionSpacing, 0, 0);
            }

            views.add(sectionText);
        }

        public void addSizedText(@NonNull String text, @ColorInt int color, int fontSize) {
            addStyledText(Gravity.START, color, text, fontSize, 0);
        }

        public void addText(@ColorInt int color,int topMargin, String text) {
            addStyledText(Gravity.START, color, text, 16, topMargin);
        }

        public void addImage(Object resValueOrUrlValue, LinearLayout.LayoutParams params) {
            ImageView imageView = new ImageView(MessageDialogBuilder.this.context);

            imageView.setAdjustViewBounds(true);
            imageView.setTag(R.id.inappmessage_image);

            Picasso picasso = MessageDialogBuilder.this.picasso;
            int drawableId = 0;
            boolean isSvg = false;
            com.squareup.picasso.RequestCreator r = null;

            Context appContext = context;
            if (resValueOrUrlValue instanceof String) {
                String urlOrResourceIdAsString = (String) resValueOrUrlValue;
                if (urlOrResourceIdAsString.startsWith("svg://")) {
                    // This is an SVG asset
                    r = picasso.load(urlOrResourceIdAsString);
                    isSvg = true;
                } else {
                    // Could be a drawable resource name
                    drawableId = ResourceUtils.getResourceId(appContext, urlOrResourceIdAsString, false);
                    // A name that resolves to no drawable gives 0 and is loaded through Picasso as
                    // a URL instead.
                    if (drawableId == 0) {
                        // Not a resource ID, assume a web asset
                        r = picasso.load(urlOrResourceIdAsString);
                    }
                }
            } else if (resValueOrUrlValue instanceof Integer) {
                // Resource ID
                r = picasso.load((Integer) resValueOrUrlValue);
            } else if (resValueOrUrlValue instanceof Uri) {
                // Could be a file Uri or Web asset
                r = picasso.load((Uri) resValueOrUrlValue);
            } else if (resValueOrUrlValue instanceof File) {
                // Local file asset
                r = picasso.load(Uri.fromFile((File) resValueOrUrlValue));
            }

            if (r != null || drawableId != 0) {
                // A resolved drawable name is set directly, bypassing Picasso.
                if (drawableId != 0) {
                    // Asset is a local image resource, we can load directly into an ImageView
                    Ln.d("ViewsBuilder", "Loading ImageView Resource ID directly for: %s", resValueOrUrlValue);
                    imageView.setImageResource(drawableId);
                } else {
                    // Referencing an asset via a URL for Picasso to download or display from local data cache
                    Ln.d("ViewsBuilder", "Loading ImageView content using Picasso: %s", resValueOrUrlValue);
                    if (isSvg) {
                        // fit defers loading until the ImageView is measured and scales the image
                        // to that size.
                        r.fit();
                        r.into(imageView, null);
                    } else {
                        // Other images are sized to the screen width; a height of 0 lets Picasso
                        // derive it from the aspect ratio, and centerInside keeps the whole image
                        // within that size.
                        int width = DimensionUtils.getScreenWidth(appContext);
                        int height = 0;
                        r.resize(width, height);
                        r.centerInside();
                        r.into(imageView, null);
                    }
                }
                // Only a view with a resolved image source gets the params and is queued.
                imageView.setLayoutParams(params);
                views.add(imageView);
            }
        }

        public void addView(View view) {
            views.add(view);
        }

        public androidx.appcompat.app.AlertDialog buildDialog() {
            ScrollView scrollView = new ScrollView(MessageDialogBuilder.this.context);

            LinearLayout container = new LinearLayout(MessageDialogBuilder.this.context);
            container.setId(R.id.inappmessage_body_root);
            if (this.backgroundColor.isPresent()) {
                container.setBackgroundColor(this.backgroundColor.get());
            }
            container.setOrientation(LinearLayout.VERTICAL);
            container.setPadding(this.paddingStart, this.paddingTop, this.paddingEnd, this.paddingBottom);
            // Children may draw into the 24dp padding instead of being clipped at it.
            container.setClipToPadding(false);

            for (int i = 0; i < views.size(); ++i) {
                container.addView(views.get(i));
            }

            //noinspection RedundantCast
            scrollView.addView((View) container);

            // The scroll view becomes the dialog body, so long content scrolls.
            this.dialog.contentView = scrollView;

            return this.dialog.buildDialog();
        }
    }

    /**
     * Makes the AlertDialog from the fields set so far; the content builders call it after storing
     * contentView.
     */
    public androidx.appcompat.app.AlertDialog buildDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder;
        if (this.themeResId != 0) {
            builder = new androidx.appcompat.app.AlertDialog.Builder(this.context, themeResId);
        } else {
            builder = new androidx.appcompat.app.AlertDialog.Builder(this.context);
        }

        final Context context = this.context;

        // The custom title and the negative and neutral buttons are set through the builder
        builder.setCustomTitle(this.customView);
        builder.setView(this.contentView);

        // A button is added only for non-null, non-empty text; each listener gets this builder so
        // it can use its fields on click.
        if (this.positiveText != null && this.positiveText.length() != 0) {
            builder.setPositiveButton(this.positiveText, new InAppMessageButtonClickListener(this, 1));
        }

        if (this.negativeText != null && this.negativeText.length() != 0) {
            builder.setNegativeButton(this.negativeText, new InAppMessageButtonClickListener(this, 2));
        }

        if (this.neutralText != null && this.neutralText.length() != 0){
            builder.setNeutralButton(this.neutralText, new InAppMessageNeutralClickListener(this));
        }

        androidx.appcompat.app.AlertDialog dialog = builder.create();

        // create() builds the dialog's views now; getButton below finds the buttons only after
        // that.
        dialog.create();

        dialog.setCancelable(this.cancelable);
        dialog.setCanceledOnTouchOutside(this.cancelable && this.canceledOnTouchOutside);

        // All three buttons are styled, whether or not they were added above.
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTypeface(StringUtils.getTypeface());
        styleButton(positiveButton);
        if (positiveTextColors != null) {
            positiveButton.setTextColor(positiveTextColors);
        } else {
            if (this.positiveTextColor != 0) {
                positiveButton.setTextColor(this.positiveTextColor);
            } else {
                // Positive text falls back to lipstick; the negative and neutral buttons fall back
                // to black_100pc.
                positiveButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.lipstick));
            }
        }

        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTypeface(StringUtils.getTypeface());
        styleButton(negativeButton);
        if (this.negativeTextColor != 0) {
            negativeButton.setTextColor(this.negativeTextColor);
        } else {
            negativeButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black_100pc));
        }

        Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        neutralButton.setTypeface(StringUtils.getTypeface());
        styleButton(neutralButton);
        if (this.neutralTextColor != 0) {
            neutralButton.setTextColor(this.neutralTextColor);
        } else {
            neutralButton.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.black_100pc));
        }

        dialog.setOnShowListener(new ShowListener(this, 3));

        if(this.onDismissListener != null) {
            dialog.setOnDismissListener(this.onDismissListener);
        }

        // The cancel listener is always attached, while the dismiss listener is attached only when
        // set.
        dialog.setOnCancelListener(new InAppMessageCancelListener(this));

        return dialog;
    }

    /**
     * Both minimum widths are cleared, the text view's and the view's, so short labels stay
     * narrow; height is fixed at 36dp, with text right-aligned and vertically centred.
     */
    public static void styleButton(Button button) {
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setHeight(DimensionUtils.dpToPx(36));
        button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        button.setPadding(buttonPaddingHorizontal, buttonPaddingVertical, buttonPaddingHorizontal, buttonPaddingVertical);
    }

    /**
     * Pixel values computed once from dp when the class is initialised.
     */
    public static final int sectionSpacing = DimensionUtils.dpToPx(16);
    public static final int lineSpacing = DimensionUtils.dpToPx(5);
    public static final int buttonPaddingHorizontal = DimensionUtils.dpToPx(24);
    public static final int buttonPaddingVertical = DimensionUtils.dpToPx(8);

    /**
     * Every callback is an empty default, so a subclass overrides only the ones it needs.
     */
    public static abstract class DialogCallbacks {
        public void onDismiss(DialogInterface dialog) {
        }
        public void onCancel(DialogInterface dialog) {
        }
        public void onShow() {
        }
        public void onButtonClick(DialogInterface dialog) {
        }
    }
}
