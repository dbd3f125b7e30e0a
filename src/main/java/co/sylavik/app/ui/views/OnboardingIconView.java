/*
 * Onboarding question view for an icon question: it inflates its layout into itself, replaces
 * {{NAME}} in the question text with the given name, tints the icon image with the question's
 * colour and loads the icon through Picasso. It then makes every child transparent so one of the
 * base class's entrance animations can reveal them. A missing required child view stops
 * construction with a NullPointerException naming that view.
 */
package co.sylavik.app.ui.views;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.viewbinding.ViewBindings;
import co.sylavik.app.R;
import co.sylavik.app.ui.views.html.HtmlTextView;
import co.sylavik.shared.data.OnboardingQuestionIcon;
import app.ui.util.ColorUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class OnboardingIconView extends OnboardingQuestionView<OnboardingQuestionIcon> {

    public OnboardingIconView(FragmentActivity context,
                              QuestionCallbacks host,
                              OnboardingQuestionIcon question,
                              Picasso picasso,
                              String name) {
        super(context, host, question);

        // Inflating with this as root attaches the layout's views as children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_onboarding_icon, this);

        // Holds the id of the next required view to look up, so the exception after the checks
        // names whichever lookup failed, e.g. questionTextView when only the image was found.
        int missingId = R.id.questionImageView;
        ImageView questionImageView = (ImageView) ViewBindings.findChildViewById(this, R.id.questionImageView);
        if (questionImageView != null) {
            missingId = R.id.questionTextView;
            TextView questionTextView = (HtmlTextView) ViewBindings.findChildViewById(this, R.id.questionTextView);
            if (questionTextView != null) {
                questionTextView.setText(question.getQuestionText()
                        .replace("{{NAME}}", name));
                // SRC_IN keeps the image's shape and replaces its colours with the parsed icon
                // colour.
                questionImageView.setColorFilter(new PorterDuffColorFilter(ColorUtils.parseColor(0, question.getIconColor()), PorterDuff.Mode.SRC_IN));
                RequestCreator requestCreator = picasso.load(question.getIcon());
                // fit() resizes the loaded image to the ImageView's measured size, so loading
                // waits until the view has been laid out.
                requestCreator.fit();
                requestCreator.into(
                        questionImageView,
                        null);
                // Children start at alpha 0 and are revealed by an entrance animation; returning
                // here skips the exception below.
                hideChildren();
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reports complete unconditionally.
     */
    @Override
    public final boolean isComplete() {
        return true;
    }
}
