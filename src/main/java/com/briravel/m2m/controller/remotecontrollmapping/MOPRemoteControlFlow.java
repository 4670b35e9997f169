/*
 * Key mapping for a remote that has only arrows, OK and menu. Press or release handling is decided
 * by useIfUp, and useIfDown is simply its negation. Codes outside these six have no action, so
 * doAction ignores them.
 */
package com.briravel.m2m.controller.remotecontrollmapping;

import com.briravel.m2m.callback.IRemoteControl;
import com.briravel.m2m.controller.event.DownKeyEvent;
import com.briravel.m2m.controller.event.IKeyEvent;
import com.briravel.m2m.controller.event.LeftKeyEvent;
import com.briravel.m2m.controller.event.MenuKeyEvent;
import com.briravel.m2m.controller.event.OkKeyEvent;
import com.briravel.m2m.controller.event.RightKeyEvent;
import com.briravel.m2m.controller.event.UpKeyEvent;

import java.util.HashMap;

public class MOPRemoteControlFlow extends BaseRemoteControllerFlow {

    public static final String BRAND = "MBX";
    public static final String MODEL = "n200";
    private static final int BUTTON_UP = 19;
    private static final int BUTTON_DOWN = 20;
    private static final int BUTTON_RIGHT = 22;
    private static final int BUTTON_LEFT = 21;
    private static final int BUTTON_OK = 23;
    private static final int BUTTON_MENU = 82;

    public MOPRemoteControlFlow(IRemoteControl remoteControl) {
        super(remoteControl);
    }

    @Override
    public boolean useIfDown(int keyCode) {
        // This is the reverse of the H099 flow, where up is derived from down. Here every code
        // except OK and menu, arrows included, acts on press.
        return !useIfUp(keyCode);
    }

    @Override
    protected void onActionMapInit(HashMap<Integer, IKeyEvent> actionMap) {
        actionMap.put(BUTTON_UP, new UpKeyEvent());
        actionMap.put(BUTTON_DOWN, new DownKeyEvent());
        actionMap.put(BUTTON_RIGHT, new RightKeyEvent());
        actionMap.put(BUTTON_LEFT, new LeftKeyEvent());
        actionMap.put(BUTTON_OK, new OkKeyEvent());
        actionMap.put(BUTTON_MENU, new MenuKeyEvent());
    }

    @Override
    public boolean useIfUp(int keyCode) {
        // Only OK (23) and menu (82) act on release, so 19 returns false here and true from
        // useIfDown.
        return BUTTON_OK == keyCode || BUTTON_MENU == keyCode;
    }
}
