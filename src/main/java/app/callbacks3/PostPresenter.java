/*
 * Abstract presenter contract for the post-creation screen, bound to PostView through
 * BasePresenter. It declares the user events and results a concrete presenter must handle: clicks,
 * navigation, circle and category selection, retries and post submission.
 */
package app.callbacks3;

import app.post2.CreatePostInputModel;
import app.post2.PostInputModel;
import mvp.BasePresenter;

public abstract class PostPresenter extends BasePresenter<PostView> {

    public abstract void onCreatePostClicked();


    public abstract void onPostCreated();

    public abstract void onPostFailed();

    public abstract void onSelectCircle(PostInputModel input);

    public abstract void onBackPressed();

    public abstract void onCancel();

    public abstract void onCategorySelected(String category);

    public abstract void onRetry();

    public abstract void createPost(CreatePostInputModel input, String description);

    public abstract void setAnonymous(String title, boolean anonymous);

    public abstract void setDraftLink(String title, boolean anonymous);

}
