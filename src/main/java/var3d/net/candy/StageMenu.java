/*
 * Adds nothing to Stage; Game.getStage(StageMenu.class) returns its single instance.
 */
package var3d.net.candy;

import game.framework.core.PlatformCallback;
import game.framework.core.Stage;

public class StageMenu extends Stage {
    public StageMenu(PlatformCallback platform) {
        super(platform);
    }
}
