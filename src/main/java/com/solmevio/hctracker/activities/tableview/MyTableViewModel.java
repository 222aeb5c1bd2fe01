/*
 * Builds the data a table view shows for a list of GIS points: column headers, one row of cells
 * per point, and row headers numbered from 1. It keeps two independent sets. The first holds every
 * field, 24 columns or 27 with localization. The second holds only the fields whose DBField
 * entries are marked selected, read from Stash under a key built from the database name. Each
 * generate method fills its three lists, which the matching getters then hand out. In the second
 * set the header builder loads dbFieldList and the cell builder reads it, so headers must be built
 * before cells.
 */
package com.solmevio.hctracker.activities.tableview;

import android.util.Log;

import com.solmevio.hctracker.GisPoint;
import com.solmevio.hctracker.activities.tableview.model.CellModel;
import com.solmevio.hctracker.activities.tableview.model.ColumnHeaderModel;
import com.solmevio.hctracker.activities.tableview.model.RowHeaderModel;
import com.solmevio.hctracker.activities.ui.kml.Stash;

import java.util.ArrayList;
import java.util.List;

public class MyTableViewModel {

    public static final int GENDER_TYPE = 1;
    public static final int MONEY_TYPE = 2;

    /**
     * Output of generateListForTableView for the full table. Each inner list of mCellModelList is
     * one point's row, in the same column order as mColumnHeaderModelList, and there is one row
     * header per inner list.
     */
    private List<ColumnHeaderModel> mColumnHeaderModelList;
    private List<RowHeaderModel> mRowHeaderModelList;
    private List<List<CellModel>> mCellModelList;
    /**
     * Output of generateListForTableView2 for the table limited to selected fields. Rows match
     * this header list in width only while both second-set builders test the same names in the
     * same order.
     */
    private List<ColumnHeaderModel> mColumnHeaderModelList2;
    private List<RowHeaderModel> mRowHeaderModelList2;
    private List<List<CellModel>> mCellModelList2;
    /**
     * Names of the selected DBField entries. Both second-set builders rebuild it from dbFieldList,
     * so each one sees the selection as it was last loaded.
     */
    private List<String> itemList;

    /**
     * Field selections loaded by createColumnHeaderModelList2 and reused by createCellModelList2.
     * The field is null until the first header build has run.
     */
    private ArrayList<DBField> dbFieldList;


    // Create the full list of column headers
    private List<ColumnHeaderModel> createColumnHeaderModelList(boolean localization) {
        // The order of adds here fixes the column order. createCellModelList adds its cells in the
        // same order, so each cell falls under its header; inserting a column means changing both
        // methods in the same place.
        List<ColumnHeaderModel> list = new ArrayList<>();

        // Create Column Headers
        list.add(new ColumnHeaderModel("Id"));
        list.add(new ColumnHeaderModel("Name"));
        list.add(new ColumnHeaderModel("code"));
        list.add(new ColumnHeaderModel("E"));
        list.add(new ColumnHeaderModel("N"));
        list.add(new ColumnHeaderModel("Ellipsoid_Height"));
        list.add(new ColumnHeaderModel("Projection_Scale_Factor"));
        list.add(new ColumnHeaderModel("Elevation_Scale_Factor"));
        list.add(new ColumnHeaderModel("Combine_Scale_Factor"));
        list.add(new ColumnHeaderModel("Geoid_Height"));//10
        list.add(new ColumnHeaderModel("Orthometric_Height"));
        list.add(new ColumnHeaderModel("Rod_Height"));
        list.add(new ColumnHeaderModel("\u03bb"));
        list.add(new ColumnHeaderModel("\u03c6"));
        list.add(new ColumnHeaderModel("Hrms"));//15
        list.add(new ColumnHeaderModel("Vrms"));
        list.add(new ColumnHeaderModel("HDOP"));
        list.add(new ColumnHeaderModel("PDOP"));
        list.add(new ColumnHeaderModel("Age"));
        list.add(new ColumnHeaderModel("Satellite_Number"));//20
        list.add(new ColumnHeaderModel("Date"));
        list.add(new ColumnHeaderModel("Stat"));
        list.add(new ColumnHeaderModel("Type"));
        list.add(new ColumnHeaderModel("Device_Model"));
        // These three headers must be gated on the same localization value as the EL/NL/ZL cells. That
        // keeps every row as wide as the header list: 24 columns, or 27 with localization.
        if (localization) {
            list.add(new ColumnHeaderModel("EL"));
            list.add(new ColumnHeaderModel("NL"));
            list.add(new ColumnHeaderModel("ZL"));
        }

        return list;
    }

    // Create one row of cells per point, with every column
    private List<List<CellModel>> createCellModelList(List<GisPoint> gisPoints, boolean localization) {
        List<List<CellModel>> list = new ArrayList<>();
        Log.d("tableviewmodel", "createCellModelList: "+gisPoints.size());
        for (int i = 0; i < gisPoints.size(); i++) {
            GisPoint gisPoint = gisPoints.get(i);
            List<CellModel> cellList = new ArrayList<>();
            Log.d("gispoint", "createCellModelList: "+gisPoint);

            // Cell ids join the 1-based column number and the 0-based row index. The Name cell of
            // the third point therefore gets id 2-2, and the Id cell of the first point gets 1-0.
            cellList.add(new CellModel(1 + "-" + i, gisPoint.getId()));
            cellList.add(new CellModel(2 + "-" + i, gisPoint.getName()));
            cellList.add(new CellModel(3 + "-" + i,gisPoint.getCode()));

            // Coordinates and scale factors go through the point's formatted getters. The height
            // columns that follow pass each getter's value straight into the cell.
            cellList.add(new CellModel(4 + "-" + i, gisPoint.getFormattedEasting()));
            cellList.add(new CellModel(5 + "-" + i, gisPoint.getFormattedNorthing()));
            cellList.add(new CellModel(6 + "-" + i, gisPoint.getFormattedAltitude()));
            cellList.add(new CellModel(7 + "-" + i, gisPoint.getFormattedK1()));
            cellList.add(new CellModel(8 + "-" + i, gisPoint.getFormattedK2()));
            cellList.add(new CellModel(9 + "-" + i, gisPoint.getFormattedK3()));
            cellList.add(new CellModel(10 + "-" + i, gisPoint.getGeoid_height()));
            cellList.add(new CellModel(11 + "-" + i, gisPoint.getOrthometric_height()));
            cellList.add(new CellModel(12 + "-" + i, gisPoint.getAntenna_heigth()));

            cellList.add(new CellModel(13 + "-" + i, gisPoint.getFormattedX()));
            cellList.add(new CellModel(14 + "-" + i, gisPoint.getFormattedY()));
            cellList.add(new CellModel(15 + "-" + i, gisPoint.getHrms()));
            cellList.add(new CellModel(16 + "-" + i, gisPoint.getVrms()));
            cellList.add(new CellModel(17 + "-" + i, gisPoint.getHdop()));

            cellList.add(new CellModel(18 + "-" + i, gisPoint.getPdop()));
            cellList.add(new CellModel(19 + "-" + i, gisPoint.getAge()));
            cellList.add(new CellModel(20 + "-" + i, gisPoint.getSatellites()));
            cellList.add(new CellModel(21 + "-" + i, gisPoint.getDate()));
            cellList.add(new CellModel(22 + "-" + i, gisPoint.getStat()));
            cellList.add(new CellModel(23 + "-" + i, gisPoint.getType()));
            cellList.add(new CellModel(24 + "-" + i, gisPoint.getDevice_model()));

            // Like the headers, these cells exist only when localization is true, so row width matches the
            // header count.
            if (localization) {
                cellList.add(new CellModel(25 + "-" + i, gisPoint.EL)); // EL
                cellList.add(new CellModel(26 + "-" + i, gisPoint.NL)); // NL
                cellList.add(new CellModel(27 + "-" + i, gisPoint.ZL)); // ZL
            }

            list.add(cellList);
        }

        return list;
    }

    // Create RowHeaderList numbered from 1
    private List<RowHeaderModel> createRowHeaderList(int size) {
        // One label per point: size 3 gives 1, 2 and 3, and size 0 gives an empty list.
        List<RowHeaderModel> list = new ArrayList<>();

        // Create Row Headers
        for (int i = 0; i < size; i++) {
            list.add(new RowHeaderModel(String.valueOf(i + 1)));
        }

        return list;
    }

    // Create the column headers for the fields selected for this database
    private List<ColumnHeaderModel> createColumnHeaderModelList2(boolean localization, String dbName) {
        // Selections are stored per database, so for a dbName of roads the key is
        // SELECTED_ITEM_STRING_roads. The loaded list stays in dbFieldList for
        // createCellModelList2 to read.
        dbFieldList = Stash.getArrayList("SELECTED_ITEM_STRING_" + dbName, DBField.class);

        // Collect the names of the selected fields
        itemList = new ArrayList<>();
        // A selected field adds its name. An unselected field removes the first earlier copy of
        // that name, if there is one. If a name is listed twice, first selected and then
        // unselected, the column ends up hidden. In the reverse order it ends up shown.
        for (int i = 0; i < dbFieldList.size(); i++) {
            if(dbFieldList.get(i).getSelected())itemList.add(dbFieldList.get(i).getName());
            else itemList.remove(dbFieldList.get(i).getName());
        }

        List<ColumnHeaderModel> list = new ArrayList<>();

        // Create Column Headers
        list.add(new ColumnHeaderModel("Id"));
        // The tests use the stored field names, which can differ from the labels shown; Easting,
        // for example, appears as E. This sequence of tests must mirror the one in
        // createCellModelList2, or headers and cells would shift out of line.
        if (itemList.contains("name")) list.add(new ColumnHeaderModel("Name"));
        if (itemList.contains("code")) list.add(new ColumnHeaderModel("code"));
        if (itemList.contains("Easting")) list.add(new ColumnHeaderModel("E"));
        if (itemList.contains("Northing")) list.add(new ColumnHeaderModel("N"));
        if (itemList.contains("Ellipsoid_Height")) list.add(new ColumnHeaderModel("Ellipsoid_Height"));
        if (itemList.contains("Projection_Scale_Factor")) list.add(new ColumnHeaderModel("Projection_Scale_Factor"));
        if (itemList.contains("Elevation_Scale_Factor")) list.add(new ColumnHeaderModel("Elevation_Scale_Factor"));
        if (itemList.contains("Combine_Scale_Factor")) list.add(new ColumnHeaderModel("Combine_Scale_Factor"));
        if (itemList.contains("Geoid_Height")) list.add(new ColumnHeaderModel("Geoid_Height"));
        if (itemList.contains("Orthometric_Height")) list.add(new ColumnHeaderModel("Orthometric_Height"));
        if (itemList.contains("Rod_Height")) list.add(new ColumnHeaderModel("Rod_Height"));
        if (itemList.contains("Latitude")) list.add(new ColumnHeaderModel("\u03bb"));
        if (itemList.contains("Longitude")) list.add(new ColumnHeaderModel("\u03c6"));
        if (itemList.contains("hrms")) list.add(new ColumnHeaderModel("Hrms"));
        if (itemList.contains("vrms")) list.add(new ColumnHeaderModel("Vrms"));
        if (itemList.contains("hdop")) list.add(new ColumnHeaderModel("HDOP"));
        if (itemList.contains("pdop")) list.add(new ColumnHeaderModel("PDOP"));
        if (itemList.contains("age")) list.add(new ColumnHeaderModel("Age"));
        if (itemList.contains("Satellite_Number")) list.add(new ColumnHeaderModel("Satellite_Number"));
        if (itemList.contains("date")) list.add(new ColumnHeaderModel("Date"));
        if (itemList.contains("stat")) list.add(new ColumnHeaderModel("Stat"));
        if (itemList.contains("type")) list.add(new ColumnHeaderModel("Type"));
        if (itemList.contains("Device_Model")) list.add(new ColumnHeaderModel("Device_Model"));
        // EL, NL and ZL appear only when localization is true and they are selected. With localization false their
        // selection is ignored.
        if (localization) {
            if (itemList.contains("EL")) list.add(new ColumnHeaderModel("EL"));
            if (itemList.contains("NL")) list.add(new ColumnHeaderModel("NL"));
            if (itemList.contains("ZL")) list.add(new ColumnHeaderModel("ZL"));
        }

        return list;
    }

    // Create one row of cells per point, with only the selected columns
    private List<List<CellModel>> createCellModelList2(List<GisPoint> gisPoints, boolean localization) {
        List<List<CellModel>> list = new ArrayList<>();

        // Rebuilds itemList from dbFieldList with the same add and remove rule as the header
        // builder. dbFieldList must already have been loaded by createColumnHeaderModelList2.
        itemList = new ArrayList<>();
        for (int i = 0; i < dbFieldList.size(); i++) {
            if(dbFieldList.get(i).getSelected())itemList.add(dbFieldList.get(i).getName());
            else itemList.remove(dbFieldList.get(i).getName());
        }

        Log.d("tableviewmodel", "createCellModelList: "+gisPoints.size());
        for (int i = 0; i < gisPoints.size(); i++) {
            GisPoint gisPoint = gisPoints.get(i);
            List<CellModel> cellList = new ArrayList<>();
            Log.d("gispoint", "createCellModelList: "+gisPoint);

            // Skipped columns leave gaps in the ids, because each id keeps the column's place in
            // the full table. With name off, the code cell of row 0 sits second in the row yet has
            // id 3-0.
            cellList.add(new CellModel(1 + "-" + i, gisPoint.id));
            if (itemList.contains("name"))cellList.add(new CellModel(2 + "-" + i, gisPoint.name));
            if (itemList.contains("code"))cellList.add(new CellModel(3 + "-" + i,gisPoint.getCode()));
            if (itemList.contains("Easting"))cellList.add(new CellModel(4 + "-" + i, gisPoint.getFormattedEasting()));
            if (itemList.contains("Northing"))cellList.add(new CellModel(5 + "-" + i, gisPoint.getFormattedNorthing()));
            if (itemList.contains("Ellipsoid_Height"))cellList.add(new CellModel(6 + "-" + i, gisPoint.getFormattedAltitude()));
            if (itemList.contains("Projection_Scale_Factor"))cellList.add(new CellModel(7 + "-" + i, gisPoint.getFormattedK1()));
            if (itemList.contains("Elevation_Scale_Factor"))cellList.add(new CellModel(8 + "-" + i, gisPoint.getFormattedK2()));
            if (itemList.contains("Combine_Scale_Factor"))cellList.add(new CellModel(9 + "-" + i, gisPoint.getFormattedK3()));
            if (itemList.contains("Geoid_Height"))cellList.add(new CellModel(10 + "-" + i, gisPoint.getGeoid_height()));
            if (itemList.contains("Orthometric_Height"))cellList.add(new CellModel(11 + "-" + i, gisPoint.getOrthometric_height()));
            if (itemList.contains("Rod_Height"))cellList.add(new CellModel(12 + "-" + i, gisPoint.getAntenna_heigth()));
            if (itemList.contains("Latitude"))cellList.add(new CellModel(13 + "-" + i, gisPoint.getFormattedX()));
            if (itemList.contains("Longitude"))cellList.add(new CellModel(14 + "-" + i, gisPoint.getFormattedY()));
            if (itemList.contains("hrms"))cellList.add(new CellModel(15 + "-" + i, gisPoint.getHrms()));
            if (itemList.contains("vrms"))cellList.add(new CellModel(16 + "-" + i, gisPoint.getVrms()));
            if (itemList.contains("hdop"))cellList.add(new CellModel(17 + "-" + i, gisPoint.getHdop()));
            if (itemList.contains("pdop"))cellList.add(new CellModel(18 + "-" + i, gisPoint.getPdop()));
            if (itemList.contains("age"))cellList.add(new CellModel(19 + "-" + i, gisPoint.getAge()));
            if (itemList.contains("Satellite_Number"))cellList.add(new CellModel(20 + "-" + i, gisPoint.getSatellites()));
            if (itemList.contains("date"))cellList.add(new CellModel(21 + "-" + i, gisPoint.getDate()));
            if (itemList.contains("stat"))cellList.add(new CellModel(22 + "-" + i, gisPoint.getStat()));
            if (itemList.contains("type"))cellList.add(new CellModel(23 + "-" + i, gisPoint.getType()));
            if (itemList.contains("Device_Model"))cellList.add(new CellModel(24 + "-" + i, gisPoint.getDevice_model()));

            // EL, NL and ZL are gated on both localization and selection, matching the header
            // builder. A row's width is therefore 1, plus the selected fields among the 23 ungated
            // ones, plus any of EL, NL and ZL that are selected when localization is true.
            if (localization) {
                if (itemList.contains("EL"))cellList.add(new CellModel(25 + "-" + i, gisPoint.EL)); // EL
                if (itemList.contains("NL"))cellList.add(new CellModel(26 + "-" + i, gisPoint.NL)); // NL
                if (itemList.contains("ZL"))cellList.add(new CellModel(27 + "-" + i, gisPoint.ZL)); // ZL
            }

            list.add(cellList);
        }

        return list;
    }

    // Create RowHeaderList numbered from 1
    private List<RowHeaderModel> createRowHeaderList2(int size) {
        // Numbers rows the same way as createRowHeaderList: one label per point, starting at 1.
        List<RowHeaderModel> list = new ArrayList<>();

        // Create Row Headers
        for (int i = 0; i < size; i++) {
            list.add(new RowHeaderModel(String.valueOf(i + 1)));
        }

        return list;
    }

    /**
     * Null until generateListForTableView2 has run. The held list itself is returned, so a caller
     * that changes it also changes this model's state.
     */
    public List<ColumnHeaderModel> getColumHeaderModeList2() {
        return mColumnHeaderModelList2;
    }

    public List<RowHeaderModel> getRowHeaderModelList2() {
        return mRowHeaderModelList2;
    }

    public List<List<CellModel>> getCellModelList2() {
        return mCellModelList2;
    }


    /**
     * Null until generateListForTableView has run. The same list is handed back on each call until
     * the next generate call replaces it.
     */
    public List<ColumnHeaderModel> getColumHeaderModeList() {
        return mColumnHeaderModelList;
    }

    public List<RowHeaderModel> getRowHeaderModelList() {
        return mRowHeaderModelList;
    }

    public List<List<CellModel>> getCellModelList() {
        return mCellModelList;
    }

    /**
     * Returns 0 for every column, so every cell shares one view type whatever the column holds.
     */
    public int getCellItemViewType(int column) {
        return 0;
    }

    /**
     * Headers and cells are built separately from the same localization flag. Passing one flag keeps them
     * at 24 or 27 columns together.
     */
    public void generateListForTableView(List<GisPoint> data, boolean localization) {
        // Create our columns
        mColumnHeaderModelList = createColumnHeaderModelList(localization);
        // Cells and row headers both come from data, giving one numbered row per point. An empty
        // data list yields the headers with no rows.
        mCellModelList = createCellModelList(data, localization);
        mRowHeaderModelList = createRowHeaderList(data.size());
    }

    public void generateListForTableView2(List<GisPoint> data, boolean localization, String dbName) {
        // Create our columns
        mColumnHeaderModelList2 = createColumnHeaderModelList2(localization, dbName);
        mCellModelList2 = createCellModelList2(data, localization);
        // Row numbering depends only on the point count, not on the selection, so the second table
        // has as many rows as the first would for the same data.
        mRowHeaderModelList2 = createRowHeaderList2(data.size());
        // Logs each row label, one log entry per point, after all three lists are built.
        for(int i = 0; i < mRowHeaderModelList2.size(); i++){
            Log.d("headerlist", "generateListForTableView2: "+mRowHeaderModelList2.get(i).getData());
        }
    }
}
