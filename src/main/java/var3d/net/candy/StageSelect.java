/*
 * Adds nothing to Stage; Game.getStage(StageSelect.class) returns its single instance.
 */
package var3d.net.candy;

import game.framework.core.PlatformCallback;
import game.framework.core.Stage;

public class StageSelect extends Stage {
    public StageSelect(PlatformCallback platform) {
        super(platform);
    }
}
