/*
 * Collects a new code's name, description, group and color from a form, builds a CodeModel, passes
 * it to JsonFileManager.addCode, and returns it with the resulting CodeListModel to the launching
 * screen. onCreate first reads the code type and template name from the launching intent. It then
 * maps the template name to a code-list file name before any listener can run. The color dialog
 * writes hexColor and selectedColor, which the add button reads later. Only a non-empty code name
 * saves and finishes; the Up button leaves without setting a result.
 */
package com.solmevio.hctracker.activities.ui.codelist

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.solmevio.hctracker.R
import com.solmevio.hctracker.databinding.ActivityAddCodeBinding
import com.larswerkman.holocolorpicker.ColorPicker
import com.larswerkman.holocolorpicker.SVBar
import com.larswerkman.holocolorpicker.SaturationBar
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class AddCodeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddCodeBinding
    private lateinit var codeModel: CodeModel
    private lateinit var codeListModel: CodeListModel
    private lateinit var name: String
    private lateinit var tempName: String
    private lateinit var codeType: String

    private lateinit var jsonFileManager: JsonFileManager
    private lateinit var hexColor: String
    private var iconId: Int = 0
    private var type: Int = 0
    private lateinit var saturationBar: SaturationBar
    private lateinit var svBar: SVBar
    private lateinit var tempNameHashMap: HashMap<String, String>
    private var codeName = ""
    private var codeDesc = ""
    private var group = ""
    /**
     * Color saved when no pick is ever confirmed in the dialog, kept as #RRGGBB text like every
     * value written later.
     */
    private var selectedColor = "#607D8B"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.addCodeToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        // The launching intent must carry extras with CODE_TYPE and TEMPLATE_NAME strings;
        // otherwise these !! calls throw NullPointerException.
        val intent = intent.extras!!

        codeType = intent.getString(CODE_TYPE)!!
        tempName = intent.getString(TEMPLATE_NAME)!!

        binding.addCodeTypeValue.text = codeType

        jsonFileManager = JsonFileManager(this)
        tempNameHashMap = jsonFileManager.tempNameToFileName()
        // File name of the code list that belongs to the chosen template
        name = tempNameHashMap[tempName].toString()
        // hexColor stays empty until OK is pressed in the color dialog, and the picker listeners
        // test for that.
        hexColor = ""

        binding.addCodeStyleColor.setOnClickListener {
            val dialogView = layoutInflater.inflate(R.layout.color_picker_dialog, null)
            val colorPicker = dialogView.findViewById<ColorPicker>(R.id.colorPicker)
            svBar = dialogView.findViewById(R.id.svbar)
            saturationBar = dialogView.findViewById(R.id.saturationbar)
            colorPicker.addSVBar(svBar)
            colorPicker.addSaturationBar(saturationBar)
            // On OK, the 0xFFFFFF mask drops the alpha byte before formatting, so 0xFF607D8B
            // becomes "#607D8B". The unmasked color tints the style button.
            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Pick Color")
                .setView(dialogView)
                .setPositiveButton(
                    "OK"
                ) { _, _ ->
                    hexColor = String.format(
                        "#%06X",
                        0xFFFFFF and colorPicker.color
                    )
                    binding.addCodeStyleColor.setColorFilter(
                        colorPicker.color,
                        PorterDuff.Mode.SRC_ATOP
                    )
                    selectedColor  = hexColor
                    Log.d("colorpicker", hexColor)
                }
                .setNegativeButton("CANCEL", null)
                .create()
            builder.show()

            // The bar listeners are attached after show(), and each saturation change recolors its
            // bar from the picker's current color.
            saturationBar.setOnSaturationChangedListener {
                colorPicker.changeSaturationBarColor(colorPicker.color)
            }

            colorPicker.changeOpacityBarColor(colorPicker.color)
            colorPicker.changeValueBarColor(colorPicker.color)
            colorPicker.oldCenterColor = colorPicker.color

            colorPicker.setOnColorSelectedListener {
                // selectedColor takes the hex last confirmed with OK, not the picker's live color,
                // so nothing changes here before the first OK.
                if (hexColor.isNotEmpty()) selectedColor = hexColor
                colorPicker.oldCenterColor = colorPicker.color
                colorPicker.changeValueBarColor(colorPicker.color)
            }

            colorPicker.setOnColorChangedListener {
                if (hexColor.isNotEmpty()) selectedColor = hexColor
                colorPicker.oldCenterColor = colorPicker.color
                colorPicker.changeValueBarColor(colorPicker.color)
            }
        }


        binding.addCode.setOnClickListener {
            // Only emptiness is checked, so a name of spaces passes. An empty name shows a dialog
            // and leaves the activity open.
            val codeNameLength = binding.addCodeValue.text.toString().length
            if (codeNameLength > 0) {
                codeName = binding.addCodeValue.text.toString()
                codeDesc = binding.addCodeDescValue.text.toString()
                group = binding.addCodeGroupValue.text.toString()

                // Type, icon, id and size are the same fixed numbers for every code added here;
                // only the text fields and the color come from the form.
                type = 1
                iconId = 1
                codeModel = CodeModel()
                codeModel.code = codeName
                codeModel.name = codeDesc
                codeModel.group = group
                codeModel.codeType = type
                codeModel.color = selectedColor
                codeModel.iconId = iconId
                codeModel.id = 1
                codeModel.size = 3
                // name holds the text "null" when the template had no map entry, since toString()
                // on a null value yields that text.
                codeListModel = jsonFileManager.addCode(codeModel, name, codeType)
                val returnIntent = Intent()
                // The casts need CodeModel and CodeListModel to implement Parcelable; otherwise
                // they throw ClassCastException.
                returnIntent.putExtra(CODE_MODEL, codeModel as Parcelable)
                returnIntent.putExtra(CODE_LIST_MODEL, codeListModel as Parcelable)
                returnIntent.putExtra(CODE_TYPE, codeType)
                // The result carries CODE_TYPE back alongside both models, and finish() returns it
                // to the caller.
                setResult(RESULT_OK, returnIntent)
                Toast.makeText(this, "Code added successfully", Toast.LENGTH_SHORT).show()

                finish()
            } else {
                AlertDialog.Builder(this)
                    .setMessage("Please enter code name")
                    .setPositiveButton("Ok", null)
                    .create()
                    .show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up closes the screen without calling setResult, so the caller receives the default
            // RESULT_CANCELED.
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context routes this activity's view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    companion object {
        /**
         * These keys are private, so launching and receiving code must use the same literal
         * strings for the extras.
         */
        private val CODE_TYPE = "CODE_TYPE"
        private val TEMPLATE_NAME = "TEMPLATE_NAME"
        private val CODE_MODEL = "CODE_MODEL"
        private val CODE_LIST_MODEL  = "CODE_LIST_MODEL"

    }
}
