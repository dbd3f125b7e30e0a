package screenactions;

import app.interstitial2.InterstitialScreenView;

import mvp.BasePresenter;

/**
 * A view action with no payload, chosen by kind. Kind 22 dismisses the interstitial screen.
 */
public final class ScreenAction implements BasePresenter.ViewAction<InterstitialScreenView> {
    public final int kind;

    public ScreenAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run(InterstitialScreenView view) {
        switch (kind) {
            case 22:
                view.dismiss();
                break;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
