package superpowerlist;

import java.util.Collections;

import app.inappmessage.DeeplinkListener;
import app.inappmessage.FragmentNavigator;
import co.sylavik.app.deeplink.AndroidDeeplinkLaunchData;
import co.sylavik.app.ui.screen.alnotra.superpower.SuperPowerListFragment;

/**
 * Follows the deep links of a super power's dialog through the list presenter, which adds the
 * challenge to them. A link with a result message is opened for result (request 4815) with the
 * message's JSON, so the fragment gets it back in onActivityResult.
 */
public final class SuperPowerDialogListener extends DeeplinkListener {
    public final SuperPowerListFragment fragment;

    public SuperPowerDialogListener(SuperPowerListFragment fragment) {
        super(new FragmentNavigator(fragment), null);
        this.fragment = fragment;
    }

    @Override
    public void launchDeeplink(String url) {
        fragment.presenter.openDeeplink(url, AndroidDeeplinkLaunchData.notForResult());
    }

    @Override
    public void onEvent(String url, String messageJson) {
        fragment.presenter.openDeeplink(url, AndroidDeeplinkLaunchData.forResult(REQUEST_CODE,
                Collections.singletonMap(EXTRA_INAPPMESSAGE, messageJson)));
    }
}
