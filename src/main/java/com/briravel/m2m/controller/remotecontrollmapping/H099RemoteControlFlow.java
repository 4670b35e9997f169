/*
 * Maps this remote's key codes to navigation, menu, guide, info, plus/minus and digit events. It
 * decides whether each key acts on press or on release. A caller asks useIfDown or useIfUp for a
 * code and then calls doAction, which looks the code up in the map built by onActionMapInit.
 */
package com.briravel.m2m.controller.remotecontrollmapping;

import com.briravel.m2m.callback.IRemoteControl;
import com.briravel.m2m.controller.event.DownKeyEvent;
import com.briravel.m2m.controller.event.EpgKeyEvent;
import com.briravel.m2m.controller.event.IKeyEvent;
import com.briravel.m2m.controller.event.InfoKeyEvent;
import com.briravel.m2m.controller.event.LeftKeyEvent;
import com.briravel.m2m.controller.event.MenuKeyEvent;
import com.briravel.m2m.controller.event.MinusKeyEvent;
import com.briravel.m2m.controller.event.OkKeyEvent;
import com.briravel.m2m.controller.event.PlusKeyEvent;
import com.briravel.m2m.controller.event.RightKeyEvent;
import com.briravel.m2m.controller.event.UpKeyEvent;
import com.briravel.m2m.controller.event.number.EightKeyEvent;
import com.briravel.m2m.controller.event.number.FiveKeyEvent;
import com.briravel.m2m.controller.event.number.FourKeyEvent;
import com.briravel.m2m.controller.event.number.NineKeyEvent;
import com.briravel.m2m.controller.event.number.OneKeyEvent;
import com.briravel.m2m.controller.event.number.SevenKeyEvent;
import com.briravel.m2m.controller.event.number.SixKeyEvent;
import com.briravel.m2m.controller.event.number.ThreeKeyEvent;
import com.briravel.m2m.controller.event.number.TwoKeyEvent;
import com.briravel.m2m.controller.event.number.ZeroKeyEvent;

import java.util.HashMap;

public class H099RemoteControlFlow extends BaseRemoteControllerFlow {

    /**
     * Codes compared against the keyCode values passed to useIfDown and useIfUp, and used as keys
     * of the action map.
     */
    private static final int BUTTON_UP = 19;
    private static final int BUTTON_DOWN = 20;
    private static final int BUTTON_RIGHT = 22;
    private static final int BUTTON_LEFT = 21;
    private static final int BUTTON_OK = 23;
    private static final int BUTTON_MENU = 82;
    private static final int BUTTON_EPG = 172;
    private static final int BUTTON_INFO = 165;
    private static final int BUTTON_MINUS = 93;
    private static final int BUTTON_PLUS = 92;
    // numbers
    private static final int BUTTON_ONE =  8;
    private static final int BUTTON_TWO =  9;
    private static final int BUTTON_THREE =  10;
    private static final int BUTTON_FOUR =  11;
    private static final int BUTTON_FIVE =  12;
    private static final int BUTTON_SIX =  13;
    private static final int BUTTON_SEVEN =  14;
    private static final int BUTTON_EIGHT =  15;
    private static final int BUTTON_NINE =  16;
    private static final int BUTTON_ZERO =  7;

    public H099RemoteControlFlow(IRemoteControl remoteControl) {
        super(remoteControl);
    }

    @Override
    public boolean useIfUp(int keyCode) {
        // This is the exact negation of useIfDown, so every code outside the press set counts as a
        // release key, including codes with no mapping. For example, OK (23) gives false on down
        // and true on up.
        return !useIfDown(keyCode);
    }

    @Override
    protected void onActionMapInit(HashMap<Integer, IKeyEvent> actionMap) {
        actionMap.put(BUTTON_UP, new UpKeyEvent());
        actionMap.put(BUTTON_DOWN, new DownKeyEvent());
        actionMap.put(BUTTON_RIGHT, new RightKeyEvent());
        actionMap.put(BUTTON_LEFT, new LeftKeyEvent());
        actionMap.put(BUTTON_OK, new OkKeyEvent());
        actionMap.put(BUTTON_MENU, new MenuKeyEvent());
        actionMap.put(BUTTON_EPG, new EpgKeyEvent());
        actionMap.put(BUTTON_INFO, new InfoKeyEvent());
        actionMap.put(BUTTON_PLUS, new PlusKeyEvent());
        actionMap.put(BUTTON_MINUS, new MinusKeyEvent());

        // Each digit code gets its own NumberKeyEvent subclass carrying the matching value.
        actionMap.put(BUTTON_ONE, new OneKeyEvent());
        actionMap.put(BUTTON_TWO, new TwoKeyEvent());
        actionMap.put(BUTTON_THREE, new ThreeKeyEvent());
        actionMap.put(BUTTON_FOUR, new FourKeyEvent());
        actionMap.put(BUTTON_FIVE, new FiveKeyEvent());
        actionMap.put(BUTTON_SIX, new SixKeyEvent());
        actionMap.put(BUTTON_SEVEN, new SevenKeyEvent());
        actionMap.put(BUTTON_EIGHT, new EightKeyEvent());
        actionMap.put(BUTTON_NINE, new NineKeyEvent());
        actionMap.put(BUTTON_ZERO, new ZeroKeyEvent());
    }

    @Override
    public boolean useIfDown(int keyCode) {
        // Only the four arrows and plus/minus act on press. For example, 20 (down) returns true,
        // while 172 (guide) returns false and is handled on release.
        return BUTTON_UP == keyCode
                || BUTTON_DOWN == keyCode
                || BUTTON_LEFT == keyCode
                || BUTTON_RIGHT == keyCode
                || BUTTON_PLUS == keyCode
                || BUTTON_MINUS == keyCode;
    }
}
