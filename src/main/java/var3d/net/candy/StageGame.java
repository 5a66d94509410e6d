/*
 * Adds nothing to Stage; Game.getStage(StageGame.class) returns its single instance.
 */
package var3d.net.candy;

import game.framework.core.PlatformCallback;
import game.framework.core.Stage;

public class StageGame extends Stage {
    public StageGame(PlatformCallback platform) {
        super(platform);
    }
}
