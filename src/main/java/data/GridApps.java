/*
 * All fields are static, so every screen sees one shared set. The three lists are parallel: index
 * i of each describes one app.
 */
package data;

import java.util.ArrayList;

/**
 * The sponsored apps shown as a grid and in the banner: their icons, packages and names, the index
 * of the one picked and its store address.
 */
public final class GridApps {
    public static ArrayList<String> icons = new ArrayList<>(), packages = new ArrayList<>(), names = new ArrayList<>();
    public static int selected;
    public static String storeUrl;
}
