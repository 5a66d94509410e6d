/*
 * libGDX listener that builds one instance of each stage, all bound to the same platform callback,
 * and returns them by type through getStage. render only clears the color buffer to one fixed
 * color each frame.
 */
package var3d.net.candy;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import game.framework.core.PlatformCallback;
import game.framework.core.Stage;

import java.util.Arrays;
import java.util.List;

/** The game; its own screens are not part of this project, so it only clears the view. */
public class Game extends ApplicationAdapter {
    private final List<Stage> stages;

    public Game(PlatformCallback platform) {
        // Arrays.asList gives a fixed-size list, so the set of stages cannot change after
        // construction.
        stages = Arrays.<Stage>asList(new StageGame(platform), new StageMenu(platform),
                new StageSelect(platform), new StageHead(platform));
    }

    public <T extends Stage> T getStage(Class<T> type) {
        for (Stage stage : stages) {
            // isInstance also matches subclasses, so the first assignable stage in list order
            // wins: getStage(Stage.class) gives the StageGame, and a type with no match gives
            // null.
            if (type.isInstance(stage)) {
                return type.cast(stage);
            }
        }
        return null;
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0.55f, 0.8f, 0.95f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }
}
