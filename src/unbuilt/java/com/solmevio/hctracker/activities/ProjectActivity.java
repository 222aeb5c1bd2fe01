/*
 * Lists the app's project databases in a spinner and runs actions on the chosen one: making it the
 * default workspace, opening its records or markers, deleting it, and importing points from CSV or
 * TXT files. The spinner is rebuilt from DbHelper in onResume, after the new-project dialog closes
 * and after a delete, and the default workspace name is kept in shared preferences under "dws". An
 * import starts at a button that records importFormatId. A mode dialog, shown only when the
 * default database has localization enabled, then yields "LOCAL" or "UTM" and leads to the format
 * step. showFileChooserDialog stores the format id in csv_format_id and starts an AsyncTask that
 * parses the file in the background and adds the points to the default database, not to the
 * spinner's selection.
 */
package com.solmevio.hctracker.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solmevio.hctracker.App;
import com.solmevio.hctracker.Point;
import com.solmevio.hctracker.R;
import com.solmevio.hctracker.activities.ui.sync.SyncActivity;
import com.solmevio.hctracker.export.ExportUtils;
import com.solmevio.hctracker.fragments.ImportModeDialogFragment;
import com.solmevio.hctracker.gnssutils.Localization;
import com.solmevio.hctracker.importer.CSV.CsvImporter;
import com.solmevio.hctracker.importer.TXT.TxtImporter;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.provider.SpatiAtlasDatabase;
import com.solmevio.hctracker.utils.CoordinateConversion;
import com.solmevio.hctracker.utils.Utils;
import com.obsez.android.lib.filechooser.ChooserDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.ozaydin.serkan.easy_csv.EasyCsv;
import net.ozaydin.serkan.easy_csv.FileCallback;

import org.spatialite.database.SQLiteDatabase;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * Serves as its own listener three ways: the new-project dialog's close refreshes the spinner,
 * onClick dispatches every button by view id, and the import mode dialog reports its choice back
 * through onImportModeSourceSelected.
 */
public class ProjectActivity extends AppCompatActivity implements NewProjectDialogFragment.MyDialogCloseListener, View.OnClickListener, ImportModeDialogFragment.ImportModeDialogListener {


    Spinner database_spinner;
    AppCompatButton setDefaultWorkSpaceBtn, showRecordsBtn, exportCsvBtn, importCsvBtn, importTxtBtn, showMarkersBtn, syncBtn, localizationBtn;
    View actionsView;
    TextView utmText;
    FloatingActionButton delete_project;
    /**
     * Database names from DbHelper.getAllDatabases, replaced on every setupProjectsSpinner call;
     * its indexOf locates the default workspace in the spinner.
     */
    List<String> spinnerArray;
    /**
     * R.id of the last import button pressed, kept because the mode dialog answers later through a
     * callback; while it is still 0 it matches neither branch in onImportModeSourceSelected, so
     * nothing opens.
     */
    private int importFormatId = 0;
    /**
     * Request code shared by both permission requests; EasyPermissions re-invokes the method
     * annotated with this code, runExportDialog, once the permission is granted.
     */
    private static final int RC_STORAGE_PERM = 122;
    /**
     * Menu item id of the chosen column layout (P,E,N / P,E,N,Z / P,E,N,Z,D) for both CSV and TXT
     * imports, written before a task starts and read inside doInBackground.
     */
    int csv_format_id = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Projects");
        }

        database_spinner = findViewById(R.id.spinner_databases);
        setDefaultWorkSpaceBtn = findViewById(R.id.set_default_workspace);
        showRecordsBtn = findViewById(R.id.show_records);
        exportCsvBtn = findViewById(R.id.export_csv);
        importCsvBtn = findViewById(R.id.import_csv);
        importTxtBtn = findViewById(R.id.import_txt);
        actionsView = findViewById(R.id.segment_action);
        utmText = findViewById(R.id.projection_tv);
        delete_project = findViewById(R.id.delete_project);
        showMarkersBtn = findViewById(R.id.show_markers);
        localizationBtn = findViewById(R.id.btn_localization);
        syncBtn = findViewById(R.id.btn_sync);

        setDefaultWorkSpaceBtn.setOnClickListener(this);
        showRecordsBtn.setOnClickListener(this);
        importCsvBtn.setOnClickListener(this);
        importTxtBtn.setOnClickListener(this);
        exportCsvBtn.setOnClickListener(this);
        delete_project.setOnClickListener(this);
        showMarkersBtn.setOnClickListener(this);
        localizationBtn.setOnClickListener(this);
        syncBtn.setOnClickListener(this);

        // The sync button is made visible only when the rover serial number is both non-null and
        // non-empty; otherwise its visibility is left as the layout sets it.
        if (App.deviceStatus.roverInfo.getSerialNo() != null) {
            if (!App.deviceStatus.roverInfo.getSerialNo().isEmpty()) {
                syncBtn.setVisibility(View.VISIBLE);
            }
        }

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(view -> showNewProjectDialog());

        // Shows the UTM projection zone of whichever database is selected, so the text also
        // follows the selections made while setupProjectsSpinner installs a new adapter.
        database_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String db = (String) database_spinner.getSelectedItem();
                String projZone = DbHelper.getUtmProjectionZone(ProjectActivity.this, db);

                utmText.setText(projZone);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        YoYo.with(Techniques.ZoomIn).duration(700).playOn(findViewById(R.id.fab));
        YoYo.with(Techniques.ZoomIn).duration(700).playOn(findViewById(R.id.delete_project));

        // A caller can pass FIRST_PROJECT=true to open the new-project dialog as soon as the
        // screen is created.
        boolean show_new_project_ask = getIntent().getBooleanExtra("FIRST_PROJECT", false);
        if (show_new_project_ask) showNewProjectDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here picks up databases created or deleted while another screen was in front.
        setupProjectsSpinner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_projects, menu);
        return true;
    }


    private void showNewProjectDialog() {
        FragmentManager fm = getSupportFragmentManager();
        NewProjectDialogFragment alertDialog = new NewProjectDialogFragment();
        alertDialog.show(fm, "fragment_alert");
    }

    /**
     * With an empty list the adapter is cleared and detached, so getSelectedItem returns null
     * afterwards; actionsView is only ever made visible here, never hidden. With a list such as
     * [a, b] and a default of "b", indexOf gives 1 and b is selected. A default of "" or a name
     * not in the list gives -1, and the selection stays where the adapter put it.
     */
    private void setupProjectsSpinner() {
        spinnerArray = DbHelper.getAllDatabases(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        database_spinner.setAdapter(adapter);
        Log.d("ProjectActivity", "No spinnerArray siz = " + spinnerArray.size());
        if (spinnerArray.isEmpty()) {
            adapter.clear();
            adapter.notifyDataSetChanged();
            database_spinner.setAdapter(null);
        } else {
            actionsView.setVisibility(View.VISIBLE);
        }

        // Reads the stored default before touching the selection, because getDefaultDatabase
        // returns null when no default was ever stored.
        if (getDefaultDatabase() != null) {
            int pos = spinnerArray.indexOf(getDefaultDatabase());
            if (pos >= 0) database_spinner.setSelection(pos);
        }
    }

    @Override
    public void handleDialogClose(DialogInterface dialog) {
        setupProjectsSpinner();
    }

    /**
     * Stores the name under "dws" and removes the per-workspace point name, antenna height,
     * antenna duration and default code entries, so those values are not reused under the new
     * workspace. A null name, as from an empty spinner, removes "dws", since putString with null
     * acts as remove. Each edit is applied on its own.
     */
    private void setDefaultDatabase(String dbname) {
        PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit().putString("dws", dbname).apply();
        PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit().remove("RTK_POINT_NAME").apply();
        PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit().remove("AUTO_COLLECT_POINT_NAME").apply();
        PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit().remove("RTK_ANTENNA_HEIGHT").apply();
        PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit().remove("RTK_ANTENNA_DURATION").apply();
        PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit().remove("DEFAULT_CODE").apply();
        Toast.makeText(this, "Done!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns null until a default has been stored; after the default project is deleted it
     * returns "".
     */
    private String getDefaultDatabase() {
        return PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("dws", null);
    }


    /**
     * Most branches pass spinner.getSelectedItem() on unchecked, which is null when no project
     * exists; only the delete branch checks for null first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_default_workspace:
                setDefaultDatabase((String) database_spinner.getSelectedItem());
                break;
            case R.id.show_records:
                // TableActivity and ClusteringDemoActivity both receive the selected database name
                // under the extra key "db".
                String db = (String) database_spinner.getSelectedItem();
                Intent in = new Intent(this, TableActivity.class);
                in.putExtra("db", db);
                startActivity(in);
                break;
            case R.id.export_csv:
                runExportDialog();
                break;
            case R.id.import_csv:
                // The import type is remembered here because the mode dialog answers
                // asynchronously and onImportModeSourceSelected needs to know which format step to
                // open.
                importFormatId = R.id.import_csv;
                showCSVImportModeDialog();
                break;
            case R.id.import_txt:
                importFormatId = R.id.import_txt;
                showTXTImportModeDialog();
                break;
            case R.id.delete_project:
                if (database_spinner.getSelectedItem() != null)
                    showDeleteDialoge(database_spinner.getSelectedItem().toString());
                break;
            case R.id.show_markers:
                String dbb = (String) database_spinner.getSelectedItem();
                Intent ind = new Intent(this, ClusteringDemoActivity.class);
                ind.putExtra("db", dbb);
                startActivity(ind);
                break;
            case R.id.btn_sync:
                startActivity(new Intent(this, SyncActivity.class));
                break;
            case R.id.btn_localization:
                startActivity(new Intent(this, LocalizationActivity.class));
                break;
        }
    }

    /**
     * Yes deletes the selected project and then rebuilds the spinner so the removed name
     * disappears; No only closes the dialog.
     */
    private void showDeleteDialoge(String pName) {

        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Delete Project").setMessage("Are you sure to delete " + pName + "?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteProject();
                setupProjectsSpinner();
            }
        }).setNegativeButton("No", null).show();

    }

    /**
     * Checks the localization settings of the default workspace, whatever project is selected in
     * the spinner.
     */
    private boolean isLocalizationEnabled() {
        Localization l = DbHelper.getLocalizationParameters(this, DbHelper.getDefaultDatabase(this));
        return l.isEnabled();
    }


    /**
     * Reads every row of the Point table from the database named by file.getName(). Each stored
     * X/Y is converted to UTM easting and northing in pName's projection zone, and the rows are
     * collected as comma-separated lines. When the default workspace has localization enabled, two
     * extra columns hold the local E and N computed from that UTM point. EasyCsv then writes the
     * file, and its success callback copies it into the export directory.
     */
    private void exportCsvContent(File file, String pName) {
        EasyCsv easyCsv = new EasyCsv(this);
        String projectionZone = DbHelper.getUtmProjectionZone(this, pName);
        SpatiAtlasDatabase mainDb = new SpatiAtlasDatabase(this, file.getName());
        SQLiteDatabase database = mainDb.getReadableDatabase();
        // Localization comes from the default workspace, while the points come from the database
        // given by the file name; the two may differ.
        boolean isLocalized = isLocalizationEnabled();
        Localization l = null;
        if (isLocalized) {
            l = DbHelper.getLocalizationParameters(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()));
        }
        List<String[]> allData = new ArrayList();
        // query all points from table
        String STsql = "SELECT  \"id\", \"name\", \"code\", X(geometry) as X, Y(geometry) as Y, \"altitude\", \"antenna_height\", \"hrms\", \"pdop\", \"hdop\", \"prms\", \"satellite_number\", \"date\", \"stat\",  \"type\" FROM \"Point\"";
        Cursor cursor = database.rawQuery(STsql, null);
        Log.d("MyApp", "cnt: " + (cursor.getCount()));
        CoordinateConversion coordinateConversion = new CoordinateConversion();

        List<String> header = new ArrayList<>();
        // Header and rows each end in "$" to match the line separator set on EasyCsv here; the
        // header has 12 columns, or 14 with EL,NL when localized.
        easyCsv.setSeperatorLine("$");
        if (isLocalized)
            header.add("P,E,N,ALT,CODE,HRMS,PDOP,HDOP,VRMS,TIME,STAT,TYPE,EL,NL$");
        else
            header.add("P,E,N,ALT,CODE,HRMS,PDOP,HDOP,VRMS,TIME,STAT,TYPE$");
        List<String> rows = new ArrayList<>();
        // list all points
        if (cursor.moveToFirst()) {
            do {
                String id = cursor.getString(0);
                String pName_ = cursor.getString(1);
                String code = cursor.getString(2);
                double lon = cursor.getDouble(3);
                double lat = cursor.getDouble(4);
                String alt = cursor.getString(5);
                String hight = cursor.getString(6);
                String hrms = cursor.getString(7);
                String pdop = cursor.getString(8);
                String hdop = cursor.getString(9);
                String prms = cursor.getString(10);
                String satnum = cursor.getString(11);
                String date = cursor.getString(12);
                String stat = cursor.getString(13);
                String type = cursor.getString(14);

                // Column mapping in the row: P is the name column, E and N come from the UTM
                // conversion, VRMS carries the prms column and TIME carries the date column. A
                // localized row appends the local E and N computed from the same easting and
                // northing.
                CoordinateConversion.UTM utm = DbHelper.getUtmPoint(getApplicationContext(), pName, lon, lat, projectionZone);
                if (isLocalized && l != null) {
                    Localization.LOCALAIZED_UTM localPt = l.computeUtmToLocal(utm.getEasting(), utm.getNorthing());
                    rows.add(pName_ + "," + utm.getEasting() + "," + utm.getNorthing() + "," + alt + "," + code + "," + hrms + "," + pdop + "," + hdop + "," + prms + "," + date + "," + stat + "," + type + "," + localPt.getE() + "," + localPt.getN() + "$");
                } else rows.add(pName_ + "," + utm.getEasting() + "," + utm.getNorthing() + "," + alt + "," + code + "," + hrms + "," + pdop + "," + hdop + "," + prms + "," + date + "," + stat + "," + type + "$");
            } while (cursor.moveToNext());
        }
        // The database is closed only after the loop has copied every row into memory, since the
        // cursor reads from it.
        database.close();

        String fname = getApplicationContext().getFilesDir() + "files/" + file.getName() + ".csv";
        Log.d("Project", "file name = " + fname);
        easyCsv.createCsvFile(file.getName(), header, rows, 1, new FileCallback() {
            @Override
            public void onSuccess(File file) {
                // Two extensions are stripped to build the export folder name: a file named
                // proj.sqlite.csv gives proj.sqlite, then proj. The name needs at least two dots;
                // with fewer, lastIndexOf returns -1 and substring throws.
                String fname = file.getName().substring(0, file.getName().lastIndexOf('.'));
                String fname_ = fname.substring(0, fname.lastIndexOf('.'));
                Log.d("fnameee", fname_);
                String path = ExportUtils.getExportDirPath(getApplicationContext(), fname_, "EXTERNAL_STORAGE");
                File dirFile = new File(path);
                try {
                    // A failed copy is only printed; the caller is not told.
                    Utils.exportFile(file, dirFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String exception) {
            }
        });
    }

    /**
     * Removes the database file for the selected name from the app's database directory. If it was
     * the default, the default name is then overwritten.
     */
    private void deleteProject() {
        String ds = (String) database_spinner.getSelectedItem();
        File db = getApplicationContext().getDatabasePath(ds);
        Timber.v("file to delete=" + db.toString());
        db.delete();
        // When the deleted project is the default, the default is overwritten with an empty name
        // instead of removed, so getDefaultDatabase no longer returns null afterwards.
        if (ds != null && ds.equals(getDefaultDatabase())) setDefaultDatabase("");
    }

    /**
     * The LOCAL/UTM choice is offered only when the default workspace has localization enabled;
     * otherwise the CSV format step opens directly in UTM mode. The dialog reports back through
     * onImportModeSourceSelected because this activity is its listener.
     */
    private void showCSVImportModeDialog() {
        if (DbHelper.getLocalizationParameters(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext())).isEnabled()) {
            FragmentManager fm = getSupportFragmentManager();
            ImportModeDialogFragment alertDialog = ImportModeDialogFragment.newInstance("");
            alertDialog.setSelectionListener(this);
            alertDialog.show(fm, "fragment_alert");
        } else showCSVFormatDialog("UTM");
    }

    /**
     * Same branching as the CSV path, leading to the TXT format step instead.
     */
    private void showTXTImportModeDialog() {
        if (DbHelper.getLocalizationParameters(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext())).isEnabled()) {
            FragmentManager fm = getSupportFragmentManager();
            ImportModeDialogFragment alertDialog = ImportModeDialogFragment.newInstance("");
            alertDialog.setSelectionListener(this);
            alertDialog.show(fm, "fragment_alert");
        } else showTxtFormatDialog("UTM");
    }

    /**
     * type picks the icon, title and extension filter; any type other than "csv" or "txt" keeps
     * the CSV icon and title. The chooser opens in a fixed folder under the external storage root.
     * The chosen path and the mode go to the matching task as args[0] and args[1], and format_id
     * is stored first because the task reads csv_format_id on its background thread.
     */
    private void showFileChooserDialog(int format_id, final String type, final String mode) {
        int icon_id = R.drawable.ic_csv_vector;
        int msg_id = R.string.title_choose_csv_file;
        csv_format_id = format_id;
        switch (type) {
            case "csv":
                icon_id = R.drawable.ic_csv_vector;
                msg_id = R.string.title_choose_csv_file;
                break;
            case "txt":
                icon_id = R.drawable.ic_txt_vector;
                msg_id = R.string.title_choose_txt_file;
                break;
        }

        String startFile = Environment.getExternalStorageDirectory() + File.separator + "Hiro" + File.separator;
        new ChooserDialog(this)
                .withFilter(false, false, new String[]{type})
                .withStartFile(startFile)
                .withIcon(icon_id)
                .withResources(msg_id, R.string.title_choose, R.string.dialog_cancel)
                // to handle the result(s)
                .withChosenListener(new ChooserDialog.Result() {

                    @Override
                    public void onChoosePath(String path, File pathFile) {
                        String[] args = new String[]{path, mode};
                        switch (type) {
                            case "csv":
                                CsvImportTask csvi = new CsvImportTask();
                                csvi.execute(args);
                                break;
                            case "txt":
                                TxtImportTask txti = new TxtImportTask();
                                txti.execute(args);
                                break;
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Without WRITE_EXTERNAL_STORAGE it requests the permission and returns. Once the user grants
     * it, EasyPermissions calls this method again through the RC_STORAGE_PERM annotation.
     */
    @AfterPermissionGranted(RC_STORAGE_PERM)
    private void runExportDialog() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, "dfdfddfdfdf", RC_STORAGE_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
    }

    /**
     * Routes by the button recorded in importFormatId. The strings "LOCAL" and "UTM" must match
     * exactly what the import tasks compare against.
     */
    @Override
    public void onImportModeSourceSelected(ImportModeDialogFragment.IMPORT_MODE_TYPE type) {
        switch (type) {
            case IMPORT_MODE_LOCAL:
                if (importFormatId == R.id.import_csv) showCSVFormatDialog("LOCAL");
                if (importFormatId == R.id.import_txt) showTxtFormatDialog("LOCAL");
                break;
            case IMPORT_MODE_UTM:
                if (importFormatId == R.id.import_csv) showCSVFormatDialog("UTM");
                if (importFormatId == R.id.import_txt) showTxtFormatDialog("UTM");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * With the permission, the export runs on the calling thread and the toast appears without
     * waiting for the file callback's copy. Without it, the request uses RC_STORAGE_PERM, so
     * granting re-invokes runExportDialog rather than this method.
     */
    private void exportCSVTask(String dbName, String path) {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File f = new File(path);
            exportCsvContent(f, dbName);
            Toast.makeText(this, "Saved to External folder \"Hiro\"", Toast.LENGTH_SHORT).show();
            return;
        }
        EasyPermissions.requestPermissions(this, "please enable the permission", RC_STORAGE_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The input is numeric with a default of 500, and an empty entry does nothing. The 1 ~ 1000
     * range in the prompt is not checked, so for example "5000" is passed on, and a digit string
     * too long for an int makes Integer.valueOf throw. Both the database and its projection zone
     * come from the default workspace.
     */
    private void showDxfScaleDialog() {
        MaterialDialog materialDialog = new MaterialDialog.Builder(this).title("DXF scale").content("please enter scale (1 ~ 1000)").inputType(InputType.TYPE_CLASS_NUMBER).input("500", "500", (dialog, input) -> {
            if (!input.toString().isEmpty()) {
                DbHelper.exportDXF(this, DbHelper.getDefaultDatabase(getApplicationContext()), DbHelper.getUtmProjectionZone(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext())), Integer.valueOf(input.toString()), "EXTERNAL_STORAGE");
                Toast.makeText(this, "Saved to External folder \"Hiro\"", Toast.LENGTH_SHORT).show();
            }
        }).show();
    }

    private void showCSVFormatDialog(String mode) {
    }

    private void showTxtFormatDialog(String mode) {
    }


    /**
     * Parses a TXT file with the reader chosen by csv_format_id. If the id matches no layout or
     * the reader throws, the list stays null and an error toast is shown. A parsed list is added
     * to the default workspace as "Imported" in UTM mode. In LOCAL mode it is first converted to
     * UTM with the default workspace's localization and added as "Imported Local". Any other mode
     * adds nothing and shows no toast.
     */
    class TxtImportTask extends AsyncTask<String, Void, Void> {
        /**
         * Built as the task is constructed, which happens in the chooser callback, so the dialog
         * belongs to this activity.
         */
        ProgressDialog pd = new ProgressDialog(ProjectActivity.this);
        String mode = "";

        @Override
        protected Void doInBackground(String... strings) {
            String path = strings[0];
            mode = strings[1];
            List<Point> list = null;
            try {
                switch (csv_format_id) {
                    case R.id.action_import_txt_P_E_N:
                        list = TxtImporter.readWithTxtBeanReader_PEN(getApplicationContext(), path);
                        break;
                    case R.id.action_import_txt_P_E_N_Z:
                        list = TxtImporter.readWithTxtBeanReader_PENZ(getApplicationContext(), path);
                        break;
                    case R.id.action_import_txt_P_E_N_Z_D:
                        list = TxtImporter.readWithTxtBeanReader_PENZD(getApplicationContext(), path);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (list != null) {
                Timber.v("mode = " + mode);
                if (mode.equals("UTM"))
                    DbHelper.AddPointsList(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()), list, "Imported");
                if (mode.equals("LOCAL"))
                    DbHelper.AddPointsList(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()),
                            DbHelper.getLocalizationParameters(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext())).convertLocalToUTM(list), "Imported Local");
            } else {
                // A toast must be shown from the main thread, so doInBackground posts it through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "import format error!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("Importing ...");
            pd.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.hide();
            pd.dismiss();
        }
    }

    /**
     * Same flow as TxtImportTask, but with the CSV readers for the P,E,N, P,E,N,Z and P,E,N,Z,D
     * layouts. It shares csv_format_id, the null-list error toast and the "UTM"/"LOCAL" handling.
     */
    class CsvImportTask extends AsyncTask<String, Void, Void> {
        ProgressDialog pd = new ProgressDialog(ProjectActivity.this);
        String mode = "";

        @Override
        protected Void doInBackground(String... strings) {
            String path = strings[0];
            mode = strings[1];
            List<Point> list = null;
            try {
                switch (csv_format_id) {
                    case R.id.action_import_csv_P_E_N:
                        list = CsvImporter.readWithCsvBeanReader_PEN(getApplicationContext(), path);
                        break;
                    case R.id.action_import_csv_P_E_N_Z:
                        list = CsvImporter.readWithCsvBeanReader_PENZ(getApplicationContext(), path);
                        break;

                    case R.id.action_import_csv_P_E_N_Z_D:
                        list = CsvImporter.readWithCsvBeanReader_PENZD(getApplicationContext(), path);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null list means the format id matched no case or the reader threw; in that case no
            // points are written.
            if (list != null) {
                Timber.v("mode = " + mode);
                if (mode.equals("UTM"))
                    DbHelper.AddPointsList(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()), list, "Imported");
                // LOCAL points are converted to UTM with the default workspace's localization
                // parameters before being stored.
                if (mode.equals("LOCAL"))
                    DbHelper.AddPointsList(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext()),
                            DbHelper.getLocalizationParameters(getApplicationContext(), DbHelper.getDefaultDatabase(getApplicationContext())).convertLocalToUTM(list), "Imported Local");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "import format error!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setMessage("Importing ...");
            pd.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.hide();
            pd.dismiss();
        }
    }

}
