package app.activation;

import app.net.NetworkType;

public abstract class SwitchMapHolder {
    public static final int[] networkTypeSwitchMap;

    static {
        int[] table = new int[NetworkType.values().length];
        try {
            NetworkType type = NetworkType.WIFI;
            table[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NetworkType type = NetworkType.WIFI;
            table[1] = 2;
        } catch (NoSuchFieldError e) {}
        networkTypeSwitchMap = table;
    }
}
