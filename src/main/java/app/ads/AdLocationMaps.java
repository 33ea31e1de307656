/*
 * Builds a fixed lookup table, indexed by AdLocation ordinal, that gives each known ad location a
 * case number from 1 to 13 for switch-style branching. The table is filled once, when the class is
 * first loaded, and is not changed afterward.
 */
package app.ads;

import com.soltanor.proxy.fast.stable.tools.AdLocation;

public abstract class AdLocationMaps {
    public static final int[] locationCases;

    static {
        // Sized to the enum's constant count at run time, so any constant not listed below keeps
        // the default value 0.
        int[] locations = new int[AdLocation.values().length];
        try {
            // Each assignment is wrapped so that a constant absent from AdLocation at run time
            // throws NoSuchFieldError, which is swallowed. That entry then stays 0 and the
            // remaining entries are still filled.
            locations[AdLocation.Loading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            locations[AdLocation.ServerBanner.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            locations[AdLocation.Connect.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            locations[AdLocation.Disconnect.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            locations[AdLocation.ConnectResult.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            locations[AdLocation.DisconnectResult.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            locations[AdLocation.HomeBottom.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            locations[AdLocation.CleanResult.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            locations[AdLocation.CleanBanner.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            locations[AdLocation.Scan.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            locations[AdLocation.Clean.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            locations[AdLocation.PageIn.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            locations[AdLocation.PageOut.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        locationCases = locations;
    }
}
