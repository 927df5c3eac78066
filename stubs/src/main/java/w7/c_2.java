/* Stand-in for the Youbora analytics plugin (stubs/): not served; it keeps what it is given. Its members keep the letters that the code calls. */
package w7;

import com.brightcove.player.view.BaseVideoView;

/** The plugin's adapter for a Brightcove video view. */
public class c_2 {
    private final BaseVideoView player;

    public c_2(BaseVideoView player) {
        this.player = player;
    }

    public BaseVideoView getPlayer() {
        return player;
    }
}
