/*
 * Binds the fragment's view fields. The constructor finds each required view in the inflated root
 * by id, casts it to the field's type and assigns it. unbind clears the fragment reference and
 * sets every field back to null.
 */
package co.sylavik.app.ui.screen.skilllevel.content;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.sylavik.app.R;
import co.sylavik.app.ui.views.HoloCircularProgressBar;
import co.sylavik.app.ui.views.PlayPauseFloatingActionButton;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

public class ContentAudioFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards, which marks the binding as cleared.
     */
    public ContentAudioFragment target;

    /**
     * findRequiredView throws when an id is missing from the layout and castView throws when the
     * view has another type; the field-name strings only label those errors.
     */
    public ContentAudioFragment_ViewBinding(ContentAudioFragment target, View source) {
        this.target = target;

        target.contentImageView = Utils.castView(Utils.findRequiredView(source, R.id.contentImageView, "field 'contentImageView'"), R.id.contentImageView, "field 'contentImageView'", ImageView.class);
        target.contentTitleTextView = Utils.castView(Utils.findRequiredView(source, R.id.contentTitleTextView, "field 'contentTitleTextView'"), R.id.contentTitleTextView, "field 'contentTitleTextView'", TextView.class);
        target.durationTextView = Utils.castView(Utils.findRequiredView(source, R.id.durationTextView, "field 'durationTextView'"), R.id.durationTextView, "field 'durationTextView'", TextView.class);
        target.contentNumberTextView = Utils.castView(Utils.findRequiredView(source, R.id.contentNumberTextView, "field 'contentNumberTextView'"), R.id.contentNumberTextView, "field 'contentNumberTextView'", TextView.class);
        target.contentHeader = Utils.castView(Utils.findRequiredView(source, R.id.contentHeader, "field 'contentHeader'"), R.id.contentHeader, "field 'contentHeader'", RelativeLayout.class);
        target.letterCard = Utils.castView(Utils.findRequiredView(source, R.id.letterCard, "field 'letterCard'"), R.id.letterCard, "field 'letterCard'", CardView.class);
        target.letterAudioPauseResumeButton = Utils.castView(Utils.findRequiredView(source, R.id.letterAudioPauseResumeButton, "field 'letterAudioPauseResumeButton'"), R.id.letterAudioPauseResumeButton, "field 'letterAudioPauseResumeButton'", PlayPauseFloatingActionButton.class);
        target.letterAudioProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.letterAudioProgressBar, "field 'letterAudioProgressBar'"), R.id.letterAudioProgressBar, "field 'letterAudioProgressBar'", HoloCircularProgressBar.class);
        // Fields typed as plain View need no cast.
        target.readLetterButton = Utils.findRequiredView(source, R.id.readLetterButton, "field 'readLetterButton'");
        target.letterViewStub = Utils.castView(Utils.findRequiredView(source, R.id.letterViewStub, "field 'letterViewStub'"), R.id.letterViewStub, "field 'letterViewStub'", ViewStub.class);
        target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
        target.doneBlock = Utils.castView(Utils.findRequiredView(source, R.id.doneBlock, "field 'doneBlock'"), R.id.doneBlock, "field 'doneBlock'", ComposeView.class);
        target.letterDummyView = Utils.findRequiredView(source, R.id.letterDummyView, "field 'letterDummyView'");
    }

    @Override
    public final void unbind() {
        ContentAudioFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
        target.contentImageView = null;
        target.contentTitleTextView = null;
        target.durationTextView = null;
        target.contentNumberTextView = null;
        target.contentHeader = null;
        target.letterCard = null;
        target.letterAudioPauseResumeButton = null;
        target.letterAudioProgressBar = null;
        target.readLetterButton = null;
        target.letterViewStub = null;
        target.scrollView = null;
        target.doneBlock = null;
        target.letterDummyView = null;
    }
}
