/*
 * Shows a project's KML layers in a dialog where the user can import kml or kmz files, delete
 * layers and pick one to zoom to. The "dws" preference names the project, which selects the list
 * KmlUtils2 loads. That same list object goes to KmlListAdapter2, so the adapter's adds and
 * removes land in kmlModelList. Closing the dialog by a zoom pick, by emptying the list or by any
 * other route reports the list to the dismiss listener, clears the zoom flags and saves it under
 * the same project.
 */
package com.solmevio.hctracker.activities.ui.kml;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevio.hctracker.R;
import com.obsez.android.lib.filechooser.ChooserDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KmlSelectDialogFragmentDeprecate extends DialogFragment implements KmlItemClickListener {
    KmlListAdapter2 kmlListAdapter;
    KmlSelectDialogDismissListener listener;
    RecyclerView kmlListRecyclerView;
    List<KmlModel> kmlModelList = new ArrayList<>();
    String defaultProjectName;

    /**
     * Returns the KmlSelectDialogFragment2 subclass, which adds nothing to this class.
     */
    public static KmlSelectDialogFragment2 newInstance(){
        return new KmlSelectDialogFragment2();
    }

    public void setOnKmlListSelectListener(KmlSelectDialogDismissListener dialogListener){
        this.listener = dialogListener;
    }

    public KmlSelectDialogDismissListener getOnKmlListSelectListener(){
        return listener;
    }


    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog. Otherwise the window gets
        // full width and a height that wraps its content.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kml_select_dialog, container, false);

        defaultProjectName = getDefaultDatabase();

        kmlModelList = KmlUtils2.retrieveKmlListFromFile(defaultProjectName);

        Log.i("log_name", "onCreateView: " + defaultProjectName);

        //region Set listeners
        Button importKml = view.findViewById(R.id.import_kml_file);
        importKml.setOnClickListener(v ->{
            // kmlModelList is the adapter's own list, so the count includes files imported since
            // opening. With five layers listed, the chooser does not open.
            if(kmlModelList.size() < 5) {
                showKmlFileSelectDialog();
            }else{
                Toast.makeText(requireContext(), "You can not have more than 5 KML files", Toast.LENGTH_SHORT).show();
            }
        });

        kmlListRecyclerView = view.findViewById(R.id.kml_rv);
        kmlListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        kmlListAdapter = new KmlListAdapter2();
        kmlListAdapter.setOnItemClickListener(this);
        kmlListRecyclerView.setAdapter(kmlListAdapter);
        //endregion

        kmlListAdapter.updateKmlList(kmlModelList);

        return view;
    }

    private void showKmlFileSelectDialog() {
        new ChooserDialog(getActivity()).withFilter(false, false, "kml", "kmz")
                .withChosenListener(new ChooserDialog.Result() {
                    @Override
                    public void onChoosePath(String s, File file) {
                        // Adds the picked file by name and path. addKmlToList ignores it when an
                        // equal model is already listed.
                        kmlListAdapter.addKmlToList(new KmlModel(file.getName(), file.getPath(), true, false, false));
                    }
                }).build().show();
    }

    @Override
    public void onKmlItemDeleteClick(KmlModel kmlModel) {
        new AlertDialog.Builder(getContext())
                .setTitle("Delete entry")
                .setMessage("Are you sure you want to delete this entry?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        kmlListAdapter.removeItem(kmlModel);

                        // When the last layer is removed the dialog closes, and onDismiss then
                        // saves the empty list.
                        if(kmlListAdapter.getKmlList().size() == 0) dismiss();
                    }
                })

                // A null listener allows the button to dismiss the dialog and take no further action.
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Left empty because the adapter flips the viewed flag and icon itself. The change reaches the
     * caller through onDismiss.
     */
    @Override
    public void onKmlVisibilityToggled(View view, KmlModel kml) {
    }

    private String getDefaultDatabase() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Null when the key is absent. String concatenation in KmlUtils2 then makes the storage
        // key end in "null".
        return defaultSharedPreferences.getString("dws", null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The dismiss listener must be set through setOnKmlListSelectListener before closing,
        // since it is called here unconditionally.
        super.onDismiss(dialog);
        //Return list with KML models with checked state
        kmlModelList = kmlListAdapter.getKmlList();

        //Notify the listener with the current KML layers
        listener.onKmlLayersSelected(kmlModelList);

        // The listener has already been called, so it still sees which layer was zoomed. Only the
        // saved list has every zoom flag cleared.
        for(KmlModel kmlModel : kmlModelList){
            kmlModel.setZoom(false); //Value is false when dialog is dismissed
        }

        //Every time the dialog is closed, save the current list inside Stash so you do not lose data
        KmlUtils2.storeKmlListToFile(kmlModelList, defaultProjectName);
    }

    @Override
    public void onKmlItemZoomClick() {
        // The adapter calls this 160 ms after a zoom pick. Dismissing runs onDismiss, which passes
        // the list on with that layer still flagged.
        dismiss();
    }
}
