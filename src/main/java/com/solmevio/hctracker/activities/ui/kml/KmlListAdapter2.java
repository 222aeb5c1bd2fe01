/*
 * Drives the RecyclerView rows of the KML layer list. Each row shows a layer's name, a visibility
 * icon, a delete button and a zoom icon, and its clicks change the KmlModel list and call the
 * KmlItemClickListener. The zoom handler keeps at most one row zoomed and tracks it in
 * lastPositionZoomSelected. setOnItemClickListener must be called before rows are clicked, because
 * the click handlers call the listener.
 */
package com.solmevio.hctracker.activities.ui.kml;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevio.hctracker.R;

import java.util.ArrayList;
import java.util.List;

public class KmlListAdapter2 extends RecyclerView.Adapter<KmlListAdapter2.KmlItemViewHolder> {
    List<KmlModel> kmlList = new ArrayList<>();
    Context mContext;
    KmlItemClickListener listener;

    /**
     * Index of the zoomed row, or -1 when none. The zoom handler and removeItem keep it in step
     * with the list.
     */
    int lastPositionZoomSelected = -1;

    @NonNull
    @Override
    public KmlItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kml_list_item, parent, false);
        // Cached for onBindViewHolder, which loads drawables and colors from it. RecyclerView
        // creates a holder before binding it, so this is set by then.
        mContext = parent.getContext();
        return new KmlItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull KmlItemViewHolder holder, int position) {
        holder.kmlName.setText(kmlList.get(position).getName());

        if(kmlList.get(position).getZoom()) lastPositionZoomSelected = position; //Remember the zoomed layer so rebinding keeps its selection

        if(kmlList.get(position).getViewed()){
            Drawable drawable = mContext.getDrawable(R.drawable.ic_view2);
            holder.kmlView.setImageDrawable(drawable);
        }else{
            Drawable drawable = mContext.getDrawable(R.drawable.ic_eye_off2);
            holder.kmlView.setImageDrawable(drawable);
        }

        //Start Listeners-----------------
        holder.kmlView.setOnClickListener(v -> {
            // The listener runs first and still sees the old viewed value. The icon then shows the
            // opposite state and the flag is flipped, so a viewed layer gets the eye-off icon and
            // becomes not viewed.
            listener.onKmlVisibilityToggled(v, kmlList.get(position));
            if(kmlList.get(position).getViewed()){
                Drawable drawable = mContext.getDrawable(R.drawable.ic_eye_off2);
                holder.kmlView.setImageDrawable(drawable);
            }else{
                Drawable drawable = mContext.getDrawable(R.drawable.ic_view2);
                holder.kmlView.setImageDrawable(drawable);
            }
            kmlList.get(position).setViewed(!kmlList.get(position).getViewed());
        });

        holder.deleteBtn.setOnClickListener(v -> {
            listener.onKmlItemDeleteClick(kmlList.get(position));
        });

        // Blue marks the zoomed row and gray the others. Context.getColor needs API 23, so older
        // devices keep the layout's tint.
        if(kmlList.get(position).getZoom()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                holder.kmlZoom.setColorFilter(mContext.getColor(R.color.primary_blue));
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                holder.kmlZoom.setColorFilter(mContext.getColor(R.color.gray_material));
        }

        holder.kmlZoom.setOnClickListener(v ->{
            // Zoom applies only to a visible layer, so a hidden one gets a toast and nothing
            // changes.
            if(!kmlList.get(position).getViewed()){
                Toast.makeText(mContext, "You can not zoom when KML file is not viewed!", Toast.LENGTH_SHORT).show();
                return;
            }

            if(lastPositionZoomSelected == position){ //Cancel zoom
                // Tapping the zoomed row again only clears and repaints it, without calling the
                // listener, so the dialog stays open.
                kmlList.get(lastPositionZoomSelected).setZoom(false);
                notifyItemChanged(lastPositionZoomSelected);
                lastPositionZoomSelected = -1;
                return;
            }


            //When one selection is done, reset previously selected position if exists
            if(lastPositionZoomSelected != -1){
                //Reset previous icon and notify change
                kmlList.get(lastPositionZoomSelected).setZoom(false);
                notifyItemChanged(lastPositionZoomSelected); //Set the previous layer gray icon
            }

            // Example: with row 2 zoomed, tapping row 4 clears and repaints row 2 above, then
            // flags and repaints row 4 and stores 4.
            kmlList.get(position).setZoom(true);
            notifyItemChanged(position);

            lastPositionZoomSelected = position;
            //Dismiss the view to show the KML
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 160 ms later on the UI thread's looper, so the repaint shows before the
                    // listener dismisses the dialog.
                    listener.onKmlItemZoomClick();
                }
            }, 160);
            //Once notified, newly selected icon is updated
        });
        //End listeners-------------------
    }

    @Override
    public int getItemCount() {
        return kmlList.size();
    }

    public class KmlItemViewHolder extends RecyclerView.ViewHolder{
        public TextView kmlName;
        public ImageView kmlView;
        public ImageView deleteBtn;
        public ImageView kmlZoom;
        public KmlItemViewHolder(@NonNull View itemView) {
            super(itemView);
            kmlName = itemView.findViewById(R.id.kml_name);
            kmlView = itemView.findViewById(R.id.kml_view);
            deleteBtn = itemView.findViewById(R.id.delete);
            kmlZoom = itemView.findViewById(R.id.kml_zoom);
        }
    }

    public void removeItem(KmlModel kmlModel){
        // The index is read before removal so the zoom index can shift. Removing row 1 while row 3
        // is zoomed leaves it at 2, and removing the zoomed row resets it to -1.
        int index = kmlList.indexOf(kmlModel);
        kmlList.remove(kmlModel);
        if(index == lastPositionZoomSelected) lastPositionZoomSelected = -1;
        else if(index != -1 && index < lastPositionZoomSelected) lastPositionZoomSelected--;
        notifyDataSetChanged();
    }

    public void updateKmlList(List<KmlModel> kmlModelList){
        // Keeps the given list object rather than a copy, so adds and removes here also change the
        // caller's list.
        this.kmlList = kmlModelList;
        notifyDataSetChanged();
    }

    public void addKmlToList(KmlModel kmlModel){
        // A model equal to one already listed is skipped with no refresh.
        if(!kmlList.contains(kmlModel)){
            kmlList.add(kmlModel);
            notifyDataSetChanged();
        }
    }

    public List<KmlModel> getKmlList(){
        return kmlList;
    }

    public void setOnItemClickListener(KmlItemClickListener onItemClickListener){
        this.listener = onItemClickListener;
    }
}
