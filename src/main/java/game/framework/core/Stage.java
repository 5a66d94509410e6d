/*
 * Base class that sends a purchase request to the platform and later turns the platform's answer
 * into stored rewards. buy keeps the code in a field and passes it to startPurchase, with the
 * subclass's simple name as product id. buyCallBack then reads that field, so a second buy before
 * the answer replaces the code. Rewards go into libGDX Preferences and are written to disk with
 * flush.
 */
package game.framework.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/** The base of the game's stages: a stage buys an item and is told whether it was paid. */
public abstract class Stage {
    private final PlatformCallback platform;
    /**
     * Shared between buy and buyCallBack. It is 0 until the first buy, and 0 matches no case, so
     * an early callback only flushes.
     */
    private int purchaseCode;

    protected Stage(PlatformCallback platform) {
        this.platform = platform;
    }

    public void buy(int purchaseCode) {
        this.purchaseCode = purchaseCode;
        platform.startPurchase(getClass().getSimpleName(), purchaseCode);
    }

    /** Grants the item of the last buy in the game's preferences; gold (15-23) the platform has added already. */
    public void buyCallBack(boolean paid) {
        if (!paid) {
            return;
        }
        Preferences preferences = Gdx.app.getPreferences("var3d.net.candy");
        // Codes come in pairs, and the second of each pair grants more. 4 and 5 add 30 or 60
        // moves. 6 and 7 add 5 or 10 movesForever. 8 and 9 add 30 or 60 seconds. 10 and 11 add 5
        // or 10 secondsForever. 12 and 13 add 10 or 20 to both forever counts. Unlisted codes
        // store nothing.
        switch (purchaseCode) {
            case 1:
            case 2:
            case 3:
                // Raises level to at least 48, 96 or 144 and never lowers it, so buying 2 and then
                // 1 leaves 96.
                preferences.putInteger("level", Math.max(preferences.getInteger("level", 0), 48 * purchaseCode));
                break;
            case 4:
            case 5:
                add(preferences, "moves", 30 * (purchaseCode - 3));
                break;
            case 6:
            case 7:
                add(preferences, "movesForever", 5 * (purchaseCode - 5));
                break;
            case 8:
            case 9:
                add(preferences, "seconds", 30 * (purchaseCode - 7));
                break;
            case 10:
            case 11:
                add(preferences, "secondsForever", 5 * (purchaseCode - 9));
                break;
            case 12:
            case 13:
                add(preferences, "secondsForever", 10 * (purchaseCode - 11));
                add(preferences, "movesForever", 10 * (purchaseCode - 11));
                break;
            case 24:
                add(preferences, "life", 5);
                break;
            case 25:
                add(preferences, "resurrect", 1);
                break;
            case 26:
                add(preferences, "life", 10);
                break;
        }
        // Runs even when no case matched, which then writes nothing new.
        preferences.flush();
    }

    /**
     * A missing key counts as 0, so the first grant stores the amount itself.
     */
    private static void add(Preferences preferences, String key, int amount) {
        preferences.putInteger(key, preferences.getInteger(key, 0) + amount);
    }
}
