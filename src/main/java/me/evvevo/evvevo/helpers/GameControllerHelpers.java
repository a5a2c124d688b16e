package me.evvevo.evvevo.helpers;

import android.view.InputDevice;
import android.view.MotionEvent;

import java.util.ArrayList;

public class GameControllerHelpers {
    /**
     * Returns the axis value, or 0 if the device lacks the axis or the value lies inside the flat
     * zone.
     */
    private static float getCenteredAxis(MotionEvent event, InputDevice device, int axis, int historyPos) {
        final InputDevice.MotionRange range = device.getMotionRange(axis, event.getSource());

        // A joystick at rest does not always report an absolute position of
        // (0,0).  Use the getFlat() method to determine the range of values
        // bounding the joystick axis center.
        if (range != null) {
            final float flat = range.getFlat();
            // A negative historyPos reads the current sample; otherwise the batched historical
            // sample at that index is read.
            final float value = historyPos < 0 ? event.getAxisValue(axis) : event.getHistoricalAxisValue(axis, historyPos);

            // With flat 0.1, a reading of 0.05 returns 0 and a reading of -0.3 returns -0.3.
            if (Math.abs(value) > flat)
                return value;
        }

        return 0;
    }

    /**
     * Collects the ids of input devices that report gamepad or joystick sources, each id once.
     */
    public static ArrayList<Integer> getGameControllerIds() {
        ArrayList<Integer> gameControllerDeviceIds = new ArrayList<>();
        int[] deviceIds = InputDevice.getDeviceIds();

        for (int deviceId : deviceIds) {
            InputDevice device = InputDevice.getDevice(deviceId);
            int sources = device.getSources();

            // Verify that the device has gamepad buttons, control sticks, or both.
            if ((((sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) || ((sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK)) && !gameControllerDeviceIds.contains(deviceId)) {
                gameControllerDeviceIds.add(deviceId);
            }
        }

        return gameControllerDeviceIds;
    }

    public static boolean hasGameControllerActivated() {
        return getGameControllerIds().size() > 0;
    }

    /**
     * Reads the right stick (Z and RZ axes) and calls the callback only when it is off-centre;
     * returns whether it was called.
     */
    public static boolean processJoystickInput(MotionEvent event, int historyPos, JoystickMovedCallback joystickMovedCallback) {
        InputDevice inputDevice = event.getDevice();

        // Horizontal and vertical distance from the right control stick.
        float x = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_Z, historyPos);
        float y = getCenteredAxis(event, inputDevice, MotionEvent.AXIS_RZ, historyPos);

        if (!(x == 0 && y == 0)) {
            joystickMovedCallback.process(x, y);
            return true;
        }

        return false;
    }

    public interface JoystickMovedCallback {
        void process(float x, float y);
    }
}
