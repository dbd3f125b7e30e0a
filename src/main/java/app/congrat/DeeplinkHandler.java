/*
 * Presenter base that reacts to an app launch from a deeplink string and its Android launch data.
 */
package app.congrat;

import co.sylavik.app.deeplink.AndroidDeeplinkLaunchData;

import mvp.BasePresenter;

public abstract class DeeplinkHandler extends BasePresenter<Object>
{

    public DeeplinkHandler()
    {
    }

    public abstract void onDeeplinkLaunch(String deeplink, AndroidDeeplinkLaunchData launchData);
}
