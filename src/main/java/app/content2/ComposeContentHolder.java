package app.content2;

import databinding.ComposeContentBinding;

/**
 * A compose content screen's binding and the controller that slides its bottom text with the
 * keyboard insets.
 */
public final class ComposeContentHolder {
    public final ComposeContentBinding binding;
    public final SlideDownController slideDownController;

    public ComposeContentHolder(ComposeContentBinding binding) {
        this.binding = binding;
        this.slideDownController = new SlideDownController(binding.rootView, binding.bottomLayout, binding.slideDownText);
    }
}
