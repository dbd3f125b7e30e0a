package co.sylavik.app.ui.screen.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import java.util.HashMap;
import java.util.List;

import app.deeplink3.DeeplinkContext;
import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import app.interstitial4.DispatchingClickListener;
import app.share2.SharePresenter;
import app.share2.ShareView;
import app.share4.ShareMediaActionHandler;
import app.sharemedia.ShareMedia;
import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.ShareOptionItem;
import databinding.ActivityGenericShareBinding;
import shareprovider.ShareMediaProvider;

/**
 * Shares what a share deep link ("EXTRA_DEEP_LINK_URI") describes. The presenter resolves the link
 * into share data and options; each option is a button, and the chosen medium carries the share
 * out. The result for the caller (request 8002) is RESULT_OK once a medium reports a completed
 * share, RESULT_CANCELED otherwise.
 */
public class GenericShareActivity extends BaseActivity implements ComponentProvider<ScreenInjector>, ShareView {
    public static final int requestCode = 8002;
    public static final String EXTRA_DEEP_LINK_URI = "EXTRA_DEEP_LINK_URI";

    public ScreenInjector activityComponent;
    /** Set by injection; without it the screen closes at once. */
    public SharePresenter presenter;
    /** Set by injection, together with the presenter. */
    public ShareMediaProvider shareMediaProvider;
    public ActivityGenericShareBinding binding;
    private ShareData shareData;

    @Override
    public void setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (this.activityComponent == null) {
            this.activityComponent = ComponentLookup.getScreenInjector(this);
            this.activityComponent.injectGenericShareActivity(this);
        }
    }

    @Override
    public ScreenInjector provideComponent() {
        setupActivityComponent();
        return this.activityComponent;
    }

    @Override
    public String getScreenName() {
        return "GenericShareActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_generic_share);
        Uri deepLinkUri = getIntent().getParcelableExtra(EXTRA_DEEP_LINK_URI);
        if (deepLinkUri == null || this.presenter == null || this.shareMediaProvider == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        setResult(Activity.RESULT_CANCELED);
        this.presenter.attachView(this);
        this.presenter.handleDeepLink(deepLinkUri.toString(), null, true);
    }

    @Override
    public void onDestroy() {
        if (this.presenter != null) {
            this.presenter.detachView(this);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A share app started by a medium has returned: report its outcome and close.
        ShareMediaActionHandler.finishShareActivity(this, resultCode == Activity.RESULT_OK);
        finish();
    }

    /** Called with the medium whose button was tapped. */
    public void onMediaSelected(ShareMedia media) {
        if (this.shareData == null) {
            return;
        }
        this.shareData.setOption(media.getShareOption());
        this.presenter.shareViaOption(this.shareData, null, new HashMap<>());
    }

    @Override
    public void showShareOptions(List<ShareOptionItem> shareOptions, ShareData shareData) {
        this.shareData = shareData;
        LinearLayout root = (LinearLayout) this.binding.getRoot();
        root.removeAllViews();
        for (ShareMedia media : this.shareMediaProvider.getShareMedias(shareOptions)) {
            Button button = new Button(this);
            button.setText(media.getLabel());
            button.setOnClickListener(new DispatchingClickListener(3, this, media));
            root.addView(button);
        }
    }

    @Override
    public void showShareData(ShareData shareData) {
        this.shareMediaProvider.getShareMedia(shareData.getOption()).share(this, shareData, null);
    }

    @Override
    public void showShareSheet(ShareData shareData, DeeplinkContext deeplinkContext) {
        this.shareMediaProvider.getShareMedia(shareData.getOption()).share(this, shareData, deeplinkContext);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        this.binding.getRoot().setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }
}
