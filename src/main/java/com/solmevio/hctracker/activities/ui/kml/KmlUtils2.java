/*
 * Saves and loads a project's KML layer list through Stash, keyed by "kmlModelList_" plus the
 * database name so each project keeps its own list.
 */
package com.solmevio.hctracker.activities.ui.kml;

import java.util.List;

public class KmlUtils2 {

    public static void storeKmlListToFile(List<KmlModel> kmlModelsList, String databaseName){
        Stash.put("kmlModelList_" + databaseName, kmlModelsList);
    }

    public static List<KmlModel> retrieveKmlListFromFile(String databaseName){
        return Stash.getArrayList("kmlModelList_" + databaseName, KmlModel.class);
    }
}
