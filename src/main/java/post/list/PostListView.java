/*
 * View contract for the post list: items come with a title, a player type and auto-play settings,
 * and loading can be ended.
 */
package post.list;

import app.videocontent.AutoPlayNextConfig;
import app.videocontent.BaseVideoContent;

import mvp.View2;

public interface PostListView extends View2 {

    void showItems(String title, BaseVideoContent.PlayerType playerType,
                   boolean autoPlayNextVideo, AutoPlayNextConfig config);

    void hideLoading();
}
