/*
 * Adds nothing to Stage; Game.getStage(StageHead.class) returns its single instance.
 */
package var3d.net.candy;

import game.framework.core.PlatformCallback;
import game.framework.core.Stage;

public class StageHead extends Stage {
    public StageHead(PlatformCallback platform) {
        super(platform);
    }
}
