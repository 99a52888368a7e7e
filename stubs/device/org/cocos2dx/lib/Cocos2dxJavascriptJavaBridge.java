package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x engine's JS bridge (the engine is not part of this project): prints
 * the script that the game's JS side would evaluate.
 */
public class Cocos2dxJavascriptJavaBridge {

    /**
     * Only prints, while the engine evaluates the string as script.
     */
    public static void evalString(String value) {
        System.out.println("JS <- " + value);
    }
}
