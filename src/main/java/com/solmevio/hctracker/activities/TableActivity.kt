package com.solmevio.hctracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.solmevio.hctracker.R
import com.solmevio.hctracker.activities.tableview.FilterActivity
import com.solmevio.hctracker.databinding.ActivityTableBinding
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * Points table of one project (intent extra "db", the project database name). The table itself is
 * TableFragment; the toolbar opens the search filter (TableSearchDialogFragment) and the column
 * chooser (FilterActivity).
 */
class TableActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTableBinding
    private var dbName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTableBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.pointListToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        dbName = intent.getStringExtra("db") ?: ""
        supportActionBar?.title = dbName

        TableSearchDialogFragment.setQuery { showTable() }
        if (savedInstanceState == null) showTable()
    }

    /**
     * A new TableFragment reads the stored search filter of the project when it is created, so
     * the table is replaced after the filter changes.
     */
    private fun showTable() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.activity_container, TableFragment.newInstance(dbName))
            .commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_table, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_search_point_list -> {
                val searchDialog = TableSearchDialogFragment()
                searchDialog.setProject(dbName)
                TableSearchDialogFragment.setQuery { showTable() }
                searchDialog.show(supportFragmentManager, TAG)
                return true
            }
            R.id.action_filter_columns -> {
                // FilterActivity stores the chosen columns; the table reloads them on resume.
                val intent = Intent(this, FilterActivity::class.java)
                intent.putExtra("PROJECT_NAME", dbName)
                startActivity(intent)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }
}
