/*
 * Switches the IR and UV LEDs by writing a brightness number as text into their sysfs brightness
 * files. One shared instance is exposed through getInstance. Each public method routes through
 * writeValue and returns whether the write succeeded.
 */
package com.ralnevio.documentreader.api.internal.ledlights;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import logging.Logger2;

public class IoControl {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    static private IoControl instance = new IoControl();

    static public IoControl getInstance() {
        return instance;
    }

    private IoControl() {

    }

    public enum IOSTATUS {
        DISABLE, ENABLE
    }

    ;

    /**
     * status is compared with the ordinal of IOSTATUS. A DISABLE status forces the written value
     * to 0 whatever value the caller passes; ENABLE writes the value unchanged.
     */
    private boolean writeValue(String path, int status, int value) {
        boolean suc = false;
        if (status == IOSTATUS.DISABLE.ordinal())
            value = 0;
        FileWriter w = null;
        BufferedWriter bw = null;
        try {
            w = new FileWriter(path);
            bw = new BufferedWriter(w);
            bw.write(String.valueOf(value));
            bw.close();
            suc = true;
            Logger2.logDebug("write success to value=" + value + " to " + path);
        } catch (IOException e) {
            e.printStackTrace();
            Logger2.logError("can't write the " + path);
        } finally {
            try {
                if (bw != null)
                    bw.close();
                if (w != null)
                    w.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return suc;
    }


    /**
     * Passing 0 together with DISABLE means 0 is written even if the forcing rule in writeValue
     * changes.
     */
    public boolean disableIrLed() {
        return writeValue("/sys/class/leds/ir_led/brightness", IOSTATUS.DISABLE.ordinal(), 0);
    }

    public boolean enableIrLed(int value) {
        return writeValue("/sys/class/leds/ir_led/brightness", IOSTATUS.ENABLE.ordinal(), value);
    }

    public boolean disableUvLed() {
        return writeValue("/sys/class/leds/uv_led/brightness", IOSTATUS.DISABLE.ordinal(), 0);
    }

    public boolean enableUvLed(int value) {
        return writeValue("/sys/class/leds/uv_led/brightness", IOSTATUS.ENABLE.ordinal(), value);
    }

}
