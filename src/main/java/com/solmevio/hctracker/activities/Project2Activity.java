/*
 * Lists the project databases in a spinner and lets the user act on the chosen one: mark it as the
 * default workspace, open its records, or share its file. The spinner is filled from
 * DbHelper.getAllDatabases, and each selection looks up that database's UTM projection zone and
 * shows it. The default choice is kept in shared preferences under "dws" and is reselected each
 * time the spinner is refilled, both at start and after the new-project dialog closes. A floating
 * button, or the FIRST_PROJECT intent extra, opens that dialog. exportCsvContent reads Point rows
 * from a database, converts their coordinates to UTM, writes them with EasyCsv and offers the file
 * to a share chooser.
 */
package com.solmevio.hctracker.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solmevio.hctracker.provider.DbHelper;
import com.solmevio.hctracker.provider.SpatiAtlasDatabase;
import com.solmevio.hctracker.utils.CoordinateConversion;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.ozaydin.serkan.easy_csv.EasyCsv;
import net.ozaydin.serkan.easy_csv.FileCallback;

import org.spatialite.database.SQLiteDatabase;

/**
 * Implements the dialog's close listener so NewProjectDialogFragment can call handleDialogClose,
 * and implements the click listener so one onClick routes all four action buttons.
 */
public class Project2Activity extends AppCompatActivity implements NewProjectDialogFragment.MyDialogCloseListener, View.OnClickListener {


    AppCompatButton setDefaultWorkSpaceBtn;

    Spinner databaseSpinner;
    AppCompatButton showRecordsBtn;
    AppCompatButton exportBtn;
    AppCompatButton exportCsvBtn;

    View actionsView;
    TextView utmText;
    TextView projectionLabel;
    TextView projectLabel;
    TextView datume;
    TextView WGS84;

    /**
     * Names backing the spinner's adapter. It is replaced on every setupProjectsSpinner call, and
     * the default workspace is located by its index in this list.
     */
    List<String> spinnerArray;

    private void initToolbar() {
        Toolbar toolbar = findViewById(net.sharewire.googlemapsclustering.R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, so it is not null here.
        getSupportActionBar().setTitle("Project");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solmevio.hctracker.R.layout.activity_project3);
        initToolbar();

        databaseSpinner = findViewById(com.solmevio.hctracker.R.id.spinner_databases);
        setDefaultWorkSpaceBtn = findViewById(com.solmevio.hctracker.R.id.set_default_workspace);
        showRecordsBtn = findViewById(com.solmevio.hctracker.R.id.show_records);
        exportBtn = findViewById(com.solmevio.hctracker.R.id.export_database);
        exportCsvBtn = findViewById(com.solmevio.hctracker.R.id.export_csv);
        actionsView = findViewById(com.solmevio.hctracker.R.id.segment_action);
        utmText = findViewById(com.solmevio.hctracker.R.id.projection_tv);
        projectLabel = findViewById(com.solmevio.hctracker.R.id.project_label);
        datume = findViewById(com.solmevio.hctracker.R.id.datume);
        WGS84 = findViewById(com.solmevio.hctracker.R.id.WGS84);
        setDefaultWorkSpaceBtn.setOnClickListener(this);
        showRecordsBtn.setOnClickListener(this);
        exportBtn.setOnClickListener(this);
        exportCsvBtn.setOnClickListener(this);
        // Fires for user picks and for the programmatic setSelection in setupProjectsSpinner, so
        // the projection text always follows the current database.
        databaseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String dbname = (String) databaseSpinner.getSelectedItem();
                String projection = DbHelper.getUtmProjectionZone(Project2Activity.this, dbname);
                utmText.setText(projection);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        FloatingActionButton fab = findViewById(com.solmevio.hctracker.R.id.fab);
        fab.setOnClickListener(view -> showNewProjectDialog());
        // Fills the spinner and preselects the default workspace if one is stored.
        setupProjectsSpinner();

        // The spinner is already set up, possibly empty, when the dialog opens here on start.
        if (getIntent().getBooleanExtra("FIRST_PROJECT", false)) {
            showNewProjectDialog();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.solmevio.hctracker.R.menu.menu_projects, menu);
        return true;
    }

    private void showNewProjectDialog() {
        FragmentManager fm = getSupportFragmentManager();
        NewProjectDialogFragment alertDialog = new NewProjectDialogFragment();
        alertDialog.show(fm, "fragment_alert");
    }

    /**
     * Returns true when no database exists. In that case the adapter is cleared and detached, so
     * getSelectedItem later returns null. Then the stored default is looked up. For example, with
     * [a.db, b.db] and default b.db, indexOf gives 1 and b.db is selected. A default that is no
     * longer listed gives -1, and the selection is left unchanged.
     */
    private boolean setupProjectsSpinner() {
        boolean empty = false;
        spinnerArray = DbHelper.getAllDatabases(Project2Activity.this);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                Project2Activity.this, android.R.layout.simple_spinner_item, spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        databaseSpinner.setAdapter(spinnerArrayAdapter);

        Log.d("ProjectActivity", "No spinnerArray siz = " + spinnerArray.size());
        if (spinnerArray.isEmpty()) {
            empty = true;
            spinnerArrayAdapter.clear();
            spinnerArrayAdapter.notifyDataSetChanged();
            databaseSpinner.setAdapter(null);
        }

        // getDefaultDatabase reads the preferences again on each call, once for the null check and
        // once for the lookup.
        if (getDefaultDatabase() != null) {
            int position = spinnerArray.indexOf(getDefaultDatabase());
            if (position >= 0) databaseSpinner.setSelection(position);
        }
        return empty;
    }

    @Override
    public void handleDialogClose(DialogInterface dialog) {
        // Refilled so that a project just created is listed too.
        boolean noDbs = setupProjectsSpinner();

    }

    /**
     * apply writes in the background, so the toast appears before the write is certain to be
     * stored. With an empty spinner the name is null, and putString with null removes the key.
     */
    private void setDefaultDatabase(String name) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putString("dws", name).apply();
        Toast.makeText(Project2Activity.this, "Done!", Toast.LENGTH_SHORT).show();
    }

    private String getDefaultDatabase() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("dws", null);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case com.solmevio.hctracker.R.id.set_default_workspace: {
                setDefaultDatabase((String) (databaseSpinner.getSelectedItem()));
            }
            break;
            case com.solmevio.hctracker.R.id.export_database: {
                String dbname = (String) databaseSpinner.getSelectedItem();
                // The name is null when the spinner has no adapter. getDatabasePath resolves the
                // name inside the app's database directory.
                if (dbname != null) shareSpatialiteDatabase(getDatabasePath(dbname));
            }
            break;
            case com.solmevio.hctracker.R.id.export_csv: {
                showExportDialog("my db");
            }
            break;
            case com.solmevio.hctracker.R.id.show_records: {
                // dbname is null with an empty spinner and is passed on unchanged as the "db"
                // extra.
                String dbname = (String) databaseSpinner.getSelectedItem();
                Intent intent = new Intent(this, TableActivity.class);
                intent.putExtra("db", dbname);
                startActivity(intent);
            }
            break;

        }
    }

    /**
     * Shares the file as a content URI from FileProvider instead of a raw path. The generic binary
     * type lets any receiving app accept it.
     */
    private void shareSpatialiteDatabase(File dbFile) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("application/octet-stream");
        // The authority "com.solmevio.hctracker" has to match the FileProvider declared in the
        // manifest, or getUriForFile throws.
        Uri backupDB = FileProvider.getUriForFile(
                Project2Activity.this,
                "com.solmevio.hctracker",
                dbFile);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, backupDB);
        startActivity(Intent.createChooser(sharingIntent, "Backup via:"));
    }

    /**
     * Opens the database by its file name, reads every Point row, and converts each point's
     * coordinates to UTM easting and northing. The rows are joined as comma-separated text and
     * handed to EasyCsv, whose success callback offers the file through a share chooser.
     */
    private void exportCsvContent(File dbFile) {
        EasyCsv easyCsv = new EasyCsv(Project2Activity.this);

        SpatiAtlasDatabase dbManager = new SpatiAtlasDatabase(this, dbFile.getName());

        SQLiteDatabase db = dbManager.getReadableDatabase();
        List<String> records = new ArrayList<>();
        // X() and Y() are SpatiaLite functions that return the point geometry's longitude and
        // latitude. The cursor indices 0 to 12 below depend on this exact column order.
        String selectQuery = "SELECT  \"id\", \"name\", \"code\", X(geometry) as X, Y(geometry) as Y, \"height\", \"antenna_height\", \"hrms\", \"vrms\", \"hdop\", \"vdop\", \"satellite_number\", \"date\" FROM \"Point\"";
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.d("MyApp", "cnt: " + cursor.getCount());
        CoordinateConversion coordinateConversion = new CoordinateConversion();
        String id, name, code, height, antennaHeight, hrms, vrms, hdop, vdop, satCount, date;
        double x, y;
        List<String> header = new ArrayList<>();
        header.add("p, e, n, alt, code, hrms, vrms, hdop, pdop, time-");
        // looping through all rows and adding to list
        List<String> rows = new ArrayList<>();
        // moveToFirst is false for an empty table, which leaves rows empty while the header is
        // still written.
        if (cursor.moveToFirst()) {
            do {
                id = cursor.getString(0);
                name = cursor.getString(1);
                code = cursor.getString(2);
                x = cursor.getDouble(3);
                y = cursor.getDouble(4);
                height = cursor.getString(5);
                antennaHeight = cursor.getString(6);
                hrms = cursor.getString(7);
                vrms = cursor.getString(8);
                hdop = cursor.getString(9);
                vdop = cursor.getString(10);
                satCount = cursor.getString(11);
                date = cursor.getString(12);
                // Always keeps three decimals, so 512345.6789 becomes "512345.679" and 7 becomes
                // "7.000".
                DecimalFormat df = new DecimalFormat("######0.000");
                // latLon2UTM takes latitude first, so Y is passed before X.
                CoordinateConversion.UTM utm = coordinateConversion.latLon2UTM(y, x);
                // The row order is name, easting, northing, height, code, hrms, vrms, hdop, vdop
                // and date, with "-" appended after the date. The header is one string holding its
                // own commas.
                String row = (name + "," + df.format(utm.getEasting()) + "," + df.format(utm.getNorthing()) + "," + height + "," + code + "," + hrms + "," + vrms + "," + hdop + "," + vdop + "," + date + "-");
                rows.add(row);
            } while (cursor.moveToNext());
        }

        // All rows are already in memory, so the database can be closed before the file is
        // written.
        db.close();
        String filePath = getApplicationContext().getFilesDir() + "files/" + dbFile.getName() + ".csv";
        Log.d("Project", "file name = " + filePath);
        // onSuccess shares a file it locates itself, named after the database with ".csv" at the
        // external storage root, rather than the File it receives.
        easyCsv.createCsvFile(dbFile.getName(), header, rows, 1, new FileCallback() {
            @Override
            public void onSuccess(File file) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("application/octet-stream");
                Uri backupDB = FileProvider.getUriForFile(
                        Project2Activity.this,
                        "com.solmevio.hctracker",
                        new File(Environment.getExternalStorageDirectory() + File.separator + dbFile.getName() + ".csv"));
                sharingIntent.putExtra(Intent.EXTRA_STREAM, backupDB);
                startActivity(Intent.createChooser(sharingIntent, "Backup via:"));
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    private void showExportDialog(String dbName) {
    }

}
